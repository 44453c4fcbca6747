/*
 * Build constants for a release build with debugging switched off, giving a package name and
 * version values.
 */
package com.velsania;

/**
 * 构建信息
 */
public final class BuildInfo {
  public static final String LIBRARY_PACKAGE = "com.obraren.content";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "2.1.3.4.1";
  public static final int VERSION_CODE = 214;
}
