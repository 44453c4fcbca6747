/*
 * Static runtime-permission helpers backed by one SharedPreferences file. Denial and tip-rejection
 * times are stored in milliseconds, so the time-limit checks can tell whether a waiting period is
 * still running. requestPermission flattens PermissionType values into permission strings and goes
 * through PermissionDialogHelper's rationale dialog. When that allows it, request() asks through
 * PermissionDialogHelper.newRequest and maps each result onto the caller's PermissionCallback. The
 * contains* checks test a permission list against fixed groups.
 */
package com.obraren.business.permission;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's runtime-permission entry: checks, remembered denials (with their times, for the time
 * limits), and requestPermission, which shows the rationale dialog and then asks through
 * PermissionRequestBuilder, reporting to a PermissionCallback.
 */
public class PermissionHelper {
    private static final String SP_NAME = "permission_helper";
    /**
     * A key prefix; the full key adds the permission string and holds the time of its last
     * recorded denial.
     */
    private static final String KEY_DENIED = "denied_";
    /**
     * A key prefix; the full key adds a PermissionTips name and holds when that tip was last
     * rejected.
     */
    private static final String KEY_TIPS = "tips_";
    /**
     * Set once the user proceeds through the rationale dialog; isRationaleSkipped reads it.
     */
    private static final String KEY_RATIONALE_ACCEPTED = "rationale_accepted";

    private static final List<String> TRACKED = Arrays.asList(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    private static final List<String> GUIDE = Arrays.asList(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
    private static final List<String> SETTINGS = Arrays.asList(
            Manifest.permission.WRITE_SETTINGS, Manifest.permission.SYSTEM_ALERT_WINDOW);
    /**
     * Matching is by exact string, so these literal names must equal the permission strings
     * callers pass in.
     */
    private static final List<String> SPECIAL = Arrays.asList(
            "android.permission.MANAGE_EXTERNAL_STORAGE", Manifest.permission.REQUEST_INSTALL_PACKAGES,
            "android.permission.ACCESS_BACKGROUND_LOCATION");

    /**
     * Each type stands for one or more permissions, which requestPermission joins in declaration
     * order.
     */
    public enum PermissionType {
        PHONE(Manifest.permission.READ_PHONE_STATE);

        final String[] permissions;

        PermissionType(String... permissions) {
            this.permissions = permissions;
        }
    }

    public enum PermissionTips {
        LOCATION
    }

    /**
     * Results of requestPermission. onHasGranted fires when every permission was already held, and
     * onNotHasGranted lists those still to ask. onGranted or onDenied report the outcome after
     * asking. onTimeLimit lists those PermissionDialogHelper reports as held back by the time
     * limit.
     */
    public interface PermissionCallback {
        void onGranted(@NonNull List<String> granteds);

        void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied);

        void onHasGranted();

        void onNotHasGranted(@NonNull List<String> noGranteds);

        void onTimeLimit(long timeLimit, List<String> denieds);
    }

    public interface FullPermissionCallback extends PermissionCallback {
        void onCancel();
    }

    private static SPUtils sp() {
        return SPUtils.getInstance(SP_NAME);
    }

    public static boolean hasPermission(String permission) {
        return PermissionUtils.isGranted(permission);
    }

    /**
     * Remembers a denied permission with its time, as recordDenied does.
     */
    public static void handleDeniedPermission(String permission) {
        recordDenied(Collections.singletonList(permission));
    }

    public static boolean hasLocationPermission() {
        return PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasPhonePermission() {
        return PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean isPhonePermissionDenied() {
        // True only when the permission is not granted and a denial time is stored. A permission
        // never passed to recordDenied reads 0 and gives false.
        return !hasPhonePermission() && sp().getLong(KEY_DENIED + Manifest.permission.READ_PHONE_STATE, 0L) > 0L;
    }

    public static boolean isRationaleSkipped() {
        return sp().getBoolean(KEY_RATIONALE_ACCEPTED, false);
    }

    public static void markRationaleRejected() {
        // Always stores under the LOCATION tip, the only PermissionTips value.
        sp().put(KEY_TIPS + PermissionTips.LOCATION.name(), System.currentTimeMillis());
    }

    public static boolean isTipsInTimeLimit(PermissionTips tips, long duration) {
        return inTimeLimit(sp().getLong(KEY_TIPS + tips.name(), 0L), duration);
    }

    public static boolean isPermissionInTimeLimit(String permission, long duration) {
        return inTimeLimit(sp().getLong(KEY_DENIED + permission, 0L), duration);
    }

    private static boolean inTimeLimit(long time, long duration) {
        // A time of 0 means never recorded and is never inside the limit. Example: denied at t and
        // checked at t + 30 min with a 1 h duration gives 30 min < 1 h, so true; at t + 2 h the
        // result is false.
        return time > 0L && System.currentTimeMillis() - time < duration;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean containsTrackedPermission(List<String> permissions) {
        return containsAny(permissions, TRACKED);
    }

    public static boolean containsGuidePermission(List<String> permissions) {
        return containsAny(permissions, GUIDE);
    }

    public static boolean containsSettingsPermission(List<String> permissions) {
        return containsAny(permissions, SETTINGS);
    }

    public static boolean containsSpecialPermission(List<String> permissions) {
        return containsAny(permissions, SPECIAL);
    }

    private static boolean containsAny(List<String> permissions, List<String> group) {
        // A null list contains nothing.
        if (permissions != null) {
            for (String permission : permissions) {
                if (group.contains(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void recordDenied(List<String> permissions) {
        // One timestamp serves the whole batch, so every permission in the list gets the same
        // denial time.
        long now = System.currentTimeMillis();
        for (String permission : permissions) {
            sp().put(KEY_DENIED + permission, now);
        }
    }

    public static void requestPermission(final PermissionCallback callback, final long timeLimit,
                                         PermissionType... types) {
        List<String> list = new ArrayList<>();
        for (PermissionType type : types) {
            list.addAll(Arrays.asList(type.permissions));
        }
        final String[] permissions = list.toArray(new String[0]);
        PermissionDialogHelper.getInstance().showRationale(new PermissionDialogHelper.DialogCallback() {
            @Override
            public void onGranted() {
                request(callback, timeLimit, permissions);
            }

            @Override
            public void onDenied() {
                // Rejecting the rationale reports every permission as denied, none as denied
                // forever, and never shows the system dialog.
                callback.onDenied(new ArrayList<>(), Arrays.asList(permissions));
            }

            @Override
            public void onProceed() {
                // Stored before asking, so isRationaleSkipped returns true from now on even if the
                // request is then denied.
                sp().put(KEY_RATIONALE_ACCEPTED, true);
                request(callback, timeLimit, permissions);
            }
        }, timeLimit, permissions);
    }

    private static void request(final PermissionCallback callback, final long timeLimit, final String[] permissions) {
        final PermissionDialogHelper dialogHelper = PermissionDialogHelper.getInstance();
        // The request gets the top activity only if it is a FragmentActivity; otherwise null is
        // passed.
        Activity top = ActivityUtils.getTopActivity();
        dialogHelper.newRequest(permissions)
                .setTimeLimit(timeLimit)
                .setCallback(new PermissionResultCallback() {
                    @Override
                    public void onNeedRequest(List<String> needRequest) {
                        callback.onNotHasGranted(needRequest);
                    }

                    @Override
                    public void onResult(boolean allGranted, List<String> granted, List<String> denied,
                                         List<String> deniedForever) {
                        // PermissionDialogHelper sees the result before the caller does. Its
                        // arguments run granted, deniedForever, denied, unlike the order in
                        // onResult.
                        dialogHelper.handleResults(granted, deniedForever, denied);
                        if (allGranted) {
                            callback.onGranted(granted);
                        } else {
                            // onDenied takes deniedForever first, then denied.
                            callback.onDenied(deniedForever, denied);
                        }
                    }

                    @Override
                    public void onAlreadyGranted(List<String> alreadyGranted) {
                        // Only a full match counts: if two permissions are asked and one is
                        // already granted, nothing fires here.
                        if (alreadyGranted.size() == permissions.length) {
                            callback.onHasGranted();
                        }
                    }

                    @Override
                    public void onTimeLimited(List<String> limited) {
                        // Passes back the same timeLimit the caller supplied.
                        callback.onTimeLimit(timeLimit, limited);
                    }
                })
                .request(top instanceof FragmentActivity ? (FragmentActivity) top : null);
    }
}
