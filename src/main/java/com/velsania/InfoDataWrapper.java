/*
 * Wraps an InfoData so that it can also be used as a Keyed value. Every InfoData method is
 * forwarded unchanged to the wrapped object. The only added behaviour is in onClick, which reports
 * the click to SensorsDataAutoTrackHelper after forwarding it.
 */
package com.velsania;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.content.ContentType;
import com.obraren.content.info.InfoData;
import com.obraren.content.info.InfoType;

import java.util.List;

// 包装content资讯数据
public class InfoDataWrapper implements Keyed, InfoData {

    /**
     * Never reassigned. A null passed to the constructor makes every forwarded call throw
     * NullPointerException.
     */
    private final InfoData delegate;

    /**
     * equals and hashCode are not overridden, so two wrappers of the same data are distinct keys.
     */
    public InfoDataWrapper(InfoData data) {
        delegate = data;
    }

    @Override
    public String getAppBrandName() {
        return delegate.getAppBrandName();
    }

    @Override
    public String getAppPackageName() {
        return delegate.getAppPackageName();
    }

    @Override
    public String getAppPermissionUrl() {
        return delegate.getAppPermissionUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return delegate.getAppPrivacyUrl();
    }

    @Override
    public String getAppPublisher() {
        return delegate.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return delegate.getAppVersion();
    }

    @Override
    public String getAuthor() {
        return delegate.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return delegate.getCommentCount();
    }

    @Override
    public long getHotCount() {
        return delegate.getHotCount();
    }

    @Override
    public String getHotImage() {
        return delegate.getHotImage();
    }

    @Override
    public String getHotTitle() {
        return delegate.getHotTitle();
    }

    @Override
    public List<String> getImages() {
        // The list is passed through exactly as the delegate returns it, with no copy made here.
        return delegate.getImages();
    }

    @Override
    public InfoType getInfoType() {
        return delegate.getInfoType();
    }

    @Override
    public String getLabel() {
        return delegate.getLabel();
    }

    @Override
    public List<String> getSmallImages() {
        return delegate.getSmallImages();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public ContentType getType() {
        return delegate.getType();
    }

    @Override
    public String getUpdateTime() {
        return delegate.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return delegate.getVideoDuration();
    }

    @Override
    public int getVideoPlayCount() {
        return delegate.getVideoPlayCount();
    }

    @Override
    public String getVideoThumbImage() {
        return delegate.getVideoThumbImage();
    }

    @Override
    public boolean isAppDownload() {
        return delegate.isAppDownload();
    }

    @Override
    public void onImpression(View view) {
        // Impressions are forwarded without any tracking call, unlike clicks.
        delegate.onImpression(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        delegate.onClick(view);
        // Runs after the delegate's click handling. If the delegate throws, the click is not
        // tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
