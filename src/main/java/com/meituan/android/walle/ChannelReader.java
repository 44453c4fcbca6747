package com.meituan.android.walle;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelReader {

  public static final String CHANNEL_KEY ="channel";

  private ChannelReader() {
  }

  public static Map<String, String> readChannelMap(File file) {
    try {
      String channelJson = readChannelJson(file);
      if (channelJson == null) {
        return null;
      }
      JSONObject jsonObject = new JSONObject(channelJson);
      Iterator<?> iterator = jsonObject.keys();
      Map<String, String> channel = new HashMap<>();
      while (iterator.hasNext()) {
        String key = iterator.next().toString();
        channel.put(key, jsonObject.getString(key));
      }
      return channel;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  // The channel JSON is stored in the APK signing block under this id.
  public static String readChannelJson(File file) {
    return ApkSignatureReader.readIdAsString(file, 0x71777777);
  }


  public static ChannelInfo getChannelInfo(File file) {
    Map<String, String> channelMap = readChannelMap(file);
    if (channelMap == null) {
      return null;
    }
    String channel = channelMap.get(CHANNEL_KEY);
    channelMap.remove(CHANNEL_KEY);
    return new ChannelInfo(channel, channelMap);
  }

}
