/*
 * Reward record with a coin amount and a title, handed to WebContainer's reward views. It is
 * Serializable, so it can travel in Intent extras.
 */
package com.obraren.sceneadsdk.base.beans;

import java.io.Serializable;

/**
 * 网页发放的奖励
 */
public class AdModuleExcitationBean implements Serializable {

    private int coin;
    private String title;

    public int getCoin() { return coin; }
    public void setCoin(int coin) { this.coin = coin; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
