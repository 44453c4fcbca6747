/*
 * Shows two overlay windows that guide the user through a list of permissions: a step indicator at
 * the top centre and an entrance button at the bottom right. setPermissions() must be called
 * before show(), because show() sizes the step indicator from the permission list. After that,
 * each updatePermissionStep() call moves the indicator to the matching step. removeViews()
 * detaches both views and resets the cycle. Tapping the entrance opens PermissionGuideActivity for
 * whichever permission id was last passed to updatePermissionStep().
 */
package com.test.rommatch.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.imusic.ringshow.accessibilitysuper.permissionfix.WindowStateChecker;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.view.HandFloatGuideEntranceView;
import com.test.rommatch.view.HandFloatStepView;

import java.util.ArrayList;

public class FloatGuideManager {

    /**
     * Obtained from the application context on the first show() and reused afterwards. It is null
     * until then, which is why removeViews() checks it before touching any view.
     */
    private WindowManager windowManager;

    private HandFloatStepView stepView;
    private HandFloatGuideEntranceView guideEntranceView;
    /**
     * Set true by show() once the permission check passes, and set back to false only by
     * removeViews(). It limits show() to one run per cycle and turns updatePermissionStep() into a
     * no-op before show().
     */
    private boolean shown;
    private ArrayList<AutoPermission> permissions;
    /**
     * The entrance click reads this at click time, so the guide opens for the step that is current
     * at that moment, not the one current at show().
     */
    private int currentPermissionId;
    private static FloatGuideManager instance;

    /**
     * Creates the single shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static FloatGuideManager getInstance() {
        if (instance == null) {
            instance = new FloatGuideManager();
        }

        return instance;
    }

    /**
     * Window for the entrance button, anchored bottom-right at its content size.
     * FLAG_NOT_FOCUSABLE together with FLAG_NOT_TOUCH_MODAL sends key input, and touches outside
     * the view, to the screen underneath.
     */
    private WindowManager.LayoutParams createEntranceLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for overlays; TYPE_PHONE is
        // the overlay type for earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    /**
     * Same window setup as the entrance, but anchored top centre for the step indicator.
     */
    private WindowManager.LayoutParams createStepLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    /**
     * Removes only the views that are currently attached, so calling it twice, or after the
     * entrance has hidden itself, does nothing extra. Clearing shown lets the next show() build
     * both views again.
     */
    public void removeViews() {
        if (windowManager != null) {
            if (stepView != null && stepView.isAttachedToWindow()) {
                windowManager.removeView(stepView);
            }
            if (guideEntranceView != null && guideEntranceView.isAttachedToWindow()) {
                windowManager.removeView(guideEntranceView);
            }
        }
        this.shown = false;
    }

    public void setPermissions(ArrayList<AutoPermission> permissions) {
        this.permissions = permissions;
    }


    /**
     * Finds permId's position in the permission list and moves the indicator there. For example,
     * with ids [5, 8, 2], permId 8 selects step 1. An id that is not in the list leaves the step
     * unchanged but still becomes currentPermissionId.
     */
    public void updatePermissionStep(int permId) {
        // Before the first show() both views are null, so this guard also keeps them from being
        // used.
        if (!shown) {
            return;
        }
        currentPermissionId = permId;
        for (int i = 0; i < permissions.size(); i++) {
            if (permId == permissions.get(i).getPermissionId()) {
                stepView.setCurrentStep(i);
                break;
            }
        }
        // The entrance's own hide() callback may have removed it. It is added back using the same
        // overlay-then-toast fallback as show().
        if (!guideEntranceView.isAttachedToWindow()) {
            WindowManager.LayoutParams layoutParams = createEntranceLayoutParams();
            try {
                windowManager.addView(guideEntranceView, layoutParams);
            } catch (Exception e) {
                // retry with a toast window when the overlay type is refused
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                try {
                    windowManager.addView(guideEntranceView, layoutParams);
                } catch (Exception e2) {

                }
            }
        }

    }

    /**
     * Builds and attaches both overlays once per cycle. Calls made while shown is already true
     * return at once.
     */
    public void show(Context context) {
        if (this.shown) {
            return;
        }
        // Continues only when WindowStateChecker returns 3 for these arguments. Any other result
        // leaves shown false, so a later call can try again.
        int state = WindowStateChecker.checkPermissionState(context, 1, 3);
        if (state != 3) {
            return;
        }

        // Set before the views are added. Even if every addView attempt fails, show() will not run
        // again until removeViews() is called.
        this.shown = true;
        if (windowManager == null) {

            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Builds new views on every show(), replacing any from an earlier cycle. The indicator
        // gets one step per permission in the list.
        stepView = new HandFloatStepView(context);
        stepView.setStepCount(permissions.size());
        WindowManager.LayoutParams layoutParams = createStepLayoutParams();
        try {
            windowManager.addView(stepView, layoutParams);
        } catch (Exception e) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            try {
                windowManager.addView(stepView, layoutParams);
            } catch (Exception e2) {

            }
        }

        // hide() removes only the entrance and leaves the step indicator on screen.
        // onEntranceClick() starts the guide activity using the context that was passed to show().
        guideEntranceView = new HandFloatGuideEntranceView(context, new HandFloatGuideEntranceView.EntranceListener() {
            @Override
            public void hide() {
                if (guideEntranceView != null && guideEntranceView.isAttachedToWindow()) {
                    windowManager.removeView(guideEntranceView);
                }
            }

            @Override
            public void onEntranceClick() {
                PermissionGuideActivity.startPermissionGuideActivity(currentPermissionId, context);
            }
        });
        layoutParams = createEntranceLayoutParams();
        try {
            windowManager.addView(guideEntranceView, layoutParams);
        } catch (Exception e) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            try {
                windowManager.addView(guideEntranceView, layoutParams);
            } catch (Exception e2) {

            }
        }
    }
}
