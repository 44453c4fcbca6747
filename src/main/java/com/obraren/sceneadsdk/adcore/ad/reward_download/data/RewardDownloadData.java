/*
 * Plain bean pairing a package name with a url through getters and setters.
 */
package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * 奖励下载任务的信息
 */
public class RewardDownloadData {

    private String packageName;
    private String url;

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
