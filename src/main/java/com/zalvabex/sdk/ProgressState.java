package com.zalvabex.sdk;

// 最简单的充电状态
final class ProgressState implements BatteryState {
    private boolean charging = false;
    private float percent = 0.f;
    private int progress = 0;
    private int level = 0;
    private String chargeType;

    @Override
    public void setPercent(float percent) {
        this.percent = percent;
        if (percent < 0.80f) {
            this.progress = 0;
        } else if (percent < 1.f) {
            this.progress = 1;
        } else {
            this.progress = 2;
        }
    }

    @Override
    public int getScale() {
        return progress;
    }

    @Override
    public float getPercent() {
        return percent;
    }

    @Override
    public String getChargeType() {
        return chargeType;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public boolean isCharging() {
        return charging;
    }

    @Override
    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

}
