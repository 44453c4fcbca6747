/*
 * Loads and shows one interaction ad through TTAdSdk, as a BaseTtAdLoader subclass that supplies
 * the load, show and bidding-token steps. loadAd requests an ad for the slot from buildAdSlot. On
 * error it logs, calls loadNext and records the failure. On success it stores the ad, adds its
 * extras, attaches the download and interaction listeners, and then tells adListener the ad
 * loaded. doShow works only after that callback has stored the ad. Click, dismiss and show events
 * are forwarded to adListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class BytedanceInteractionAd extends BaseTtAdLoader {

    /**
     * Null until onInteractionAdLoad stores the loaded ad; doShow does nothing before then.
     */
    private TTInteractionAd interactionAd;

    public BytedanceInteractionAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String newSceneAdId) {
        super(context, adSource, configItem, adListener, adWorkerParams, newSceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (interactionAd != null && activity != null) {
            interactionAd.showInteractionAd(activity);
        }
    }

    @Override
    protected String getRequestPath() {
        // Returns the SDK bidding token for the same slot that loadAd requests; the true and 2
        // arguments are passed through unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
    }

    @Override
    protected void loadAd() {
        createTtAdNative().loadInteractionAd(buildAdSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId
                        + StringCipher.encrypt("") + code + StringCipher.encrypt("") + message);
                // loadNext is called first, and then the failure is recorded with the code and
                // message joined into one string.
                loadNext();
                loadFailStat(code + StringCipher.encrypt("") + message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);
                interactionAd = ad;
                // Extras and the download listener are set before adListener hears onAdLoaded, so
                // a listener that shows the ad at once finds them in place.
                addExtras(interactionAd.getMediaExtraInfo());
                interactionAd.setDownloadListener(new AdDownloadListener(BytedanceInteractionAd.this));
                // ad and interactionAd are the same object here, so the interaction listener is
                // attached to the stored ad.
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        // adListener may be null, so each callback checks it before forwarding.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + sceneAdId + StringCipher.encrypt("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                    }
                });
                // Success is reported only after every listener is attached.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

}
