/*
 * Loads a splash ad through the TTAdNative SDK, keeps the loaded ad, and on show attaches its
 * splash view to the banner container taken from params. When the position config sets useIcon,
 * loading builds a slot sized to that container and registers a ClickEyeListener with the shared
 * SplashClickEye singleton, which animates a small view into the activity's content. Load errors
 * and timeouts go to loadNext and loadFailStat. Loaded, shown, clicked, skipped and time-over
 * events go to adListener. getReflectTarget and getAdvertisersInformation both read splashAd, so
 * they need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TTSplashAdWorker extends BaseTtAdLoader {

    /**
     * Set only in onSplashAdLoad and null until a load succeeds; doShow and
     * getAdvertisersInformation depend on it.
     */
    private TTSplashAd splashAd;

    /**
     * Copied from the position config at construction. It selects the click-eye branch in loadAd
     * and enables the support report after skip or time-over.
     */
    private boolean useIcon;

    /**
     * Created by showSplashWithClickEye; the click handler reads its view to remove it.
     */
    private ClickEyeListener clickEyeListener;
    private SplashClickEye clickEyeManager;

    public TTSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String bidId) {
        super(context, adSource, positionConfigItem, listener, params, bidId);
        useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Wires click-eye only when both the ad and its view exist and the context is an Activity,
     * because the listener needs the activity's content view and the manager needs its decor view.
     * Otherwise it only logs.
     */
    private void showSplashWithClickEye(TTSplashAd ttSplashAd, View v) {
        if (ttSplashAd != null && v != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) this.context;
                clickEyeListener = new ClickEyeListener(activity, ttSplashAd, params.getBannerContainer(), params.isShouldShowTTSplashAnim());
                ttSplashAd.setSplashClickEyeListener(clickEyeListener);
                clickEyeManager = SplashClickEye.getInstance();
                clickEyeManager.setSplashAd(ttSplashAd, v, activity.getWindow().getDecorView());
            } else {
                LogUtils.loge(AD_LOG_TAG, StringCipher.decrypt(""));
            }
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        // The splash view is added only while it has no parent, so a repeated show does not add
        // the same view twice; Android throws when a view that already has a parent is added.
        if (splashAd != null && splashAd.getSplashView().getParent() == null && params != null) {
            if (params.getBannerContainer() != null) {
                params.getBannerContainer().addView(splashAd.getSplashView());
            }
        }
    }

    /**
     * Runs after skip or time-over. Only in useIcon mode does it log whether click-eye is
     * supported, and in debug builds an unsupported result also shows a toast.
     */
    private void reportClickEyeSupport() {
        //打印是否支持开屏点睛，调试模式下不支持时弹出提示
        if (useIcon) {
            boolean supportSplashClickEye = TTSplashUtil.isSupportSplashClickEye();
            String logContent = StringCipher.decrypt("") + supportSplashClickEye;
            LogUtils.logw(null, logContent);
            if (SceneAdSdk.isDebug() && !supportSplashClickEye) {
                Toast.makeText(context,logContent,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected String getRequestPath() {
        // Returns a bidding token computed from the default slot rather than a path.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
    }

    @Override
    protected Object getReflectTarget(){
        return splashAd;
    }
    /**
     * Reads a ciphered private field of the loaded ad, then invokes a ciphered no-argument method
     * on that object and casts its result to JSONObject. A missing member, a null splashAd or a
     * result of the wrong type surfaces as a Throwable for the caller.
     */
    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // 反射读取广告对象内部字段
        Field declaredField = splashAd.getClass().getDeclaredField(StringCipher.decrypt(""));
        declaredField.setAccessible(true);
        Object target = declaredField.get(splashAd);

        // 反射调用方法获取json
        Method method = target.getClass().getDeclaredMethod(StringCipher.decrypt(""));
        JSONObject result = (JSONObject) method.invoke(target);

        return result;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot;
        // In click-eye mode the slot starts at 1080x1920. It switches to the container's laid-out
        // size when both sides are positive, or to the app screen size otherwise; for example, a
        // 720x0 container gets the screen size. With no container, 1080x1920 stays.
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = this.params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // A bid id is attached only on this branch; the other branch takes whatever
            // buildAdSlot builds.
            if(!TextUtils.isEmpty(bidId)){
                builder.withBid(bidId);
            }
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }
        TTAdNative ttAdNative = createTtAdNative();
        // The final 5000 is the load timeout handed to the SDK, after which onTimeout fires
        // instead of a load callback.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Hands over to the next source first, then records the code and message joined by
                // a ciphered separator.
                loadNext();
                loadFailStat(code + StringCipher.decrypt("") + message);
                LogUtils.logi(AD_LOG_TAG, StringCipher.decrypt(""));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.decrypt(""));
                // The ad is stored before listeners are wired and onAdLoaded fires, so a show
                // triggered from the loaded callback can find it.
                splashAd = ad;
                addExtras(splashAd.getMediaExtraInfo());
                if (useIcon) {
                    LogUtils.logw(AD_LOG_TAG, StringCipher.decrypt(""));
                    showSplashWithClickEye(splashAd, splashAd.getSplashView());
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringCipher.decrypt(""));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                //设置下载监听器和交互监听器
                splashAd.setDownloadListener(new AdDownloadListener(TTSplashAdWorker.this));
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        //移除点睛view
                        if (clickEyeListener != null && clickEyeListener.clickEyeView != null) {
                            TTSplashUtil.removeFromParent(clickEyeListener.clickEyeView);
                            clickEyeListener.clickEyeView = null;
                        }

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    // Skip is reported as closed, while time-over is reported as video finish;
                    // both first report click-eye support.
                    @Override
                    public void onAdSkip() {
                        reportClickEyeSupport();
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        reportClickEyeSupport();
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });
            }

            @Override
            public void onTimeout() {
                // A timeout is handled like an error: fall through to the next source and record
                // the failure.
                loadNext();
                loadFailStat(StringCipher.decrypt(""));
                LogUtils.logi(AD_LOG_TAG, StringCipher.decrypt(""));
            }
        }, 5000);
    }

    /**
     * Receives the SDK's click-eye callbacks. It records support in the shared manager, starts the
     * shrink animation when showAnim is set, and on finish removes the view and resets the
     * manager.
     */
    public static class ClickEyeListener implements ISplashClickEyeListener {
        /**
         * A SoftReference lets the activity be collected; attachClickEyeView returns early once it
         * is cleared.
         */
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        private View clickEyeView;//点睛View
        private View container;

        private boolean showAnim;

        public ClickEyeListener(Activity activity, TTSplashAd splashAd, View container, boolean anim) {
            activityRef = new SoftReference<Activity>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.showAnim = anim;
        }

        @Override
        public boolean isSupportSplashClickEye(boolean b) {
            //记录是否支持点睛，始终返回false
            SplashClickEye.getInstance().setShowing(b);
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            if (this.showAnim) {
                attachClickEyeView();
            }
        }

        private void attachClickEyeView() {
            // If the activity was collected, or the ad or container is missing, the animation is
            // skipped silently and clickEyeView stays null.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }
            SplashClickEye clickEye = SplashClickEye.getInstance();
            ViewGroup contentView = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
            // Animates from the container into the activity content view and, when the animation
            // ends, tells the SDK through splashClickEyeAnimationFinish.
            clickEyeView = clickEye.animateToTarget(container, contentView, contentView, new SplashClickEye.ClickEyeCallback() {
                @Override
                public void onStart(int animDuration) {
                }

                @Override
                public void onEnd() {
                    if (splashAd != null) {
                        splashAd.splashClickEyeAnimationFinish();
                    }
                }
            });
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            SplashClickEye clickEye = SplashClickEye.getInstance();
            boolean showing = clickEye.isShowing();
            // The view is removed only if animation was enabled and support was recorded as true.
            // The reset runs in every case, so the singleton starts clean for the next ad.
            if (this.showAnim && showing) {
                LogUtils.logi(null,StringCipher.decrypt(""));
                TTSplashUtil.removeFromParent(clickEyeView);
            }
            clickEye.reset();

        }
    }
}
