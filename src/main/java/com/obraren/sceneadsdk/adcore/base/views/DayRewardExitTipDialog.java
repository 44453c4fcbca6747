/*
 * Shows a one-off AlertDialog titled with the bean's title, with its coin value as the message;
 * the OK button has no listener and only closes the dialog.
 */
package com.obraren.sceneadsdk.adcore.base.views;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * 退出页面时提示当日奖励
 */
public class DayRewardExitTipDialog {

    private final Activity activity;

    public DayRewardExitTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void showReward(AdModuleExcitationBean bean) {
        // When the activity or the bean is missing, nothing is shown.
        if (activity == null || bean == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(bean.getTitle())
                .setMessage(String.valueOf(bean.getCoin()))
                .setPositiveButton("OK", null)
                .show();
    }
}
