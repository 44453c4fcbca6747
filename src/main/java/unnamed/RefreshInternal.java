/*
 * Defines the contract for a refresh or load component. It exposes its view, a SpinnerStyle and
 * theme colors, and receives callbacks carrying heights, offsets and drag fractions from the
 * layout. Most methods are marked RestrictTo, so only the library or subclasses should call them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * [核心接口]「刷新」或「加载」组件的规范和协议
 */
public interface RefreshInternal extends RefreshStateListener {

    /**
     * 组件对应的视图
     */
    @NonNull
    View getView();

    /**
     * 样式
     */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * 设置 - 主题颜色
     *
     * @param colors 颜色值
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * Hands the component the RefreshKernel together with its height and an extra extendHeight;
     * the later callbacks take the same height values.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);
    /**
     * fraction and offset describe how far the component has been dragged; collisionHeight is
     * passed along with them.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(float fraction, int offset, int collisionHeight);
    /**
     * byUser separates a release by the user from other releases; the remaining values match those
     * of onMoving plus extendHeight.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(boolean byUser, float fraction, int offset, int collisionHeight, int extendHeight);
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout layout, int collisionHeight, int extendHeight);
    /**
     * The layout calls this with the outcome, and the int it returns goes back to the caller.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull RefreshLayout layout, boolean success);
    /**
     * This is the only callback here without RestrictTo, so code outside the library may also
     * query it.
     */
    boolean isSupportHorizontalDrag();
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onHeaderStart(@NonNull RefreshLayout refreshLayout, int collisionHeight, int extendHeight);
}
