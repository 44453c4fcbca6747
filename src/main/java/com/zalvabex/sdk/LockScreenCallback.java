package com.zalvabex.sdk;

public interface LockScreenCallback {

    /**
     * 进入设置。
     */
    void gotoSetting();

    /**
     * 上报监测事件
     */
    void uploadEvent(String eventName);

    void exit();

    void onSizeChanged(int w, int h, int oldw, int oldh);
}
