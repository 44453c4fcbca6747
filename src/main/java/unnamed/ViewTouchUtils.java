/*
 * Static helpers that walk the view tree under a touch point to find out whether the views there
 * can scroll vertically. isPointInChild converts a point from parent coordinates into a child's
 * coordinates and reports whether the child contains it. canScrollFromPoint and isPointScrollable
 * recurse into the child under the point, shifting the caller's PointF into that child's space and
 * shifting it back afterwards. canScrollUp and canScrollDown use canScrollVertically from API 14
 * and list or scroll positions below that.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewTouchUtils {

    /**
     * 判断触摸点是否在view中
     */
    public static boolean isPointInChild(@NonNull final View parent, @NonNull final View child, final float x, final float y, final PointF offset) {
        // Children that are invisible or gone never contain the point.
        if (child.getVisibility() != View.VISIBLE) return false;

        final float[] childPoint = new float[]{x, y};
        // Example: x = 50 with parent scrollX 0 and child left 30 gives a child-space x of 20 and
        // an offset of -30.
        childPoint[0] += parent.getScrollX() - child.getLeft();
        childPoint[1] += parent.getScrollY() - child.getTop();

        // The right and bottom edges are exclusive, because the size is right minus left and
        // bottom minus top.
        final boolean contains = childPoint[0] >= 0 && childPoint[1] >= 0
                && childPoint[0] < (child.getRight() - child.getLeft())
                && childPoint[1] < (child.getBottom() - child.getTop());

        // The offset is written only on a hit. On a miss it keeps whatever values it held before.
        if (contains && offset != null) {
            offset.set(childPoint[0] - x, childPoint[1] - y);
        }
        return contains;
    }

    /**
     * 是否能向上滑动
     */
    public static boolean canScrollUp(@NonNull final View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // A negative direction checks scrolling toward the top of the content.
            return view.canScrollVertically(-1);
        }
    }

    /**
     * 是否能向下滑动
     */
    public static boolean canScrollDown(@NonNull final View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                final int childCount = absListView.getChildCount();
                return childCount > 0
                        && (absListView.getLastVisiblePosition() < childCount - 1
                        || absListView.getChildAt(childCount - 1).getBottom() > absListView.getPaddingBottom());
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            return view.canScrollVertically(1);
        }
    }

    /**
     * 判断view是否能滑动
     */
    public static boolean canScrollFromPoint(@NonNull View parent, @Nullable PointF point, boolean allowUpAndScrolled) {
        // A visible parent that can scroll down returns false before its children are examined.
        if (canScrollDown(parent) && parent.getVisibility() == View.VISIBLE) {
            return false;
        }

        // Children are tested from the first index onward, and the first one containing the point
        // decides the result. A child tagged "fixed" gives false. A locked parent skips the
        // children entirely.
        if (parent instanceof ViewGroup && point != null && !ScrollStateUtils.isScrollLocked(parent)) {
            final ViewGroup parentViewGroup = (ViewGroup) parent;
            final int count = parentViewGroup.getChildCount();
            final PointF offset = new PointF();

            for (int i = 0; i < count; i++) {
                final View child = parentViewGroup.getChildAt(i);
                if (ViewTouchUtils.isPointInChild(parentViewGroup, child, point.x, point.y, offset)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    } else {
                        // The point is shifted into the child's coordinates for the recursive call
                        // and shifted back afterwards, so the caller's PointF ends up unchanged.
                        point.offset(offset.x, offset.y);
                        boolean result = ViewTouchUtils.canScrollFromPoint(child, point, allowUpAndScrolled);
                        point.offset(-offset.x, -offset.y);
                        return result;
                    }
                }
            }
        }

        // Reached when there is no ViewGroup, no point, a locked parent or no child under the
        // point.
        return allowUpAndScrolled || canScrollUp(parent);
    }

    /**
     * 判断触摸点是否竖向能滑动
     *
     * @param parent 父view
     * @param point  触摸点
     * @return 是否可滚动
     */
    public static boolean isPointScrollable(@NonNull View parent, @Nullable PointF point) {
        // Mirrors canScrollFromPoint with the directions swapped: a visible parent that can scroll
        // up gives false.
        if (canScrollUp(parent) && parent.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (parent instanceof ViewGroup && point != null) {
            final ViewGroup parentViewGroup = (ViewGroup) parent;
            final int count = parentViewGroup.getChildCount();
            final PointF offset = new PointF();

            // Walks from the last child to the first, so on overlap a later child, which is drawn
            // above earlier ones by default, wins.
            for (int i = count; i > 0; i--) {
                final View child = parentViewGroup.getChildAt(i - 1);
                if (ViewTouchUtils.isPointInChild(parentViewGroup, child, point.x, point.y, offset)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    } else {
                        point.offset(offset.x, offset.y);
                        boolean result = ViewTouchUtils.isPointScrollable(child, point);
                        point.offset(-offset.x, -offset.y);
                        return result;
                    }
                }
            }
        }
        // True when no child under the point objected.
        return true;
    }
}
