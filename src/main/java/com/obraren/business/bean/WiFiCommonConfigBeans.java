/*
 * Models a JSON config block for WiFi pop-ups as a root holding two optional nested objects: one
 * with interstitial ad pacing, and one with free-video push and popup pacing. fastjson fills the
 * public fields, and the getters just return them. Every numeric-looking setting is kept as a
 * String, so callers must parse it and handle null or non-numeric text. PlaqueAdBean also appears
 * inside FreeVideoConfigBean, so the same ad settings shape sits at two levels.
 */
package com.obraren.business.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

/**
 * WIFI通用弹窗相关
 */
public class WiFiCommonConfigBeans {
    /**
     * 插屏广告配置
     */
    @JSONField
    public PlaqueAdBean appTableScreenConfig;

    /**
     * 免费视频相关配置
     */
    @JSONField
    public FreeVideoConfigBean freeVideoConfig;



    public PlaqueAdBean getAppTableScreenConfig() {
        return appTableScreenConfig;
    }

    public FreeVideoConfigBean getFreeVideoConfig() {
        return freeVideoConfig;
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();

        res.append(StringCipher.decrypt(""));
        // A section is written only for a non-null nested object, so an absent block adds neither
        // its label nor its value. The fixed text at the start and end is appended in every case.
        if(appTableScreenConfig != null){
            res.append(StringCipher.decrypt(""));
            res.append(appTableScreenConfig.toString());
            res.append(StringCipher.decrypt(""));
        }
        if(freeVideoConfig != null){
            res.append(StringCipher.decrypt(""));
            res.append(freeVideoConfig.toString());
        }
        res.append(StringCipher.decrypt(""));
        return res.toString();
    }

    /**
     * Static nested class, so fastjson can create it without an outer WiFiCommonConfigBeans
     * instance.
     */
    public static class PlaqueAdBean {
        /**
         * 停留时间
         */
        @JSONField
        public String stayTime;
        /**
         * 打开频次
         */
        @JSONField
        public String openNum;
        /**
         * 插屏素材互换频次
         */
        @JSONField
        public String changeNum;
        /**
         * 最大展示次数
         */
        @JSONField
        public String maxNum;
        /**
         * 间隔时间
         */
        @JSONField
        public String intervalTime;

        @Override
        public String toString() {
            // Each of the five values follows a decrypted label inside single quotes; a null value
            // prints as null.
            return StringCipher.decrypt("") + stayTime + "'" + StringCipher.decrypt("") + openNum + "'" + StringCipher.decrypt("") + changeNum + "'" + StringCipher.decrypt("") + maxNum + "'" + StringCipher.decrypt("") + intervalTime + "'}";
        }
    }


    /**
     * Its appTableScreenConfig has no getter, so callers read that nested PlaqueAdBean through the
     * public field.
     */
    public static class FreeVideoConfigBean {
        /**
         * 广告插屏信息
         */
        @JSONField
        public PlaqueAdBean appTableScreenConfig;

        /**
         * 广告次数间隔
         */
        @JSONField
        public String adNum;

        /**
         * 推送次数间隔
         */
        @JSONField
        public String pushNum;

        /**
         * 推送时间间隔
         */
        @JSONField
        public String pushTimer;

        /**
         * 弹出时间间隔
         */
        @JSONField
        public String popupTimer;

        /**
         * 弹出次数间隔
         */
        @JSONField
        public String popupNum;


        public String getAdNum() {
            return adNum;
        }

        public String getPopupNum() {
            return popupNum;
        }

        public String getPopupTimer() {
            return popupTimer;
        }

        public String getPushNum() {
            return pushNum;
        }

        public String getPushTimer() {
            return pushTimer;
        }

        @Override
        public String toString() {
            return StringCipher.decrypt("") + adNum + "'" + StringCipher.decrypt("") + pushNum + "'" + StringCipher.decrypt("") + pushTimer + "'" + StringCipher.decrypt("") + popupTimer + "'" + StringCipher.decrypt("") + popupNum + "'}";
        }
    }
}
