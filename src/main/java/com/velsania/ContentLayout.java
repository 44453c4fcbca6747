/*
 * RelativeLayout that shows one banner at a time. showContent looks up or creates a
 * ContentBannerAdLoader for the key, hides every other child view, then asks that loader to load.
 * Each loader takes the listener that is current when it is created, so call setListener before
 * showContent. destroy releases every loader and drops the map, after which showContent must not
 * be called.
 */
package com.velsania;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地数据容器
 * 显示模式：同一时刻只显示一个广告对象
 *
 */

public final class ContentLayout extends RelativeLayout {

    /**
     * Because ContentKey keeps identity equality, only the same key instance reuses a cached
     * loader. A new instance with equal text creates another loader.
     */
    private Map<Keyed, ContentBannerAdLoader> holders = new HashMap<>();

    private SelectionListener listener;

    public ContentLayout(Context context) {
        this(context, null);
    }

    public void showContent(ContentKey key) {
        if (key == null) {
            return;
        }

        ContentBannerAdLoader adHolder = holders.get(key);
        // Later setListener calls do not reach loaders that already exist.
        if (adHolder == null) {
            adHolder = new ContentBannerAdLoader(this, key);
            adHolder.setAdListener2(listener);
            holders.put(key, adHolder);
        }
        View adView = adHolder.getAdView();

        // 隐藏其他广告视图
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (adView == view || view == null) {
                continue;
            }
            if(view.getVisibility()==View.INVISIBLE){
                continue;
            }
            // INVISIBLE rather than GONE, so hidden banners keep their layout space and the
            // visible one does not shift.
            view.setVisibility(View.INVISIBLE);
        }

        adHolder.loadAd(); // 显示当前广告
    }

    public interface SelectionListener {
        void onKeySelected(Keyed keyed);
    }

    public ContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        if (holders != null) {
            for (Keyed keyed : holders.keySet()) {
                ContentBannerAdLoader loader2 = holders.get(keyed);
                if (loader2 != null) {
                    loader2.release();
                }
            }
            holders.clear();
            // A repeated destroy call skips the release loop because of the null check above.
            holders = null;
        }

        listener = null;
    }

}
