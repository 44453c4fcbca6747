/*
 * When the refresh view is a CoordinatorLayout, turns off nested scrolling in the kernel's refresh
 * content and reports offset changes of each direct AppBarLayout child to the callback as top and
 * end flags. Other view types are left untouched. Any Throwable during setup is swallowed, so the
 * caller continues without the listeners.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 遍历子View找到 AppBarLayout, 添加 onOffsetChangedListener
 */
public class AppBarScrollHelper {

    public static void applyCoordinatorScroll(View refreshView, RefreshKernel kernel, ScrollCallback callback) {
        try {
            if (refreshView instanceof CoordinatorLayout) {
                kernel.getRefreshContent().setEnableNestedScroll(false);
                // 为直接子 AppBarLayout 添加偏移监听
                addOffsetListeners((ViewGroup) refreshView, callback);
            }
        } catch (Throwable ignore) {}
    }

    private static void addOffsetListeners(ViewGroup v, ScrollCallback callback) {
        // Only direct children are examined, from last to first, and each AppBarLayout gets a new
        // listener; calling this again adds more listeners rather than replacing the old ones.
        for (int i = v.getChildCount() - 1; i >= 0; --i) {
            View view = v.getChildAt(i);
            if (view instanceof AppBarLayout) {
                AppBarLayout appBar = (AppBarLayout) view;
                appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout layout, int offset) {
                        // The offset is 0 when fully expanded and falls to minus the total scroll
                        // range when collapsed; with a range of 200, offset 0 gives top=true and
                        // end=false, while offset -200 gives top=false and end=true because
                        // -200+200 <= 0.
                        boolean top = offset >= 0;
                        boolean end = offset + layout.getTotalScrollRange() <= 0;
                        callback.onScroll(top, end);
                    }
                });
            }
        }
    }

}
