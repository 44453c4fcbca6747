/*
 * Supplies do-nothing defaults for the PopupEventListener callbacks it implements, so a subclass
 * overrides only the hooks it needs. By default the animation offset is zero, show and layout are
 * not intercepted, the point offset is null and the position callback does nothing.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public abstract class PopupListenerAdapter<P extends BasePopupWindow> implements PopupEventListener<P> {
    @Override
    public int getAnimationOffset(int contentOffset, boolean isToBottom, int currentMatchParentOffset) {
        return 0;
    }

    @Override
    public boolean onInterceptShow(P popup, View target, int showOffsetX, int showOffsetY) {
        return false;
    }

    @Override
    public Point getPointOffset(P popup, View target, int showOffsetX, int showOffsetY) {
        return null;
    }

    @Override
    public boolean onInterceptLayout(P popup, PopupWindow window, View v, int sourceOffsetWidth, int sourceOffsetHeight, int targetOffsetWidth) {
        return false;
    }

    @Override
    public void onShowPosition(P popup, View target, Point point, int popupWidth, int popupHeight) {

    }
}
