/*
 * Entry points that open activity pages and award dialogs from a given context. Without a
 * registered implementation, the ServiceLocator default only logs a warning.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * 活动页面入口（签到、转盘、提现、奖励弹窗）
 */
public interface ISupportService {

    /**
     * awardCoin and awardTime are handed to the dialog as given, and the default logs only the
     * coin count.
     */
    void openJddDialog(Context context, int awardCoin, int awardTime, SceneAdPath sceneAdPath);

    void openSignFuliActivity(Context context, Intent intent);

    void openWheel(Context context, Intent intent);

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int type, String content, SceneAdPath sceneAdPath);
}
