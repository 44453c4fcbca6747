/*
 * A splash-type loader built on BaseAdLoader. loadAd delegates to loadPlaceholderAd. doShow draws
 * the placeholder view into the banner container, routes clicks to onAdClicked and reports
 * onAdShowed at once. After SHOW_MILLIS it removes the view and reports onAdClosed. The delay runs
 * on a main-looper Handler, so onDestroy can cancel a close that is still pending.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.BaseAdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * AdLoaderFactory3 的开屏加载器（广告源名称隐藏）。
 * Stand-in for that outside ad network, whose SDK is not in this build: a load for a non-empty slot id
 * gives a placeholder splash ad (a solid view with the word AD in the container, clickable, closed after
 * a few seconds); an empty slot id fails.
 */
public class AdLoaderImpl extends BaseAdLoader {

    private static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdLoaderImpl(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAd() {
        loadPlaceholderAd();
    }

    @Override
    protected void doShow(Activity activity) {
        // With no params or no banner container there is nowhere to draw, so the base class's show
        // is used instead.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container == null) {
            super.doShow(activity);
            return;
        }
        View ad = showPlaceholderAd(container, Color.rgb(0x15, 0x65, 0xC0));
        ad.setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        });
        if (adListener != null) {
            adListener.onAdShowed();
        }
        // If the loader is destroyed before the delay ends, this runnable is removed, so the view
        // stays in place and onAdClosed is never reported.
        handler.postDelayed(() -> {
            container.removeView(ad);
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }, SHOW_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message of this handler, including the
        // delayed close.
        handler.removeCallbacksAndMessages(null);
    }
}
