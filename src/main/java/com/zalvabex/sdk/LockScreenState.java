/*
 * Holds the lock-screen runtime state: listeners and containers set by callers, the remote cover
 * config and four flags. Battery display data and priority lookups are delegated to two helper
 * objects. Two flags are seeded from LockScreenPrefs at construction. When they change through
 * setTouchable or setEnable, they are also written to the shared store and reported as a stat
 * event, and the switch is also sent to the server. Several getter names do not match the field
 * they read, so the field comments below give the mapping.
 */
package com.zalvabex.sdk;

import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;
import com.obraren.sceneadsdk.base.services.function.ls.LSLifecycleListener;
import com.obraren.sceneadsdk.base.services.function.ls.LSListener;
import com.obraren.sceneadsdk.base.services.function.ls.LSSettingListener;
import com.obraren.sceneadsdk.base.services.function.ls.UnLockListener;

final class LockScreenState implements LockScreenController {

    /**
     * Priority data lives in this PriorityManager; release, refresh and findPriority forward to
     * it.
     */
    private final PriorityStore prefStore;
    /**
     * Charging flag, level, percent, charge type and scale all live in this ProgressState.
     */
    private final BatteryState displayConfig;

    private LSListener lockListener;
    private LSLifecycleListener lifecycleListener;

    private LSContainer screenContainer;
    private UnLockListener unLockListener;
    private LockScreenConfig config;

    private LSSettingListener settingListener;

    private LSContainer lockContainer;

    /**
     * Switch flag: read by isVisible, written by setEnable.
     */
    private boolean switchOn;
    /**
     * Read by isEnabled, written by setVisible.
     */
    private boolean running = false;
    /**
     * Read by isReady, written by setLocked; starts true.
     */
    private boolean allowed = true;
    /**
     * Opt-in flag: read by isLocked, written by setTouchable.
     */
    private boolean enabled;

    /**
     * prefs is only read here; later changes are persisted through
     * LockScreenComponents.getStore().
     */
    LockScreenState(LockScreenPrefs prefs) {
        prefStore = new PriorityManager();
        displayConfig = new ProgressState();
        switchOn = prefs.isSystemLockAllowed();
        enabled = prefs.isLockOptIn();
    }

    @Override
    public boolean isLocked() {
        return enabled;
    }

    @Override
    public boolean isVisible() {
        return switchOn;
    }

    @Override
    public boolean isEnabled() {
        return running;
    }

    @Override
    public void setTouchable(boolean locked) {
        enabled = locked;
        // Settings are registered only when turning on; turning off leaves them registered until
        // LockScreenKt.stop() unregisters them.
        if (enabled) {
            LockScreenComponents.getSettings().register();
        }
        LockScreenComponents.getStore().setLockOptIn(locked);
        LockScreenComponents.getStatusHolder()
                .putString(locked ? "默认打开" : "默认关闭")
                .putBoolean(false)
                .send();
    }

    @Override
    public UnLockListener getUnLockListener() {
        return unLockListener;
    }

    @Override
    public float getPercent() {
        return displayConfig.getPercent();
    }

    @Override
    public boolean isShowing() {
        // Showing needs a received config with its open flag set, so this is false until
        // requestConfig has stored one.
        return config != null && this.config.isOpenLockScreen();
    }

    @Override
    public LSLifecycleListener getLifecycle() {
        return lifecycleListener;
    }

    @Override
    public String getChargeType() {
        return displayConfig.getChargeType();
    }

    @Override
    public LSListener getLockListener() {
        return lockListener;
    }

    @Override
    public int getStyle() {
        // Without a config the default is 3 * 60 * 1000 = 180000 ms, three minutes; otherwise the
        // config's protect time in milliseconds is used.
        return config == null ? 3 * 60 * 1000 : config.getLockScreenProtectMillis();
    }

    @Override
    public int getLevel() {
        return displayConfig.getLevel();
    }

    @Override
    public LSContainer getLSContainer() {
        return lockContainer;
    }

    @Override
    public LSContainer getDefaultContainer() {
        return screenContainer;
    }

    @Override
    public boolean isCharging() {
        return displayConfig.isCharging();
    }

    @Override
    public void release() {
        prefStore.release();
    }

    @Override
    public LSSettingListener getSettingListener() {
        return settingListener;
    }

    @Override
    public boolean isReady() {
        return allowed;
    }

    @Override
    public LockScreenConfig getCoverInfo() {
        return config;
    }

    @Override
    public long getTimestamp() {
        // Without a config the interval is 0.
        return config == null ? 0 : config.getDisplayIntervalMillis();
    }

    @Override
    public void setEnable(boolean lock) {
        switchOn = lock;
        LockScreenComponents.getStore().setSystemLockAllowed(lock);
        // Sends the new switch value as openAd to the modify-status endpoint. This relies on
        // getProvider() returning a builder whose prepare() has run, since setOpenAd writes into
        // its params.
        LockScreenComponents.getProvider()
                .setOpenAd(lock)
                .requestModifyStatus();
        LockScreenComponents.getStatusHolder()
                .putString(lock ? "打开锁屏开关" : "关闭锁屏开关")
                .putBoolean(false)
                .send();
    }

    @Override
    public void setLSContainer(LSContainer container) {
        // setLSContainer fills screenContainer, returned by getDefaultContainer, while
        // setContainer fills lockContainer, returned by getLSContainer.
        this.screenContainer = container;
    }

    @Override
    public void setLifecycle(LSLifecycleListener listener) {
        this.lifecycleListener = listener;
    }

    @Override
    public void setLock(LSListener contentListener) {
        this.lockListener = contentListener;
    }

    @Override
    public void setSetting(LSSettingListener settingListener) {
        this.settingListener = settingListener;
    }

    @Override
    public void setUnLock(UnLockListener unLockListener) {
        this.unLockListener = unLockListener;
    }

    @Override
    public void refresh() {
        prefStore.refresh();
    }

    @Override
    public void setCoverInfo(LockScreenConfig config) {
        this.config = config;
    }

    @Override
    public void setContainer(LSContainer container) {
        this.lockContainer = container;
    }

    @Override
    public void setCharging(boolean charging) {
        displayConfig.setCharging(charging);
    }

    @Override
    public void setLocked(boolean visible) {
        // Changes only the ready flag, not the opt-in flag read by isLocked.
        allowed = visible;
    }

    @Override
    public void setVisible(boolean visible) {
        // Sets the running flag read by isEnabled, not the switch read by isVisible.
        running = visible;
        LockScreenLog.logInfo("LockScreen", "setRunning:" + visible);
    }

    @Override
    public void setLevel(int level) {
        displayConfig.setLevel(level);
    }

    @Override
    public void setPercent(float percent) {
        displayConfig.setPercent(percent);
    }

    @Override
    public Integer findPriority(String key) {
        return prefStore.findPriority(key);
    }

    @Override
    public void setChargeType(String type) {
        displayConfig.setChargeType(type);
    }

    @Override
    public int getScale() {
        return displayConfig.getScale();
    }

}
