/*
 * Loads and shows an MBridge banner for one ad position through the bidding loader base. doLoad
 * builds the banner view and its listener, and the listener passes load, impression, click and
 * close events to adListener. doShow later attaches the loaded view to the container from params.
 * The base class drives the lifecycle: onPause and onResume are forwarded to the view, and destroy
 * detaches and releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

public class MintegralBannerAd extends BiddingAdLoader {

    /**
     * Created in doLoad and reused by doShow, onPause, onResume and destroy, so each of these
     * checks for null first.
     */
    private MBBannerView bannerView;
    /**
     * Once either flag is set, later load failures are ignored, which keeps loadNext from running
     * twice for one load.
     */
    private boolean loaded=false;
    private boolean loadFailed=false;

    public MintegralBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String portionId) {
        super(context, adSource, adPositionItem, adListener, params, portionId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The view is removed from its parent before release so the container does not keep a
        // released view.
        if (bannerView != null) {
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView.release();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The view is attached only when it exists, has no parent and a container is present, so a
        // repeated show call does not add it twice.
        if (bannerView != null && bannerView.getParent() == null && params != null && params.getBannerContainer() != null) {
            // The SDK gets the activity through a WeakReference, so that reference alone does not
            // keep the activity alive.
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
            params.getBannerContainer().addView(bannerView);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public boolean isSupportCache() {
        // Caching and preloading are supported only while the inherited currentActivity is set.
        return currentActivity != null;
    }

    @Override
    public boolean isSupportPreLoad() {
        return currentActivity != null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerView!=null){
            bannerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView!=null){
            bannerView.onResume();
        }
    }

    @Override
    protected void doLoad() {
        // Falls back to 320 when the container is absent or not yet measured. For example, a
        // container 0 px wide leaves the width at 320.
        int bannerWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            // Usable width is the container's width minus its left and right padding.
            int width = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (width > 0) {
                bannerWidth = PxUtils.px2dip(width);
            }
        }
        bannerView = new MBBannerView(context);
        // A fixed 45 dp height is converted with dip2px, both for BannerSize and for the view's
        // layout height.
        float bannerHeight = 45;
        BannerSize bannerSize = new BannerSize(5, bannerWidth, PxUtils.dip2px(bannerHeight));
        bannerView.init(bannerSize, portionId, portionId2);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, PxUtils.dip2px(bannerHeight)));
        // With a refresh time of 15 the banner can reload by itself, so the listener below may
        // fire more than once.
        bannerView.setRefreshTime(15);
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                // Marks the load as done and clears the inherited click and show-notified flags
                // before telling adListener.
                loaded = true;
                mIsClick = false;
                mIsNotifyShowEvent = false;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG,StringCipher.encrypt("")+s);
                // A failure after a success, or a second failure, returns early and does nothing
                // more.
                if (loaded||loadFailed){
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + s);
                loadNext();
                loadFailStat(s);
                loadFailed = true;
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // reportWin runs on every impression, after adListener hears of the show.
                reportWin();
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {

            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {

            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }
        });
        // With no bid token the banner loads normally. Otherwise it loads the bid with that token.
        if (TextUtils.isEmpty(bidToken)) {
            bannerView.load();
        } else {
            bannerView.loadFromBid(bidToken);
        }
    }
}
