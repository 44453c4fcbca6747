/*
 * A process-wide singleton that resolves ARouter providers by route string and caches each result
 * in a HashMap. Every typed getter passes a route to findProvider. getInitProvider and
 * getOsServiceProvider replace a null lookup with a no-op implementation, so those two always
 * return non-null. The other getters can return null. The cache is a plain HashMap with no
 * locking.
 */
package com.obraren.tool.router;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.app.StringCipher;

import java.util.HashMap;

import unnamed.ActivityHandler;
import unnamed.AdSdkProvider;
import unnamed.AppConfigProvider;
import unnamed.AppConfigService;
import unnamed.AppInfoProvider;
import unnamed.EighthProvider;
import unnamed.FourthProvider;
import unnamed.PopupProvider;
import unnamed.SecondaryProvider;
import unnamed.ToolService;

public class ProviderRouter {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ProviderRouter instance;

    /**
     * Keyed by route string. A null returned by navigation is stored too, so later calls return
     * null from the cache without asking ARouter again.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                // Checked again under the lock, so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        return instance;
    }

    @Nullable
    public SecondaryProvider getSecondaryProvider() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public PopupProvider getInitProvider() {
        PopupProvider init = findProvider(StringCipher.encrypt(""));
        if (init != null){
            return init;
        }

        // This fallback is not cached, so each call that finds no provider builds a new no-op
        // object whose methods do nothing.
        return new PopupProvider(){

            @Override
            public void init(Context context) {

            }

            @Override
            public void show(Context context, ActivityHandler activityHandler) {

            }

            @Override
            public void dismiss() {

            }
        };
    }

    @Nullable
    public ToolService getThirdProvider() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public AdSdkProvider getOsServiceProvider() {
        AdSdkProvider service = findProvider(StringCipher.encrypt(""));
        if (service != null){
            return service;
        }
        // The fallback reports isInitialized as false and ignores every other call.
        return new AdSdkProvider() {
            @Override
            public void init(Context context) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void registerCallbacks(Application application) {

            }

            @Override
            public void initSdk(Application application, String umengAppKey, String umengChannel, String xyKey, boolean debug, String jPushAppKey) {

            }

            @Override
            public void setDebugMode(boolean debug) {

            }
        };
    }

    @Nullable
    public FourthProvider getFourthProvider() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public AppConfigProvider getFifthProvider() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public AppConfigService getSixthProvider() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public <T extends IProvider> T findProvider(@Nullable String routeStr){
        // A null or empty route returns null without touching ARouter or the cache.
        if (TextUtils.isEmpty(routeStr)){
            return null;
        }
        if (providerCache.containsKey(routeStr)){
            // noinspection unchecked
            return (T)providerCache.get(routeStr);
        }
        T provider = null;
        try {
            // If navigation or the cast throws, the stack trace is printed and null is returned.
            // Nothing is cached in that case, so the next call with this route tries ARouter
            // again.
            provider = (T) ARouter.getInstance().build(routeStr).navigation();
            providerCache.put(routeStr, provider);
        }catch (Exception e){
            e.printStackTrace();
        }
        return provider;
    }

    @Nullable
    public AppInfoProvider getSeventhProvider() {
        return findProvider(StringCipher.encrypt(""));
    }

    @Nullable
    public EighthProvider getEighthProvider() {
        return findProvider(StringCipher.encrypt(""));
    }
}
