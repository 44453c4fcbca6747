/*
 * Defines the contract for the content view inside a refresh layout. It exposes the real and
 * scrollable views, reports and toggles load-more, and is bound to a RefreshKernel with optional
 * fixed header and footer views. It also moves the content by an offset, builds animator listeners
 * for that movement and receives touch events.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Implementations must return non-null views from getView and getScrollableView, as the NonNull
 * annotations require.
 */
public interface RefreshContent {
    /**
     * 获取真实的视图
     */
    @NonNull
    View getView();

    /**
     * 获取真实的ScrollableView
     */
    @NonNull
    View getScrollableView();


    /**
     * 是否能够加载更多
     */
    boolean canLoadMore();

    /**
     * 设置内容不满一页时是否启用加载更多
     */
    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    /**
     * 是否开启了加载更多功能
     */
    boolean isLoadMoreEnabled();

    /**
     * 绑定刷新布局
     */
    void bindLayout(RefreshKernel refreshKernel, View fixedHeader, View fixedFooter);

    /**
     * 设置滚动位置判断接口
     */
    void setScrollBoundaryDecider(ViewVisibilityPolicy viewVisibilityPolicy);

    /**
     * 移动内容视图
     */
    void moveContent(int y, int duration, int isDragging);

    /**
     * 创建视图移动动画的更新监听器
     */
    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(final int height);

    /**
     * 处理触摸事件
     */
    void handleTouchEvent(MotionEvent e);
}
