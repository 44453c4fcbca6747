/*
 * Adds hooks to the loader chain that concrete loaders use: a request gate, server bid handling,
 * reward callback ids and a placeholder load and display path. A loader whose gate refuses calls
 * failLoad, which records the failure and advances the chain. A successful bid calls onBidSuccess,
 * which fixes the price before loading, so later eCPM comparisons use the bid.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 带竞价、广告主信息与激励回调参数的加载器基类
 */
public abstract class BaseAdLoader extends AdLoader {

    /** 曝光监测链接（JSON 数组） */
    protected String trackingUrls;

    public BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * 是否允许向广告平台请求
     */
    protected boolean isRequestAllowed() {
        // The default always allows the request.
        return true;
    }

    protected void failLoad() {
        // The next loader starts before onLoadFailed runs, so the hook sees the chain already
        // advanced.
        loadFailStat("request not allowed");
        loadNext();
        onLoadFailed();
    }

    protected void onLoadFailed() {
    }

    /**
     * 服务端竞价成功：记下价格与监测链接，再向广告平台加载
     */
    protected void onBidSuccess(String bidId, double price, String trackingUrls, Object extra) {
        // The price is set before loadAd, so getEcpm returns the bid, for example 15.0 in place of
        // the configured value.
        setCurADSourceEcpmPrice(price);
        this.trackingUrls = trackingUrls;
        loadAd();
    }

    protected void reportTrackingUrls() {
    }

    protected void setAdvertisersEvent() {
    }

    protected String makeRewardCallbackUserid() {
        // Example: prdid "p1" and sceneAdId "123" give "p1_123".
        return SceneAdSdk.getPrdid() + "_" + sceneAdId;
    }

    protected String makeRewardCallbackExtraData() {
        // The platform position id, which is null without a config item.
        return positionId;
    }

    /**
     * 本构建中代替广告平台的加载器：有广告位 id 即加载成功，没有时失败
     */
    protected void loadPlaceholderAd() {
        // A null or empty slot id fails through the chain; otherwise the listener is told the load
        // succeeded without any platform request.
        if (TextUtils.isEmpty(positionId)) {
            loadFailStat("empty slot id");
            loadNext();
            return;
        }
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * 这些加载器展示的占位广告：带 AD 字样的色块，放满广告容器
     */
    protected View showPlaceholderAd(ViewGroup container, int color) {
        TextView ad = new TextView(container.getContext());
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        // Earlier contents are removed so the placeholder fills the container alone; the new view
        // is returned to the caller.
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return ad;
    }
}
