package com.x.s.ig;

import com.obraren.app.StringCipher;

public final class AppBuildConfig {
  public static final int VERSION_CODE = 236;
  public static final String appKey = StringCipher.encrypt("");
  public static final boolean DEBUG = false;
  public static final String buildType = StringCipher.encrypt("");
  public static final String channelCode = StringCipher.encrypt("");
}
