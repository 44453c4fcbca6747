/*
 * Each constant carries the lowercase platform string used in content configs, which getPlatform
 * returns.
 */
package com.obraren.content.model;

/**
 * 内容配置里的平台名
 */
public enum ContentConfigPlatform {
    XIAOMAN("xiaoman"),
    CSJ_NOVEL("csj_novel"),
    CSJ_VIDEO("csj_video"),
    KS_VIDEO("ks_video"),
    KS_SHOP("ks_shop"),
    BAIDU("baidu"),
    CSJ_INFO("csj_info");

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
