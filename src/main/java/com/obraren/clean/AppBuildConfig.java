/*
 * Fixed build constants for a release build with debugging off, plus the application id.
 */
package com.obraren.clean;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.clean";
  public static final String BUILD_TYPE = "release";
}
