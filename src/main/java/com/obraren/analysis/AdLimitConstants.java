package com.obraren.analysis;

/**
 * 广告行为上报限制相关的本地存储 key
 */
public interface AdLimitConstants {

    /**
     * Local storage keys read and written by AdBehaviorTracker. Renaming a value loses the stored
     * count, sum or cutoff.
     */
    interface AdLimitKeys {

        /**
         * {@value} <br>
         * 是否需要上报广告行为
         */
        String UPLOAD_AD_SHOW_TIMES = "SHOW_UPLOAD_AD_SHOW_TIMES";
        /**
         * {@value} <br>
         * 激励视频广告的累计次数
         */
        String FIRST_TWO_DAYS_SHOW_TIMES = "FIRST_TWO_DAYS_SHOW_TIMES";
        /**
         * {@value} <br>
         * 时间截断点
         */
        String LIMIT_SHOW_TIMESTAMP = "LIMIT_SHOW_TIMESTAMP";

        /**
         * {@value} <br>
         * 超过50的eCPM的总和
         */
        String SUM_ECPM = "SUM_ECPM";
        /**
         * {@value} <br>
         * 超过50的eCPM的次数
         */
        String OVER_50ECPM_TIMES = "OVER_50ECPM_TIMES";
    }
}
