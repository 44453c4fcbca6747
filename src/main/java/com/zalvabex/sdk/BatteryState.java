package com.zalvabex.sdk;

/**
 * 电池状态
 */
public interface BatteryState {

    /**
     * 设置电量
     *
     * @param level 电量
     */
    void setLevel(int level);

    /**
     * 获取电量
     */
    int getLevel();

    /**
     * 设置电量百分比
     *
     * @param percent 百分比
     */
    void setPercent(float percent);

    /**
     * 获取电池百分比
     */
    float getPercent();

    /**
     * 获取电池刻度
     */
    int getScale();

    /**
     * 是否正在充电
     */
    boolean isCharging();

    /**
     * 设置电池是否充电状态
     */
    void setCharging(boolean isCharging);

    /**
     * 获取充电方式
     */
    String getChargeType();

    /**
     * 设置充电方式
     */
    void setChargeType(String chargeType);
}
