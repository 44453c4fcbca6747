/*
 * Loads a Kuaishou draw ad and adds its view to the banner container given in the worker params.
 * loadAfterInit asks the SDK load manager for ads. On success it keeps the first ad, forwards its
 * click and show events to adListener, stores its ECPM and reports the ad as loaded. Otherwise it
 * moves on with loadNext and records the failure. doShow and getAdvertisersInformation rely on
 * drawAd, which only a successful load sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouDrawAd extends KuaishouAdLoader {
    /**
     * Null until onDrawAdLoad receives a usable ad, so doShow does nothing before then and
     * getAdvertisersInformation would throw a NullPointerException.
     */
    private KsDrawAd drawAd;

    public KuaishouDrawAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams params, String adPlatformId) {
        super(context, adSource, positionConfigItem, adWorkerListener, params, adPlatformId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check keeps the same view from being added a second time, which Android
        // rejects for a view that already has a parent.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            if (params == null || params.getBannerContainer() == null) {
                return;
            }
            // Turns the stored price back into the SDK's unit, the inverse of the division in the
            // load callback: a stored 12.34 becomes a bid of 1234, and the int cast drops any
            // fraction left over.
            if (null != curADSourceEcpmPrice && curADSourceEcpmPrice > 0) {
                drawAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
            }
            params.getBannerContainer().addView(drawAd.getDrawView(activity));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        //通过反射读取广告模板，尝试获取广告方的信息
        Field field = drawAd.getClass().getDeclaredField(StringCipher.encrypt(""));
        // Lets field.get read the field even if it is declared private.
        field.setAccessible(true);
        AdTemplate info = (AdTemplate) field.get(drawAd);
        // Only the first entry is returned, and a null template or an empty list gives null.
        if (info != null && info.adInfoList.size() > 0) {
            //返回广告方的信息
            return info.adInfoList.get(0);
        } else {
            return null;
        }
    }

    @Override
    protected void loadAfterInit() {
        KsLoadManager kuaishouLoader = KsAdSDK.getLoadManager();
        kuaishouLoader.loadDrawAd(buildScene(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt(""));
                // Only the first ad is used, and a null or empty list or a null first element
                // counts as a failure.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                        //视频播放完成
                        @Override
                        public void onVideoPlayEnd() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        }

                        //视频播放开始
                        @Override
                        public void onVideoPlayStart() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        }

                        //视频播放出错
                        @Override
                        public void onVideoPlayError() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        }

                        //广告被点击
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                            // Each forward to adListener is guarded, because it may be null.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        //广告展示
                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        //视频播放暂停
                        @Override
                        public void onVideoPlayPause() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        }

                        //视频播放恢复
                        @Override
                        public void onVideoPlayResume() {
                            LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        }
                    });
                    // The price is stored as the SDK ECPM divided by 100, so 1234 becomes 12.34,
                    // and a zero or negative ECPM leaves the previous price in place. This runs
                    // before onAdLoaded, so listeners that read the price already see it.
                    if(drawAd.getECPM()>0) {
                        setCurADSourceEcpmPrice(drawAd.getECPM() / 100d);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // On an empty result it moves on to the next source and then records the
                    // failure, the same order the onError path uses.
                    loadNext();
                    loadFailStat(StringCipher.encrypt(""));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + errorCode + StringCipher.encrypt("") + errorMsg);
                loadNext();
                loadFailStat(errorCode + StringCipher.encrypt("") + errorMsg);
            }
        });
    }

    /**
     * Returns true because the load callback supplies a price taken from getECPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
