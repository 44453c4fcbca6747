/*
 * Shows one short floating tip as a window over the top activity, and removes it again. The tip is
 * a message with either an image loaded from a URL or a drawable icon. show first drops any
 * earlier tip through dismiss, so the single field tracks at most one tip view. It then inflates
 * the layout, fills it and adds it through the top activity's WindowManager. The view is held only
 * weakly, and exceptions from adding or removing it are caught and printed. One lazily created
 * instance is shared by all callers.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.obraren.app.StringCipher;
import com.obraren.tool.base.R;
import com.obraren.tool.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public class FloatingTipManager {
    /**
     * volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile FloatingTipManager instance;
    /**
     * A vertical offset of 100 dp, converted to pixels once at class load and measured from the
     * top edge set by the gravity in createLayoutParams.
     */
    private static final int OFFSET_Y = SizeUtils.dp2px(100);
    private WeakReference<View> tipViewRef;

    private FloatingTipManager() {
    }

    public static FloatingTipManager getInstance() {
        if (instance == null) {
            synchronized (FloatingTipManager.class) {
                if (instance == null) {
                    instance = new FloatingTipManager();
                }
            }
        }
        return instance;
    }

    public void showWithImage(CharSequence text, String imgUrl) {
        // -1 means no drawable; the URL decides the icon.
        show(true, text, imgUrl, -1);
    }

    public void showWithIcon(CharSequence text, @DrawableRes int resId) {
        // With withImage false, the empty URL is ignored and resId is used; passing -1 keeps the
        // layout's own icon.
        show(false, text, "", resId);
    }

    private void show(boolean withImage, CharSequence text, String imgUrl, @DrawableRes int resId) {
        // Empty text, or an image tip without a URL, returns before dismiss, so any current tip
        // stays on screen.
        if (TextUtils.isEmpty(text)) return;
        if (withImage && TextUtils.isEmpty(imgUrl)) return;
        dismiss();

        // The old tip has already been dismissed here, so with no top activity the call ends with
        // nothing shown.
        final Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) return;
        // Inflated with a null parent because the window manager, not a view group, hosts the
        // view.
        tipViewRef = new WeakReference<>(LayoutInflater.from(topActivity).inflate(R.layout.huyi_window_video_tip, null));
        TextView tvMessage = tipViewRef.get().findViewById(R.id.tv_message);
        tvMessage.setText(text);

        ImageView ivIcon = tipViewRef.get().findViewById(R.id.iv_icon);
        if (withImage) {
            Glide.with(topActivity).load(imgUrl).into(ivIcon);
        } else {
            // A resId of -1 keeps whatever icon the layout defines.
            if (resId != -1) {
                ivIcon.setImageResource(resId);
            }
        }
        tipViewRef.get().setLayoutParams(createLayoutParams());

        try {
            final WindowManager windowManager = getWindowManager();
            if (windowManager == null) return;
            windowManager.addView(tipViewRef.get(), createLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSPARENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = OFFSET_Y;
        params.gravity = Gravity.START | Gravity.TOP;
        params.windowAnimations = 0;
        // Not focusable and not touchable, so the tip takes no input and touches pass through to
        // the activity below.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        return params;
    }

    private WindowManager getWindowManager() {
        final Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) return null;
        // Looks up the service from the current top activity on each call, so dismiss uses
        // whichever activity is on top at that moment.
        return (WindowManager) topActivity.getSystemService(StringCipher.encrypt(""));
    }

    public void dismiss() {
        if (tipViewRef == null) return;
        final WindowManager windowManager = getWindowManager();
        // Only a view that is still alive and attached, meaning it has a non-null parent, is
        // removed; in every case the reference is cleared afterwards.
        if (tipViewRef.get() != null && tipViewRef.get().getParent() != null && windowManager != null) {
            try {
                windowManager.removeView(tipViewRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tipViewRef.clear();
        ThreadUtils.removeCallbacks(this::dismiss);
    }
}
