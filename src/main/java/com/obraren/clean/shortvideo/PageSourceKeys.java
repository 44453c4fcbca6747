package com.obraren.clean.shortvideo;

/**
 * 页面来源的key、流程中可能会保存一些来源页面的信息。比如功能页面保存的状态的key
 */
public interface PageSourceKeys {

    /**
     * 相册来源界面的名称
     */
    String PHOTO_ALBUM_FROM_PAGE = "photoalbum_from_page";

    /**
     * 清理界面的名称
     */
    String CLEAN_FROM_PAGE = "clean_from_page";

    /**
     * 降温来源界面的名称
     */
    String COOLDOWN_FROM_PAGE = "cooldown_from_page";

    /**
     * 省电保护来源界面的名称
     */
    String POWER_SAVING_FROM_PAGE = "powersaving_from_page";

    /**
     * 加速来源界面的名称
     */
    String QUICKEN_FROM_PAGE = "quicken_from_page";

    /**
     * 清理小视频文件时间
     */
    String CLEAN_SHORT_VIDEO_TIME = "CLEAN_SHORT_VIDEO_TIME";

    /**
     * 病毒扫描来源界面的名称
     */
    String VIRUS_FROM_PAGE = "virus_from_page";

}
