/*
 * Shows text through one lazily created, app-wide Toast that both show methods reuse, updating its
 * text each time. Both show methods post their work through HandlerThreadUtils.runOnMainThread.
 * Toasts are built by makeToast, which applies HookedToast on API level 25.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils {
    
    /**
     * Shared by both show methods and created from the application context, so it does not hold on
     * to the caller's context.
     */
    private static Toast sToast;
    
    public static void showToast(Context context, String text) {
        HandlerThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (sToast == null) {
                    synchronized (ToastUtils.class) {
                        if (sToast == null) {
                            sToast = ToastUtils.makeToast(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                        }
                    }
                }
                sToast.setText(text);
                sToast.show();
            }
        }, false);
    }
    
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // Only API level 25 (N_MR1) gets HookedToast.hook; every other level uses the plain toast.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            HookedToast.hook(toast);
        }
        return toast;
    }
    
    public static Toast makeToastFromRes(Context context, @StringRes int resId, int duration) {
        return ToastUtils.makeToast(context, context.getResources().getText(resId), duration);
    }

    public static void showToastWithDuration(Context context, String text, boolean isLong) {
        HandlerThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (sToast == null) {
                    synchronized (ToastUtils.class) {
                        if (sToast == null) {
                            // isLong only counts when this call creates the shared toast; later
                            // calls keep the duration chosen then, so a first call with true makes
                            // every later toast long.
                            sToast = ToastUtils.makeToast(context.getApplicationContext(), "", isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                        }
                    }
                }
                sToast.setText(text);
                sToast.show();
            }
        }, false);
    }
}
