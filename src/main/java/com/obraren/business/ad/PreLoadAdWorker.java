/*
 * An AutoHandleAdWorker whose preLoad() is just the inherited load(). setTitleAndDesc also writes
 * the title into the worker's SceneAdRequest, while desc and the ad unit info stay in this
 * object's fields.
 */
package com.obraren.business.ad;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 预加载的广告：先加载，调用方择时展示
 */
public class PreLoadAdWorker extends AutoHandleAdWorker {

    private String title;
    private String desc;
    private String adUnitId;
    private String sceneTag;

    public PreLoadAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        super(activity, request, params, adListener);
    }

    /**
     * 预加载，加载完成后不自动展示
     */
    public void preLoad() {
        load();
    }

    /**
     * 展示时的标题与描述
     */
    public void setTitleAndDesc(String title, String desc) {
        this.title = title;
        this.desc = desc;
        // With no request, the title is kept only in the field.
        if (getRequest() != null) {
            getRequest().setTitle(title);
        }
    }

    /**
     * 广告单元与场景标记
     */
    public void setAdUnitInfo(String adUnitId, String sceneTag) {
        this.adUnitId = adUnitId;
        this.sceneTag = sceneTag;
    }

}
