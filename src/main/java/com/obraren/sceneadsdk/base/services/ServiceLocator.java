/*
 * A process-wide registry that maps a service interface to one implementation. The static block
 * fills it with built-in defaults, so getService returns an object for these five interfaces until
 * someone registers null over one. register replaces an entry, and later lookups see the new one.
 * Both methods lock on the class, so an entry registered on one thread is seen by lookups on
 * another. The defaults use SceneAdSdk's application, or return null or zero, or only log.
 */
package com.obraren.sceneadsdk.base.services;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块服务查找：先取注册的实现，没有时用内置的默认实现
 */
public class ServiceLocator {

    private static final String TAG = "ServiceLocator";
    /**
     * Keyed by interface class; getService gives null for a type that was never put in.
     */
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(IModuleSceneAdService.class, new DefaultSceneAdService());
        services.put(IUserService.class, new DefaultUserService());
        services.put(ISupportService.class, new DefaultSupportService());
        services.put(ISdkConfigService.class, new DefaultSdkConfigService());
        services.put(IModuleLSService.class, new DefaultLSService());
    }

    /**
     * Replaces any existing entry, defaults included; after registering null, lookups of that type
     * return null.
     */
    public static synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        return (T) services.get(type);
    }

    public static <T> T get(Class<T> type) {
        return getService(type);
    }

    private static class DefaultSceneAdService implements IModuleSceneAdService {

        @Override
        public Application getApplication() {
            return SceneAdSdk.getApplication();
        }

        @Override
        public Context getApplicationContext() {
            return SceneAdSdk.getApplication();
        }

        @Override
        public int getNetMode() {
            return SceneAdSdk.isDebug() ? 0 : 1;
        }

        @Override
        public String getMidInfoDeviceId() {
            return null;
        }
    }

    /**
     * 未登录的用户
     */
    private static class DefaultUserService implements IUserService {

        @Override
        public WxUserLoginResult getWxUserInfo() {
            return null;
        }

        @Override
        public Context getApplicationContext() {
            return SceneAdSdk.getApplication();
        }

        @Override
        public long getUserInfoCTime() {
            return 0;
        }
    }

    /**
     * 活动页面不在本应用中：只记日志
     */
    private static class DefaultSupportService implements ISupportService {

        @Override
        public void openJddDialog(Context context, int awardCoin, int awardTime, SceneAdPath sceneAdPath) {
            LogUtils.logw(TAG, "no award dialog: " + awardCoin);
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
            LogUtils.logw(TAG, "no sign page");
        }

        @Override
        public void openWheel(Context context, Intent intent) {
            LogUtils.logw(TAG, "no wheel page");
        }

        @Override
        public void launchWithdrawActivity(Context context) {
            LogUtils.logw(TAG, "no withdraw page");
        }

        @Override
        public void LaunchGeneralDialog(Context context, int type, String content, SceneAdPath sceneAdPath) {
            LogUtils.logw(TAG, "no general dialog: " + type);
        }
    }

    private static class DefaultSdkConfigService implements ISdkConfigService {

        @Override
        public String getCity() {
            return null;
        }
    }

    private static class DefaultLSService implements IModuleLSService {

        private LSContainer container;

        @Override
        public void setLSContainer(LSContainer container) {
            this.container = container;
        }
    }
}
