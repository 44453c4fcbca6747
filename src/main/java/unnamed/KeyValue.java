/*
 * Contract for an object exposing a string key and its string value.
 */
package unnamed;

public interface KeyValue {

    String getKey();

    String getValue();

}
