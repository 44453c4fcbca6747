/*
 * Drives one ad position from config to display. load() takes the position config from the local
 * cache, or else fetches it and caches it. loadWithConfig then builds one loader per configured
 * source, links each loader to the next and starts the first. Each loader reports through its own
 * LoaderListener, which records the loader that succeeded so show() can display it, and relays
 * events to the caller's IAdListener. Once destroy() sets the destroyed flag, later loads and
 * shows do nothing and load results no longer reach the caller.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.controller.AdConfigController;
import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfigCache;
import unnamed.AdLoaderNotifier;

/**
 * 一个广告位的加载与展示。
 * 广告位配置先取本地缓存（AdConfigCache），没有时向服务端请求；配置里的广告源依次尝试，
 * 第一个加载成功的加载器负责展示。
 */
public class AdWorker {

    private static final String TAG = "AdWorker";

    /**
     * 广告源加载器工厂（unnamed.AdLoaderFactory*），按顺序询问，第一个给出加载器的为准
     */
    private static final String[] LOADER_FACTORIES = {
            "unnamed.AdLoaderFactory", "unnamed.AdLoaderFactory2", "unnamed.AdLoaderFactory3", "unnamed.AdLoaderFactory4"
    };

    protected final Activity activity;
    private final SceneAdRequest request;
    private final String position;
    private final AdWorkerParams params;
    private IAdListener adListener;
    /**
     * Holds the loaders for the current config in chain order; the list is rebuilt on each
     * loadWithConfig and emptied by destroy.
     */
    private final List<AdLoader> loaders = new ArrayList<>();
    private AdLoader succeedLoader;
    private boolean destroyed;

    public AdWorker(Activity activity, SceneAdRequest request) {
        this(activity, request, null, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        this(activity, request, params, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        this.activity = activity;
        this.request = request;
        this.position = request != null ? request.getAdProductId() : null;
        this.params = params;
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public String getPosition() {
        return position;
    }

    public SceneAdRequest getRequest() {
        return request;
    }

    /**
     * 已加载广告的信息，未加载成功时为 null
     */
    public AdInfo getAdInfo() {
        return succeedLoader != null ? succeedLoader.getAdInfo() : null;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        // A cached config skips the network; the fetch path caches what it gets, so the next load
        // for this position goes straight to loadWithConfig.
        PositionConfigBean config = AdConfigCache.getPositionConfig(position);
        if (config != null) {
            loadWithConfig(config);
            return;
        }
        AdConfigController.getInstance(activity).fetchPositionConfig(position, new RequestCallback<PositionConfigBean>() {
            @Override
            public void onSuccess(PositionConfigBean bean) {
                AdConfigCache.savePositionConfig(position, bean);
                loadWithConfig(bean);
            }

            @Override
            public void onFail(String msg) {
                notifyFailed(msg);
            }
        });
    }

    private void loadWithConfig(PositionConfigBean config) {
        // The fetch callback can arrive after destroy(), so this guard stops loaders from being
        // built for a destroyed worker.
        if (destroyed) {
            return;
        }
        // A repeated load first tears down the previous loaders and forgets the winner, so show()
        // cannot display an ad from an old config.
        destroyLoaders();
        succeedLoader = null;
        AdLoader previous = null;
        if (config.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
                // Each loader gets its own listener. The listener's loader field is filled only
                // after creation succeeds, because the listener must exist before the factory call
                // that receives it.
                LoaderListener listener = new LoaderListener();
                AdLoader loader = createLoader(new AdSource(item.getAdPlatform()), item, listener);
                if (loader == null) {
                    LogUtils.logw(TAG, "no loader for " + item.getAdPlatform() + " type " + item.getAdType());
                    continue;
                }
                listener.loader = loader;
                // Sources are linked in config order and any source without a loader is skipped;
                // e.g. a config of A, B, C where no factory serves B gives the chain A then C.
                if (previous != null) {
                    previous.setNextLoader(loader);
                }
                loaders.add(loader);
                previous = loader;
            }
        }
        // Covers a null config list, an empty one, and one where no factory produced a loader.
        if (loaders.isEmpty()) {
            notifyFailed("no ad source for position " + position);
            return;
        }
        loaders.get(0).load();
    }

    /**
     * 为一个广告源创建加载器
     */
    protected AdLoader createLoader(AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener) {
        // Each factory is called by reflection through a static createLoader(Context, AdSource,
        // PositionConfigItem, IAdListener, AdWorkerParams, String), with the activity passed as
        // the Context. The first non-null result wins, and a null result moves on to the next
        // factory.
        for (String factory : LOADER_FACTORIES) {
            try {
                Method create = Class.forName(factory).getMethod("createLoader", android.content.Context.class, AdSource.class,
                        PositionConfigBean.PositionConfigItem.class, IAdListener.class, AdWorkerParams.class, String.class);
                AdLoader loader = (AdLoader) create.invoke(null, activity, source, item, listener, params, position);
                if (loader != null) {
                    return loader;
                }
            } catch (ClassNotFoundException e) {
                // 该工厂不在本构建中
            } catch (Exception e) {
                // Other failures, such as a missing method or an exception thrown inside the
                // factory, are logged and the next factory is tried.
                LogUtils.loge(TAG, e);
            }
        }
        return null;
    }

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        // Calling show before a successful load reports onAdShowFailed instead of throwing.
        if (succeedLoader == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        succeedLoader.show(activity);
    }

    private void notifyFailed(String msg) {
        LogUtils.loge(TAG, "position " + position + " failed: " + msg);
        // The failure is logged even after destroy, but the listener is not told.
        if (!destroyed && adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        destroyLoaders();
        succeedLoader = null;
    }

    private void destroyLoaders() {
        for (AdLoader loader : loaders) {
            loader.destroy();
        }
        loaders.clear();
    }

    /**
     * 加载器的回调：记下加载成功的加载器，再交给广告位的监听
     */
    private class LoaderListener implements IAdErrorInfoListener {

        AdLoader loader;

        @Override
        public void onAdLoaded() {
            if (destroyed) {
                return;
            }
            // The most recent loader to report loaded becomes the one that show() displays; its
            // stat and the caller's callback follow.
            succeedLoader = loader;
            loader.loadSucceedStat();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            notifyFailed(msg);
        }

        @Override
        public void onAdClicked() {
            loader.clickStat();
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            loader.showStat();
            // Show and close events also go to the shared AdLoaderNotifier: onLoad with the loader
            // on show, and onFinish on close.
            AdLoaderNotifier.getInstance().onLoad(loader);
            if (adListener != null) {
                adListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo errorInfo) {
            // Detailed error info reaches only listeners that implement IAdErrorInfoListener;
            // plain listeners get the no-argument form.
            if (adListener instanceof IAdErrorInfoListener) {
                ((IAdErrorInfoListener) adListener).onAdShowFailed(errorInfo);
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            loader.closeStat();
            AdLoaderNotifier.getInstance().onFinish();
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            if (adListener != null) {
                adListener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (adListener != null) {
                adListener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (adListener != null) {
                adListener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (adListener != null) {
                adListener.onStimulateSuccess();
            }
        }
    }
}
