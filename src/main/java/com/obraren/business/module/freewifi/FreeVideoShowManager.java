/*
 * Holds one process-wide flag, finishType, that ends the new-user free Wi-Fi flow. While the flag
 * is null, each guide broadcast passed to onNewUserProcessReceived opens
 * NewUserProcessFreeWiFiActivity, but only if AppKeys.needFreeVideoProcess is on. finish() sets
 * the flag, and nothing here clears it again. The tip, splash, launch, audit and background hooks
 * only write log lines.
 */
package com.obraren.business.module.freewifi;

import android.content.Context;
import android.content.Intent;

import com.obraren.business.module.freewifi.widget.NewUserProcessFreeWiFiActivity;
import com.obraren.toolutil.log.LogUtil;

import unnamed.AppKeys;
import unnamed.AppCommonUtils;

/**
 * 描述：免费WiFi（新用户引导）流程：收到引导广播时打开免费WiFi页面，页面展示到上限次数或流程结束后不再打开；
 * 提示弹窗的开始/结束、启动页和前后台的时机都经过这里
 */
public class FreeVideoShowManager {

    private static final String TAG = "FreeVideoShowManager--";

    /**
     * 免费WiFi页面最多展示的次数，到了就结束流程
     */
    private static final int SHOW_COUNT_LIMIT = 3;

    public enum FinishType {
        /**
         * 在应用外（免费WiFi页面）结束
         */
        OUTSIDE,
        /**
         * 在应用内结束
         */
        INSIDE
    }

    private static FreeVideoShowManager instance;

    private FinishType finishType;

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static FreeVideoShowManager getInstance() {
        if (instance == null) {
            instance = new FreeVideoShowManager();
        }
        return instance;
    }

    public static int getShowCountLimit() {
        return SHOW_COUNT_LIMIT;
    }

    /**
     * Passing null leaves isFinished false.
     */
    public void finish(FinishType type) {
        LogUtil.info(TAG, "finish:" + type);
        finishType = type;
    }

    public boolean isFinished() {
        return finishType != null;
    }

    /**
     * 收到新用户引导广播：流程开着且没结束时打开免费WiFi页面
     */
    public void onNewUserProcessReceived() {
        if (!AppKeys.needFreeVideoProcess || isFinished()) {
            LogUtil.info(TAG, "onNewUserProcessReceived: skipped");
            return;
        }
        // The application context has no activity task, so the intent needs FLAG_ACTIVITY_NEW_TASK
        // for startActivity to succeed.
        Context context = AppCommonUtils.getApplication();
        Intent intent = NewUserProcessFreeWiFiActivity.createIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onTipStart() {
        LogUtil.info(TAG, "onTipStart");
    }

    public void onTipEnd() {
        LogUtil.info(TAG, "onTipEnd");
    }

    public void handleLaunchIntent(Intent intent) {
        LogUtil.info(TAG, "handleLaunchIntent:" + intent);
    }

    public void onSplashShow(Intent intent) {
        LogUtil.info(TAG, "onSplashShow");
    }

    public void onLaunchResume(Intent intent) {
        LogUtil.info(TAG, "onLaunchResume");
    }

    public void preloadAfterAudit() {
        LogUtil.info(TAG, "preloadAfterAudit");
    }

    public void onAppBackground() {
        LogUtil.info(TAG, "onAppBackground");
    }

    public void onSongActivityDestroyed() {
        LogUtil.info(TAG, "onSongActivityDestroyed");
    }
}
