/*
 * Compile-time constants marking this module as a non-debug release build.
 */
package com.obraren.page;

public final class PageBuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.obraren.page";
}
