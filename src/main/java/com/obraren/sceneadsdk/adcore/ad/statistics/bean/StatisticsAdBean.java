/*
 * Mutable record of one loader's request and display, shared by all of that loader's stat calls.
 * The AdLoader constructor fills sourceId, placementId and adPosId. load sets the start time and
 * requestStat sets the finish time. AdStatisticsReporter reads the bean through the getters.
 * Several eCPM and waiting fields start at -1 instead of 0, and getAdRequestTake is the only
 * derived value.
 */
package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 一次广告请求/展示的统计数据，由加载器填写，AdStatisticsReporter 上报
 */
public class StatisticsAdBean extends AdStatisticsData {

    /**
     * Set to the source type string of the loader's AdSource, which may be null.
     */
    private String sourceId;
    /**
     * The platform position id, taken from the config item's adId.
     */
    private String placementId;
    private String stgId;
    private String stgName;
    private String crowdId;
    private int adModule;
    private String adModuleName;
    private String stgType;
    private double adEcpm;
    private double adEcpmReveal;
    private int fillCount;
    private int unitRequestNum;
    private int unitRequestType;
    private int priority;
    private int weight;
    /**
     * Starts at -1, not Java's default 0, and the getter returns -1 until something changes it.
     */
    private long stratifyBestWaiting = -1;
    /**
     * Both times are System.currentTimeMillis values: the start comes from AdLoader.load and the
     * finish from requestStat.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private String sessionId;
    private String cachePlacementId;
    private String cacheSourceId;
    /**
     * The cache and current placement eCPMs also start at -1, while their priorities start at 0.
     */
    private double cachePlacementEcpm = -1;
    private int cachePlacementPriority;
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm = -1;
    private int currentPlacementPriority;
    private long cacheTake;
    private String mediation;
    private String mediationId;
    private String aderIds;
    private String adAppName;
    private String adAppPackageName;
    private String adAppDeveloperName;
    private String adReflectionAbnormalClassName;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    private String adIcon;
    private String adImage;
    private String promotionPrdEcpm;
    private int adType;
    private String adStyleName;
    private int adStyle;
    private int adMode;
    private String adSdkVersionName;
    private int adSdkVersionCode;
    private long adCloseTake;
    private int impressionType;
    private int impressionOrder;
    private String adpoolAdposId;
    private long adImpressionTake;
    /**
     * The ad pool eCPM values below also start at -1.
     */
    private double adPoolCachePlacementEcpm = -1;
    private int todayImpTimes;
    private int totalImpTimes;
    private double winAdPoolCachePlacementEcpm = -1;
    private int configResultCode;
    private String configResultMessage;
    private boolean sourceRequestUpload;
    /**
     * Holds the loader's sceneAdId and is kept apart from positionId on the next line.
     */
    private String adPosId;
    private String positionId;
    private String adPosDbId;
    private String vAdPosId;
    private String adPosName;
    private String vAdPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int showLimit;
    private double ecpmLimit;
    private int loadMode;
    private long adRewardCloseTake;
    private long adRewardTake;
    private long adClickTake;

    /**
     * The ad detail setters store their values as given, nulls included.
     */
    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    /**
     * Called once from the AdLoader constructor.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Receives the loader's positionId, which is null when there is no config item.
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Receives the loader's sceneAdId.
     */
    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /**
     * Set on every load call, so loading the same loader again restarts the measured interval.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    /**
     * Set by every requestStat, whether the request succeeded or failed.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }


    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public int getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getStgType() {
        return stgType;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public long getStratifyBestWaiting() {
        // Returns -1 unless the field was changed from its initial value.
        return stratifyBestWaiting;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public double getCachePlacementEcpm() {
        // Returns -1 until a cache eCPM is stored.
        return cachePlacementEcpm;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public double getCurrentPlacementEcpm() {
        // Returns -1 until a current eCPM is stored.
        return currentPlacementEcpm;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public long getAdRequestTake() {
        // Computed on each call with no stored field: a start of 1000 and a finish of 1350 give
        // 350 ms. Before the first requestStat the finish time is still 0.
        return finishRequestTime - startRequestTime;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdMode() {
        return adMode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public double getAdPoolCachePlacementEcpm() {
        // Returns -1 until set, like the win value below.
        return adPoolCachePlacementEcpm;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    /**
     * The getter keeps the field's lowercase v after get; the same holds for getvAdPosName.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public long getAdClickTake() {
        return adClickTake;
    }
}
