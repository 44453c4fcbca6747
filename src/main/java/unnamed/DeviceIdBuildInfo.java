/*
 * Compile-time flags and identifiers of the device-id module: debugging off, the release build
 * type, a package name, a channel and the version.
 */
package unnamed;

/**
 * These static final constants are inlined into callers at compile time, so changing one requires
 * recompiling its users.
 */
public final class DeviceIdBuildInfo {

    public static final boolean DEBUG_ENABLED = false;
    public static final String MIUI_DEVICE_ID_PACKAGE = "com.miui.deviceid";
    public static final String DEFAULT_CHANNEL = "";
    public static final String VERSION_NAME = "1.0";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
}
