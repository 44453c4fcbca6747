/*
 * Hosts a CpuAdView content feed inside a FrameLayout and relays its callbacks to the host's view
 * state and statistics. createView builds the container and then calls loadAd, which creates the
 * ad view, requests data and attaches it. setLoading may arrive before or after that, so every
 * callback checks viewState for null. Impressions move the state to loading code 4, a load failure
 * moves it to error code 0, and clicks record the host's content config for BrowseDurationTracker.
 * Back-key and lifecycle calls are forwarded to the ad view and do nothing before createView.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.obraren.content.ContentLog;
import com.obraren.content.IPluginViewState;
import com.obraren.content.IPluginWithViewState;
import com.obraren.content.network.stat.ContentStatistics;

/**
 * 百度 信息流
 */
public final class BaiduInfoView implements IPluginWithViewState {
    private static final String TAG = "info_baidu_InfoView";

    /**
     * Supplies the source id, channel id, request parameters and content config used throughout.
     */
    private final InfoRequest pluginHost;

    private FrameLayout container;
    private CpuAdView adView;
    private IPluginViewState viewState;

    public BaiduInfoView(InfoRequest pluginHost) {
        this.pluginHost = pluginHost;
    }

    /**
     * The view is attached only when container is already set, so createView must assign container
     * before calling this.
     */
    private void loadAd(Context context) {

        CpuAdView.CpuAdViewInternalStatusListener listener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {
                ContentLog.e(TAG, "loadDataError: " + s);
                if (viewState != null) {
                    viewState.changeError(0);
                }
            }

            @Override
            public void onAdClick() {
                ContentLog.developD(TAG, "onAdClick: ");
                // Ad clicks only record the config; unlike content clicks they send no click
                // statistic.
                BrowseDurationTracker.setContentConfig(pluginHost.getContentConfig());
            }

            @Override
            public void onAdImpression(String s) {

                if (viewState != null) {
                    viewState.changeLoading(4);
                }
                ContentLog.developD(TAG, "impressionAdNums =  " + s);
            }

            @Override
            public void onContentClick() {
                ContentLog.developD(TAG, "onContentClick: ");
                ContentStatistics.newRequest("Hummer_info_click")
                        .config(pluginHost.getContentConfig())
                        .request23();
                BrowseDurationTracker.setContentConfig(pluginHost.getContentConfig());

            }

            @Override
            public void onContentImpression(String s) {
                if (viewState != null) {
                    viewState.changeLoading(4);
                }
                ContentLog.developD(TAG, "impressionContentNums =  " + s);
                // Defaults to one event when the count text does not parse: "3" sends three
                // impression events, "abc" sends one, and "0" or a negative number sends none.
                int infoCount = 1;
                try {
                    infoCount = Integer.parseInt(s);
                } catch (Exception ignore) {
                }
                // one impression event per reported content item
                for (int i = 0; i < infoCount; i++) {
                    ContentStatistics.newRequest("Hummer_info_impression")
                            .config(pluginHost.getContentConfig())
                            .request23();
                }

            }
        };
        adView = new CpuAdView(context,
                pluginHost.getSourceId(),
                pluginHost.getChannelId(),
                pluginHost.buildWebRequestParam(), listener);
        adView.requestData();
        if (container != null) {
            container.addView(adView);
        }
    }

    @Override
    public void setLoading(IPluginViewState pluginViewState) {
        this.viewState = pluginViewState;
    }

    public View createView(Context context) {
        container = new FrameLayout(context);
        loadAd(context);

        return container;
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {

        // Returns true only when the ad view consumed the key, leaving other back presses to the
        // caller.
        if (adView != null && adView.onKeyBackDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    public void pauseAd() {
        if (adView != null) {
            adView.onPause();
        }
    }

    public void resumeAd() {
        if (adView != null) {
            adView.onResume();
        }
    }

    public void destroyAd() {

        if (adView != null) {
            adView.onDestroy();
        }
    }


}
