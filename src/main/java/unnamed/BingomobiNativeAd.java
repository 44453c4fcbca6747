/*
 * Adapts an ad network's recycler-style native ad object to the SDK's NativeAd contract. The
 * getters forward the title, content, icon, source and interaction type from the wrapped object.
 * doRegister binds the ad to the caller's views and passes whatever activity setActivity last
 * stored, which is null if it was never called. Clicks reported by the network are forwarded
 * through notifyAdClick to the listener given to the constructor.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class BingomobiNativeAd extends NativeAd<RecyclerAdData> {


    /**
     * Stored by setActivity and handed to bindAdToView; it stays null until setActivity runs.
     */
    private Activity activity;

    public BingomobiNativeAd(RecyclerAdData recyclerNativeObject, @Nullable IAdListener iAdListener) {
        super(recyclerNativeObject, iAdListener);
    }

    @Override
    public String getSourceType() {
        return "bingomobi";
    }

    @Override
    public void doRegister(@NonNull ViewGroup parent, @NonNull List<View> clickViews) {
        // Without a wrapped ad or at least one click view there is nothing to bind, so
        // registration is skipped.
        if (mNativeAdObj == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }
        // When no parent is passed, the first click view is used if it is itself a ViewGroup, and
        // otherwise its parent is used. If that view has no parent, registration stops.
        if (parent != null) {
        } else if (clickViews.get(0) instanceof ViewGroup) {
            parent = (ViewGroup) clickViews.get(0);
        } else if (clickViews.get(0).getParent() == null) {
            // 如果没有传Parent，又没有ClickView时，直接返回。
            return;
        } else if (clickViews.get(0).getParent() instanceof ViewGroup) {
            parent = (ViewGroup) clickViews.get(0).getParent();
        } else {
            parent = (ViewGroup) clickViews.get(0).getParent();
        }
        List<View> clickViewsList = new ArrayList<>(clickViews);
        // The ad is bound to the grandparent of the resolved parent. It receives a new list
        // holding the caller's click views, so later changes to the caller's list do not alter
        // what was bound.
        mNativeAdObj.bindAdToView(activity, (ViewGroup) parent.getParent(), clickViewsList, new RecylcerAdInteractionListener() {
            @Override
            public void onAdClicked() {
                notifyAdClick();
            }
        });
        // 如果是视频广告
        if (mNativeAdObj.getAdPatternType() == 2) {
            mNativeAdObj.bindMediaView(parent, new RecyclerAdMediaListener() {
                @Override
                public void onVideoLoaded() {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoError() {
                }

                @Override
                public void onVideoCompleted() {
                }
            });
        }
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getContent(); // 文字描述
    }

    @Override
    public String getBtnText() {
        // Interaction type 1 marks a download ad, which gets the download label and makes isIsApp
        // true; any other type gets the view-details label.
        return mNativeAdObj.getInteractionType() == 1 ? "下载" : "查看详情";
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public View getAdvancedView() {
        return null;
    }


    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once on the first call and cached in mImageUrlList. Only the first image URL is
        // kept, and the list stays empty when the ad has no images.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            String[] imgUrls = mNativeAdObj.getImgUrls();
            if (imgUrls != null && imgUrls.length > 0) {
                String coverUrl = imgUrls[0];

                mImageUrlList.add(coverUrl);
            }
        }

        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getFrom();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
