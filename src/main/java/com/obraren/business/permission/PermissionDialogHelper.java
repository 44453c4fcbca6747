/*
 * Lazily created singleton that decides whether to show a permission rationale dialog and reports
 * the outcome through DialogCallback. It also makes request builders and handles final results by
 * recording denials. showRationale exits at the first matching case, in this order: it calls
 * onGranted when the app is not restricted or the rationale is skipped. It calls onDenied when the
 * location tip, or any given permission, is still inside the duration window. It does nothing
 * while a dialog is already showing. Otherwise it shows a dialog whose two buttons call onProceed
 * or onDenied.
 */
package com.obraren.business.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.app.StringCipher;

import java.util.List;

import unnamed.DebugLogger;
import unnamed.StatTracker;
import unnamed.AppCommonUtils;

public class PermissionDialogHelper {

    /**
     * The single dialog kept so that a second showRationale call is dropped while this one is
     * showing, instead of stacking two dialogs.
     */
    private AlertDialog dialog;
    private static PermissionDialogHelper instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static PermissionDialogHelper getInstance() {
        if (instance == null) {
            instance = new PermissionDialogHelper();
        }
        return instance;
    }

    public void showRationale(DialogCallback callback, long duration,
                              String... permissions) {
        // Checked before any time window, so a call that takes this path never reaches onDenied
        // from a window check.
        if (!AppCommonUtils.isRestricted() || PermissionHelper.isRationaleSkipped()) {
            // 无需展示提示框，直接回调
            callback.onGranted();
            return;
        }
        // A location tip still inside the duration window denies the whole call without showing a
        // dialog.
        boolean denied = PermissionHelper.isTipsInTimeLimit(PermissionHelper.PermissionTips.LOCATION, duration);
        if (denied) {
            callback.onDenied();
            DebugLogger.log(AppCommonUtils.getApplication(), StringCipher.encrypt(""));
            return;
        }
        boolean hasRation = false;
        // One permission inside its window is enough to deny the whole set, so the loop stops at
        // the first match.
        for (String permission : permissions) {
            if (PermissionHelper.isPermissionInTimeLimit(permission, duration)) {
                hasRation = true;
                break;
            }
        }
        if (hasRation) {
            callback.onDenied();
            DebugLogger.log(AppCommonUtils.getApplication(), StringCipher.encrypt(""));
            return;
        }
        // The dialog is attached to whichever activity is on top when the call is made.
        Activity activity = ActivityUtils.getTopActivity();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Not cancelable, so back and outside touches cannot close it; the user must pick a
        // button, and each button calls exactly one callback method.
        dialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(StringCipher.encrypt(""))
                .setPositiveButton(StringCipher.encrypt(""), (dialog, which) -> {
                    callback.onProceed();
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton(StringCipher.encrypt(""), (dialog, which) -> {
                    // Records the rejection with PermissionHelper before the caller hears
                    // onDenied.
                    PermissionHelper.markRationaleRejected();
                    callback.onDenied();
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }).create();
        dialog.show();
    }

    /**
     * Returns a builder with only permissions set; the caller still adds a callback and calls
     * request.
     */
    public PermissionRequestBuilder newRequest(String... permissions) {
        return new PermissionRequestBuilder().setPermissions(permissions);
    }


    public void handleResults(@NonNull List<String> grantedForever,
                              @NonNull List<String> deniedForever,
                              @NonNull List<String> denieds) {
        // A tracked permission granted forever wins: the event is logged as true and no denial is
        // recorded, even if the other lists have entries.
        if (PermissionHelper.containsTrackedPermission(grantedForever)) {
            StatTracker.logEvent(StringCipher.encrypt(""), true);
        } else {
            // With a tracked permission among the denials, both lists are recorded and false is
            // logged; otherwise only one list is recorded and nothing is logged. Example:
            // deniedForever=[A], denieds=[B], neither tracked, records only [A].
            if (PermissionHelper.containsTrackedPermission(deniedForever) || PermissionHelper.containsTrackedPermission(denieds)) {
                if (deniedForever.size() > 0) PermissionHelper.recordDenied(deniedForever);
                if (denieds.size() > 0) PermissionHelper.recordDenied(denieds);
                StatTracker.logEvent(StringCipher.encrypt(""), false);
            } else {
                if (deniedForever.size() > 0) {
                    PermissionHelper.recordDenied(deniedForever);
                } else if (denieds.size() > 0) {
                    PermissionHelper.recordDenied(denieds);
                }
            }
        }
    }

    /**
     * onGranted when no dialog is needed, onProceed after the positive button, onDenied for a time
     * window or the negative button.
     */
    public interface DialogCallback{
        void onGranted();
        void onDenied();
        void onProceed();
    }
}
