package com.obraren.analysis.behavior;

/**
 * 行为 id
 */
public interface BehaviorIds {
    /**
     * 广告请求行为
     */
    int AD_REQUEST = 7;
    /**
     * 广告加载行为
     */
    int AD_LOAD = 1009;
    /**
     * 广告展示行为
     */
    int AD_SHOW = 6;
    /**
     * 广告错误行为
     */
    int AD_ERROR = 1070;
    /**
     * 广告关闭行为
     */
    int AD_CLOSE = 5;
    /**
     * 视频奖励行为
     */
    int REWARD_VIDEO_REWARD = 1022;
    /**
     * 视频播完
     */
    int REWARD_VIDEO_FINISH = 1021;
    /**
     * 视频展示次数
     */
    int VIDEO_SHOW_COUNT = 11;
    /**
     * eCPM 大于 50 的总次数
     */
    int OVER_50ECPM_COUNT = 1061;
    /**
     * eCPM 大于 50 的平均值
     */
    int ECPM_AVERAGE = 12;

    /**
     *新手激励视频：新手专享激励视频展示次数上报
     */
    int NEW_USER_REWARD_VIDEO_SHOW = 1019;
    /**
     * 新手激励视频：新手专享激励视频的点击次数上报
     */
    int NEW_USER_REWARD_VIDEO_CLICK = 1020;
}
