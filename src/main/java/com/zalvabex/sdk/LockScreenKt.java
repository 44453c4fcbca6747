/*
 * Static entry point that forwards each call to the shared lock-screen controller, settings
 * component or request provider obtained from LockScreenComponents. Listener and container setters
 * only store references on the controller. requestConfig fetches the remote content config and
 * stores the parsed result as the controller's cover info. init delegates to
 * LockScreenComponents.reset().
 */
package com.zalvabex.sdk;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;
import com.obraren.sceneadsdk.base.services.function.ls.LSLifecycleListener;
import com.obraren.sceneadsdk.base.services.function.ls.LSListener;
import com.obraren.sceneadsdk.base.services.function.ls.LSSettingListener;
import com.obraren.sceneadsdk.base.services.function.ls.UnLockListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public final class LockScreenKt {

    private LockScreenKt() {
    }

    public static void setSettingListener(LSSettingListener settingListener) {
        LockScreenComponents.getLockScreen().setSetting(settingListener);
    }

    /**
     * setLockContainer fills the container returned by getLSContainer, while setScreenContainer
     * below fills the one returned by getDefaultContainer.
     */
    public static void setLockContainer(LSContainer container) {
        LockScreenComponents.getLockScreen().setContainer(container);
    }

    public static void setLockListener(LSListener lockListener) {
        LockScreenComponents.getLockScreen().setLock(lockListener);
    }

    /**
     * The call is asynchronous: on success the parsed config replaces the controller's cover info,
     * and on error the previous cover info is left as it was.
     */
    public static void requestConfig(String scene) {
        LockScreenComponents.getProvider()
                .setResponseListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // The result of fromJson is stored without checks; it becomes what
                        // isShowing, getStyle and getTimestamp on the controller read.
                        LockScreenConfig config = LockScreenConfig.fromJson(jsonObject);
                        LockScreenComponents.getLockScreen().setCoverInfo(config);
                        LogUtils.logd("LockScreen", jsonObject.toString());
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtils.logd("LockScreen", volleyError.toString());
                    }
                })
                .requestContentConfig(scene);
    }

    /**
     * setEnabled calls setTouchable. That call stores and persists the opt-in flag, registers
     * settings when the flag is true, and sends a stat event.
     */
    public static void setEnabled(boolean enabled) {
        LockScreenComponents.getLockScreen().setTouchable(enabled);
    }

    /**
     * Unregisters the settings component that setTouchable(true) registers; the opt-in flag itself
     * is left unchanged.
     */
    public static void stop() {
        LockScreenComponents.getSettings().unregister();
    }

    public static void setScreenContainer(LSContainer container) {
        LockScreenComponents.getLockScreen().setLSContainer(container);
    }

    public static void setLifecycleListener(LSLifecycleListener lifecycleListener) {
        LockScreenComponents.getLockScreen().setLifecycle(lifecycleListener);
    }

    /**
     * Returns the controller's isLocked(), which is the opt-in flag written by setEnabled.
     */
    public static boolean isEnabled() {
        return LockScreenComponents.getLockScreen().isLocked();
    }

    /**
     * Returns the controller's isVisible(), the switch flag written by its setEnable and seeded
     * from stored prefs.
     */
    public static boolean isSwitchOn() {
        return LockScreenComponents.getLockScreen().isVisible();
    }

    public static void init() {
        LockScreenComponents.reset();
    }

    public static void setUnLockListener(UnLockListener unLockListener) {
        LockScreenComponents.getLockScreen().setUnLock(unLockListener);
    }

}
