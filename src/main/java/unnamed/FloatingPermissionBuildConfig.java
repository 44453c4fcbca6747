/*
 * Compile-time constants of the floating-permission module: debugging off, release build type, its
 * package name and version.
 */
package unnamed;

public final class FloatingPermissionBuildConfig {
  public static final boolean isDebug = false;
  public static final String buildType = "release";
  public static final String sdkPackageName = "com.linchaolong.android.floatingpermissioncompat";
  public static final String versionName = "1.0";
  public static final int versionCode = 1;
  public static final String flavorSuffix = "";
}
