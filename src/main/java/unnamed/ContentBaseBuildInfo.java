/*
 * Compile-time constants of the content base module: release build type, debugging off, its
 * package name and its version.
 */
package unnamed;

public final class ContentBaseBuildInfo {
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.1.3.4.1";

  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.obraren.content.base";
  public static final int VERSION_CODE = 214;
}
