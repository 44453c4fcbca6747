/*
 * Host-side hooks for the campaign page; CampaignFragment calls each one with the page's raw
 * params string.
 */
package com.syrivio.core;

/** What the host does for the campaign page (CampaignFragment forwards the page's bridge calls here). */
public abstract class CampaignCallback {

    public abstract void showBanner(String data);

    public abstract void hideBanner(String data);

    public abstract void showAd(String data);

    public abstract void clickShare(String data);

    /**
     * These two hooks also receive the page's callback id, so the host can answer the page later.
     */
    public abstract void getActivityData(String data, String callbackId);

    public abstract void openPage(String data, String callbackId);

    public abstract void mediaWithdraw(String data);

    public abstract void campaignFinish();

    public abstract void onProgressChanged(int progress);

    public abstract void onReceivedTitle(String title);
}
