/*
 * Ad request keyed by an ad product id fixed at construction. Title and reward type are set later
 * and read back unchanged.
 */
package com.obraren.sceneadsdk.base.common.ad;

/**
 * 广告请求：广告位 id 与场景信息
 */
public class SceneAdRequest {

    /**
     * Final, so one request always targets the same ad slot; another slot needs a new object.
     */
    private final String adProductId;
    private String title;
    private String rewardType;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public String getRewardType() {
        return rewardType;
    }
}
