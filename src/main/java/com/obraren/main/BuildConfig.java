package com.obraren.main;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.obraren.main";
  public static final String BUILD_TYPE = "release";
}
