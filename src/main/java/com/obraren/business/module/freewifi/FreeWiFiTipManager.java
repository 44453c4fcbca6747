/*
 * Shows a free WiFi tip dialog in one of three styles and records an analytics event after each
 * dialog that is actually shown. Callers pass an activity or a weak reference to one, and each
 * entry point picks the style. The tip start and end hooks also notify the FreeVideoShowManager
 * singleton after the show attempt, whether or not a dialog appeared.
 */
package com.obraren.business.module.freewifi;

import android.app.Activity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.app.StringCipher;
import com.obraren.business.module.freewifi.dialog.FreeWiFiTipDialog;
import com.obraren.toolutil.log.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeWiFiTipManager {

    public static final String DEFAULT_LABEL = StringCipher.encrypt("");

    private static FreeWiFiTipManager instance;

    /**
     * Lazily creates the shared instance on the first call and returns the same one afterwards.
     */
    public static FreeWiFiTipManager getInstance() {
        if (instance == null) {
            instance = new FreeWiFiTipManager();
        }
        return instance;
    }

    /**
     * Returns without showing when the reference is null, the activity was collected or it is
     * already destroyed, so no dialog is built for an activity that is gone and no event is
     * tracked.
     */
    private void showStandardTipDialog(WeakReference<Activity> activityRef) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            return;
        }
        FreeWiFiTipDialog dialog = new FreeWiFiTipDialog(activityRef.get());
        dialog.show();
        //统计
        trackShownEvent();
    }

    private void showCompactTipDialog(WeakReference<Activity> activityRef) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            return;
        }
        // 使用紧凑模式显示WiFi提示对话框
        FreeWiFiTipDialog dialog = new FreeWiFiTipDialog(activityRef.get(), true, false);
        dialog.show();
        //统计
        trackShownEvent();
    }

    private void showAltTipDialog(WeakReference<Activity> activityRef) {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            return;
        }
        // 使用替代模式显示WiFi提示对话框
        FreeWiFiTipDialog dialog = new FreeWiFiTipDialog(activityRef.get(), false, true);
        dialog.show();
        //统计
        trackShownEvent();
    }

    public void showTipDialog(Activity activity) {
        // Wraps the caller's activity itself, so callers holding a strong reference need not build
        // one; uses the standard style.
        showStandardTipDialog(new WeakReference<>(activity));
    }

    public void onWiFiTipStart(WeakReference<Activity> mActivity) {
        LogUtil.error(FreeWiFiTipDialog.TAG, StringCipher.encrypt(""));
        // Show tip dialog with the appropriate style
        showCompactTipDialog(mActivity);
        // Runs even when the guard skipped the dialog, so the manager hears of every tip start.
        FreeVideoShowManager.getInstance().onTipStart();
    }

    public void onWiFiTipEnd(WeakReference<Activity> mActivity) {
        LogUtil.error(FreeWiFiTipDialog.TAG, StringCipher.encrypt(""));
        // Show tip dialog with the appropriate style
        showAltTipDialog(mActivity);
        // Likewise notifies the manager of every tip end, shown dialog or not.
        FreeVideoShowManager.getInstance().onTipEnd();
    }

    private void trackShownEvent() {
        // Builds a one-property JSON payload and sends it as a Sensors Data track event; a
        // JSONException while building it is printed and the event is dropped.
        try {
            JSONObject analysisData = new JSONObject();
            analysisData.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
            SensorsDataAPI.sharedInstance().track(StringCipher.encrypt(""), analysisData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
