/*
 * Static helpers around InputMethodManager: show, hide, toggle and delayed show of the soft
 * keyboard, plus a global-layout listener that infers keyboard visibility from how much of the
 * root view the visible window frame covers. Each call fetches the system service from a view's or
 * a context's Context; the hide methods catch and print any exception instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘工具类
 * 系统键盘显示，隐藏工具类，监听键盘弹出隐藏方法
 */
public class KeyboardUtils {




    /**
     * 显示键盘
     *
     * @param v view
     */
    public static void showKeyboard(View v) {
        InputMethodManager m = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (m != null) {
            // SHOW_IMPLICIT marks the request as not explicitly asked for by the user, so the
            // system may decline it.
            m.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }

    }
    /**
     * 隐藏键盘
     *
     * @param v view
     */
    public static void hideKeyboard(View v) {
        try {
            InputMethodManager m =
                    (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (m != null) {
                // Flags 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS, so the keyboard is
                // hidden however it was shown.
                m.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void toggleKeyboard(Context context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if hidden, otherwise hides it unless it was shown with SHOW_FORCED.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }



    /**
     * 监听键盘弹出隐藏
     *
     * @param rootView rootView
     * @param listener listener
     */
    public static void observeKeyboardVisibility(final View rootView, final KeyboardVisibilityListener listener) {
        if (rootView == null || listener == null) {
            return;
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // State kept per registration across layout passes: a reused rect, the last computed
            // height and the last reported visibility.
            Rect frame = new Rect();
            int lastKeyboardHeight = -1;
            boolean lastVisible = false;

            public void onGlobalLayout() {
                frame.setEmpty();
                rootView.getWindowVisibleDisplayFrame(frame);
                final int windowHeight = frame.height();
                final int rootViewHeight = rootView.getHeight();
                // For example, a root height of 2000 and a visible frame of 1400 give a keyboard
                // height of 600.
                final int keyboardHeight = rootViewHeight - windowHeight;

                if (lastKeyboardHeight != keyboardHeight) {
                    // Open when the frame covers under 75% of the root: 1400/2000 = 0.7 counts as
                    // open, 1600/2000 = 0.8 as closed. The listener fires only when that boolean
                    // flips, so a height change while staying open is not reported, and a closed
                    // keyboard on the first pass reports nothing.
                    final boolean isVisible = (windowHeight * 1f / rootViewHeight * 1f) < 0.75f;
                    if (isVisible != lastVisible) {
                        listener.onVisibilityChanged(keyboardHeight, isVisible);
                        lastVisible = isVisible;
                    }
                }
                // Recorded on every pass, so each pass compares against the previous pass's
                // height.
                lastKeyboardHeight = keyboardHeight;
            }
        });

    }


    public interface KeyboardVisibilityListener {

        void onVisibilityChanged(int keyboardHeight, boolean isOpen);
    }





    public static void hideKeyboardFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Uses the decor root view, so the token is the activity window's, whichever view in it
        // has focus.
        View v = activity.getWindow().getDecorView().getRootView();
        try {
            InputMethodManager m =
                    (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (m != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard up that was shown with SHOW_FORCED.
                m.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboardDelayed(final View v, long delay) {
        if (v == null) {
            return;
        }
        // Runs showKeyboard on the view's message queue after delay milliseconds.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(v);
            }
        }, delay);
    }
}
