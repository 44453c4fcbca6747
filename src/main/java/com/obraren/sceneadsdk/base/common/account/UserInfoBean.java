/*
 * Holds the coin amount of the latest award and awarDtime, both ints that read 0 until set.
 */
package com.obraren.sceneadsdk.base.common.account;

/**
 * 用户信息（含本次奖励）
 */
public class UserInfoBean {

    private int awardCoin;
    private int awarDtime;

    public int getAwardCoin() { return awardCoin; }
    public void setAwardCoin(int awardCoin) { this.awardCoin = awardCoin; }
    public int getAwarDtime() { return awarDtime; }
    public void setAwarDtime(int awarDtime) { this.awarDtime = awarDtime; }
}
