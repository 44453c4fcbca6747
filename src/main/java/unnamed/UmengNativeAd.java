/*
 * Adapts a Umeng UMNativeAD to the SDK's NativeAd type. doRegister binds the ad only when the
 * render container sits directly inside a UMNativeLayout. Umeng click, exposure and error
 * callbacks are mapped to notifyAdClick, notifyAdShow and notifyAdShowFailed, and errors are also
 * sent to the owning loader. The getters read text and URLs from the Umeng object or return fixed
 * values, and releaseAd destroys it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.union.UMNativeAD;
import com.umeng.union.widget.UMNativeLayout;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.umengcore.R;

import java.util.ArrayList;
import java.util.List;

public class UmengNativeAd extends NativeAd<UMNativeAD> {

    private BaseNativeAdLoader baseNativeAdLoader;

    public UmengNativeAd(BaseNativeAdLoader baseNativeAdLoader, UMNativeAD nativeAdObj, @Nullable IAdListener adListener) {
        super(nativeAdObj, adListener);
        this.baseNativeAdLoader = baseNativeAdLoader;
        setAdListener(adListener);
    }

    @Override
    public void doRegister(@Nullable ViewGroup parentView, @NonNull View clickView) {

        // Only the container's direct parent is checked; the parentView argument is not used.
        ViewParent parent = render.getAdContainer().getParent();

        UMNativeLayout umNativeLayout;
        if (parent instanceof UMNativeLayout) {
            umNativeLayout = (UMNativeLayout) parent;
        } else {
            umNativeLayout = null;
        }

        if (umNativeLayout != null) {
            ArrayList<View> list = new ArrayList<>();
            // Only clickView is registered as clickable.
            list.add(clickView);
            mNativeAdObj.setAdEventListener(new UMNativeAD.ADEventListener() {
                @Override
                public void onClicked(View view) {
                    notifyAdClick();
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    ErrorInfo info = new ErrorInfo(code, message);
                    // The loader is told of the error before the ad listeners.
                    baseNativeAdLoader.showError(info);
                    notifyAdShowFailed(info);

                }

                @Override
                public void onExposed() {
                    notifyAdShow();
                }
            });
            mNativeAdObj.bindView(umNativeLayout.getContext(), umNativeLayout, list);

        } else {
            // Code -1 marks the case where the container is not inside a UMNativeLayout, so
            // nothing is bound.
            ErrorInfo errorInfo = new ErrorInfo(-1, StringCipher.encrypt(""));
            baseNativeAdLoader.showError(errorInfo);
            notifyAdShowFailed(errorInfo);
        }

    }

    @Override
    public void unRegisterView() {
    }

    @Nullable
    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getContent();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> imgList = new ArrayList<>();
        // The list always holds exactly one entry, whatever getImageUrl returns.
        imgList.add(mNativeAdObj.getImageUrl());
        return imgList;
    }

    @Override
    public String getBtnText() {
        return StringCipher.encrypt("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getSource() {
        // No source is available from the Umeng object, so this is always null.
        return null;
    }

    @Override
    public String getSourceType() {
        return StringCipher.encrypt("");
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    public void releaseAd() {

        // The null check lets this be called safely more than once; unRegisterView does not call
        // it.
        if (mNativeAdObj != null) {
            mNativeAdObj.destroy();
        }

    }

    @Override
    public int getAdTag() {
        // Returns a drawable resource id from the Umeng module, used as the ad tag image.
        return R.drawable.sceneadsdk_umeng_ad_tag;
    }
}
