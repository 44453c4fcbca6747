package com.zalvabex.sdk;

import android.content.Context;

public final class LockScreenComponents {

    private static volatile LockScreenComponents instance;
    private final LockScreenPrefs store;//数据
    private final LockScreenRequestBuilder provider;//数据
    private final LockScreenController lockScreen; //锁屏行为
    private final EventTracker holder;//状态的数据
    private final LockScreenTrigger settings;//设置行为

    private LockScreenComponents() {
        Context context = LockScreenUtils.getAppContext();
        store = new LockScreenPrefsImpl();
        provider = new LockScreenRequest(context);
        lockScreen = new LockScreenState(store);
        holder = new LockScreenStatBuilder();
        settings = new LockScreenImpl();
    }

    public static LockScreenTrigger getSettings() {
        return getInstance().settings;
    }

    public static LockScreenController getLockScreen() {
        return getInstance().lockScreen;
    }

    public static void reset() {
        getLockScreen().refresh();
        getSettings().register();
    }


    public static EventTracker getStatusHolder() {
        return getInstance().holder.clear();
    }


    public static LockScreenComponents getInstance() {
        if (instance == null) {
            synchronized (LockScreenComponents.class) {
                if (instance == null) {
                    instance = new LockScreenComponents();
                }
            }
        }
        return instance;
    }

    public static LockScreenPrefs getStore() {
        return getInstance().store;
    }

    /**
     * 获取数据请求的提供者
     */
    public static LockScreenRequestBuilder getProvider() {
        return getInstance().provider.prepare();
    }
}
