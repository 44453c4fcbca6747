/*
 * Each constant carries a fixed snake_case desc that equals its own name in lower case. getDesc
 * returns it unchanged.
 */
package com.obraren.analysis.behavior;

/**
 * 行为日志事件，desc 为日志 tag 后缀
 */
public enum LogcatCode {
    NEW_USER_REWARD_VIDEO_SHOW("new_user_reward_video_show"),
    NEW_USER_REWARD_VIDEO_CLICK("new_user_reward_video_click"),
    CURRENT_ECPM("current_ecpm"),
    OVER_50ECPM_TIMES("over_50ecpm_times"),
    OVER_50ECPM_AVERAGE("over_50ecpm_average"),
    OVER_50ECPM_SUM("over_50ecpm_sum"),
    OVER_50ECPM_LIMIT("over_50ecpm_limit"),
    VIDEO_SHOW_TIMES("video_show_times");

    private final String desc;

    LogcatCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
