/*
 * A default location label and three city codes; two codes share one value.
 */
package unnamed;

public interface LocationConstants {
    String DEFAULT_LOCATION_LABEL = "广州";
    int CITY_CODE_A = 1090;
    int CITY_CODE_B = 1090;
    int CITY_CODE_C = 1080;
}
