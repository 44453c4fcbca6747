/*
 * Base for wakeup listeners. onWakeup marks the instance as woken and records a statistics event
 * tagged with the subclass's getType value. In debug builds it also shows a toast with that type
 * and a secondary device id. Subclasses supply getType and setEnable, and wakeupOther does nothing
 * here.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import org.json.JSONObject;

/**
 * 唤醒监听器
 *
 */
abstract class WakeupListener implements FunctionWakeup.Listener {

    /**
     * Set by onWakeup, never cleared in this class, and read through isWakeup.
     */
    private boolean wakeuped;

    public abstract void setEnable(boolean enable);


    public boolean isWakeup() {
        return wakeuped;
    }

    @Override
    public void onWakeup() {
        wakeuped = true;
        sendStat(StringCipher.encrypt(""), getType());
        Context context = SceneAdSdk.getApplication();
        // The toast needs both debug mode and a non-null application.
        if (SceneAdSdk.isDebug() && context != null) {
            ToastUtils.showToast(context, getType() + StringCipher.encrypt("") + DeviceUtils.getDeviceIdSecondary(context, context.getPackageName()));
        }
    }

    @Override
    public void wakeupOther() {

    }

    /**
     * Skipped when the SDK has no application; JSON or tracking exceptions are logged rather than
     * thrown.
     */
    protected final void sendStat(String event, String type) {
        Application context = SceneAdSdk.getApplication();
        if (context == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.encrypt(""), type);
            StatisticsTracker.getInstance(context).track(event, jsonObject);
        } catch (Exception e) {
            LogUtils.loge(null, e);
        }
    }

    protected abstract String getType();
}
