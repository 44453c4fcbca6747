/*
 * Read-only view of one feed item, with article, video, hot-list and app-download fields.
 * onImpression and onClick let the showing code report exposure and taps on the view it bound the
 * item to.
 */
package com.obraren.content.info;

import android.view.View;

import com.obraren.content.ContentType;

import java.util.List;

/**
 * 一条资讯（或资讯流里的广告）
 */
public interface InfoData {

    String getAppBrandName();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    String getAuthor();

    int getCommentCount();

    long getHotCount();

    String getHotImage();

    String getHotTitle();

    List<String> getImages();

    InfoType getInfoType();

    String getLabel();

    List<String> getSmallImages();

    String getTitle();

    ContentType getType();

    String getUpdateTime();

    int getVideoDuration();

    int getVideoPlayCount();

    String getVideoThumbImage();

    boolean isAppDownload();

    void onImpression(View view);

    void onClick(View view);
}
