/*
 * One position's server config, parsed by AdConfigController with fastjson through these getters
 * and setters. Each item describes one ad source. AdLoader reads adId as the platform position id
 * and adType as the position type. It passes adStyle to the render factory, uses ecpm as the
 * fallback price, and reads priorityS, weightL and cacheExpireTime for caching. Every AdLoader
 * read of an item falls back to 0 when the loader was given no item.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

/**
 * 广告位配置：按顺序尝试的广告源列表
 */
public class PositionConfigBean {

    private String adPositionId;
    /**
     * A null list means the position has no sources.
     */
    private List<PositionConfigItem> adConfig;
    private boolean cache;

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * 一个广告源的配置
     */
    public static class PositionConfigItem {

        private String adPlatform;
        /**
         * Becomes the loader's positionId and the statistics placement id; if it is empty,
         * BaseAdLoader.loadPlaceholderAd fails the load.
         */
        private String adId;
        /**
         * Returned by AdLoader.getPositionType.
         */
        private int adType;
        /**
         * Passed to CusStyleRenderFactory.getNativeAdRender to choose a render; without a factory
         * NativeAdStyle28 is used whatever this value is.
         */
        private int adStyle;
        /**
         * Used by AdLoader.getEcpm only while no bid price has been set.
         */
        private double ecpm;
        private boolean useIcon;
        /**
         * Read through AdLoader.getPriorityS and getWeightL, together with the cache expiry below.
         */
        private int priorityS;
        private int weightL;
        private int cacheExpireTime;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getWeightL() {
            return weightL;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public int getCacheExpireTime() {
            return cacheExpireTime;
        }

        public void setCacheExpireTime(int cacheExpireTime) {
            this.cacheExpireTime = cacheExpireTime;
        }
    }
}
