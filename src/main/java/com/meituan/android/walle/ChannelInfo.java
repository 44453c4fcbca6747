package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
  private final String           channel;
  private final Map<String,String> extras;

  public ChannelInfo(String channel, Map<String, String> extras) {
    this.channel = channel;
    this.extras = extras;
  }

  public Map<String,String> getExtras() {
    return extras;
  }

  public String getChannel() {
    return channel;
  }

}
