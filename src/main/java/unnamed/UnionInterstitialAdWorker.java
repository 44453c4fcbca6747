/*
 * Loads and shows an interstitial ad from UMUnionSdk under BaseNativeAdLoader. loadAfterInit
 * requires an app package name in the SDK params before requesting an interstitial. A non-null
 * result is kept in adDisplay with a close listener, and any failure moves on with loadNext and a
 * failure stat. doShow registers callbacks for clicks, shows and failures before displaying the
 * stored ad, and onDestroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.api.UPushAdApi;
import com.umeng.union.UMUnionSdk;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class UnionInterstitialAdWorker extends BaseNativeAdLoader {

    public UnionInterstitialAdWorker(Context context,
                                     AdSource adSourceBean,
                                     PositionConfigBean.PositionConfigItem positionConfigItem,
                                     IAdListener adListener,
                                     AdWorkerParams params,
                                     String reportPositionId) {
        super(context, adSourceBean, positionConfigItem, adListener, params, reportPositionId);
    }

    private UPushAdApi.AdDisplay adDisplay;

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad, nothing is shown and no listener event fires.
        if (adDisplay != null) {
            UPushAdApi.AdCallback callback = new UPushAdApi.AdCallback() {
                @Override
                public void onClicked(UPushAdApi.AdType adType) {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onFailure(UPushAdApi.AdType adType, String s) {
                    super.onFailure(adType, s);
                    LogUtils.logi(AD_LOG_TAG, StringCipher.decode("") + s);
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }

                @Override
                public void onShow(UPushAdApi.AdType adType) {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }
            };

            // The callback is registered on the SDK before show, so the show, click and failure
            // events of this display reach adListener.
            UMUnionSdk.setAdCallback(callback);
            adDisplay.show(activity);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAfterInit() {
        // An empty package name stops the load here and fails over to the next source.
        if (TextUtils.isEmpty(SceneAdSdk.getParams().getAppPackageName())) {
            loadNext();
            loadFailStat(StringCipher.decode(""));
            return;
        }
        UMUnionSdk
                .getApi()
                .loadInterstitialAd(null, new UPushAdApi.AdLoadListener<UPushAdApi.AdDisplay>() {
                    @Override
                    public void onSuccess(UPushAdApi.AdType adType, UPushAdApi.AdDisplay object) {
                        if (object != null) {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.decode(""));
                            adDisplay = object;
                            // The close listener is attached at load time, so closing forwards
                            // onAdClosed while the show and click events use the callback set in
                            // doShow.
                            adDisplay.setAdCloseListener(new UPushAdApi.AdCloseListener() {
                                @Override
                                public void onClosed(UPushAdApi.AdType adType) {
                                    if (adListener != null) {
                                        adListener.onAdClosed();
                                    }
                                }
                            });

                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(StringCipher.decode(""));
                        }
                    }

                    @Override
                    public void onFailure(UPushAdApi.AdType adType, String s) {
                        loadNext();
                        loadFailStat(s);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The base cleanup runs first; the display is then destroyed and cleared, so a later
        // doShow does nothing.
        super.onDestroy();
        if (adDisplay != null) {
            adDisplay.destroy();
            adDisplay = null;
        }
    }
}
