/*
 * Decorates an INativeAdRender by wrapping its ad container in a UMNativeLayout. getAdContainer
 * returns that layout, and every other method forwards unchanged to the delegate. The constructor
 * performs the view-tree surgery, so the wrapper must be built after the delegate's container
 * exists.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.umeng.union.widget.UMNativeLayout;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

public class UMNativeRenderWrapper implements INativeAdRender {

    protected final INativeAdRender delegate;
    protected final UMNativeLayout nativeLayout;

    /**
     * If the old container is already attached, the new layout takes its exact slot (same index,
     * same layout params) and the old container then fills the layout. If it is not attached, the
     * layout has no parent, and the caller must attach getAdContainer()'s result itself.
     */
    public UMNativeRenderWrapper(INativeAdRender delegate) {
        this.delegate = delegate;
        ViewGroup oldContainer = delegate.getAdContainer();
        nativeLayout = new UMNativeLayout(oldContainer.getContext());
        if (oldContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) oldContainer.getParent();
            // The index must be read before removeView, or it would be lost.
            int index = parent.indexOfChild(oldContainer);
            parent.removeView(oldContainer);
            // The original layout params are read here, before the next line replaces them with
            // MATCH_PARENT for use inside the new layout.
            parent.addView(nativeLayout, index, oldContainer.getLayoutParams());
            oldContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // This works only once the container has no parent, which the removal above ensures for
        // the attached case, because a view with a parent cannot be added elsewhere.
        nativeLayout.addView(oldContainer);
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        // Unchecked cast: asking for a ViewGroup type that UMNativeLayout is not throws
        // ClassCastException at the call site.
        return (T) nativeLayout;
    }

    @Override
    public int getAdContainerLayout() {
        return delegate.getAdContainerLayout();
    }

    @Override
    public ImageView getAdTagIV() {
        return delegate.getAdTagIV();
    }

    @Override
    public TextView getAdTitleTV() {
        return delegate.getAdTitleTV();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return delegate.getBannerContainer();
    }

    @Override
    public ImageView getBannerIV() {
        return delegate.getBannerIV();
    }

    @Override
    public TextView getBtnTV() {
        return delegate.getBtnTV();
    }

    @NonNull
    @Override
    public View getClickView() {
        return delegate.getClickView();
    }

    @Override
    public View getCloseBtn() {
        return delegate.getCloseBtn();
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }

    @Override
    public TextView getDesTV() {
        return delegate.getDesTV();
    }

    @Override
    public ImageView getIconIV() {
        return delegate.getIconIV();
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        delegate.setDisplayMarquee(displayMarquee);
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        delegate.setEnableDownloadGuide(enableDownloadGuide);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        delegate.setNativeDate(nativeAd);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        delegate.setWrapHeight(wrapHeight);
    }
}
