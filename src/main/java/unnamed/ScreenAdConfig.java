/*
 * A CodeDataHolder built from an int code, with DEFAULT_TYPE fixed at 1.
 */
package unnamed;

public class ScreenAdConfig extends CodeDataHolder {

    public static final int DEFAULT_TYPE = 1;

    public ScreenAdConfig(int code) {
        super(code);
    }
}
