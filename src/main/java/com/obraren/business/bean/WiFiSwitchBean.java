/*
 * Carries WiFi-tool feature switches that fastjson fills from JSON. Each switch is a raw String
 * returned unchanged by its getter, so callers decide which text means on. A key absent from the
 * input leaves its field null.
 */
package com.obraren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

/**
 * WiFi工具的一些开关
 */
public class WiFiSwitchBean {

    /**
     * 开关状态
     */
    @JSONField
    public String switchStatus;

    /**
     * 壁纸双倍时长开关
     */
    @JSONField
    public String wallpaperTimeDoubled;

    /**
     * 壁纸减半开关
     */
    @JSONField
    public String wallpaperHAlved;

    /**
     * 免费视频推送开关
     */
    @JSONField
    public String freeVideoPush;

    /**
     * 摇一摇红包开关
     */
    @JSONField
    public String shakePacket;

    /**
     * app桌面插屏开关
     */
    @JSONField
    public String appTableScreen;


    public String getAppTableScreen() {
        return appTableScreen;
    }

    public String getFreeVideoPush() {
        return freeVideoPush;
    }

    public String getShakePacket() {
        return shakePacket;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public String getWallpaperHAlved() {
        return wallpaperHAlved;
    }

    public String getWallpaperTimeDoubled() {
        return wallpaperTimeDoubled;
    }

    /**
     * Prints the switch values that follow, each after a decrypted label and inside single quotes;
     * nulls print as the text null.
     */
    @Override
    public String toString() {
        return StringCipher.decrypt("") + switchStatus + "'" +
                StringCipher.decrypt("") + wallpaperTimeDoubled + "'" +
                StringCipher.decrypt("") + wallpaperHAlved + "'" +
                StringCipher.decrypt("") + freeVideoPush + "'" +
                StringCipher.decrypt("") + appTableScreen + "'}";
    }
}
