package com.obraren.hotspot;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.hotspot";
  public static final String BUILD_TYPE = "release";
}
