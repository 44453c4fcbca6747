package unnamed;

public final class BuildConfig {
    public static final String VERSION_NAME = "2.8.6";
    public static final String PACKAGE_NAME = "cn.jcore.client.android";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "cn.jcore.client.android";
    public static final String FLAVOR = "";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final boolean DEBUG = false;
}
