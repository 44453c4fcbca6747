/*
 * Describes an app that is guided to install inside this app: its name, banner, download url,
 * local file, package, and its download and install state.
 */
package com.obraren.sceneadsdk.base.services.function.insideguide;

/**
 * 应用内引导安装的应用信息
 */
public interface InsideGuideDetail {

    String getAppName();

    String getBannerUrl();

    String getLocalPath();

    String getPackageName();

    String getUrl();

    boolean isDownloadFinish();

    boolean isInstall();
}
