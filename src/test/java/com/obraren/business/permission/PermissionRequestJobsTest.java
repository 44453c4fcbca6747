package com.obraren.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Permission requests as PermissionHelper.requestPermission runs them: rationale dialog, then the sorted request. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    private final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onGranted(@NonNull List<String> granteds) {
            events.add("granted " + granteds);
        }

        @Override
        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
            events.add("denied " + deniedForever + " " + denied);
        }

        @Override
        public void onHasGranted() {
            events.add("hasGranted");
        }

        @Override
        public void onNotHasGranted(@NonNull List<String> noGranteds) {
            events.add("notHasGranted " + noGranteds);
        }

        @Override
        public void onTimeLimit(long timeLimit, List<String> denieds) {
            events.add("timeLimit " + denieds);
        }
    };

    @Before
    public void freshProcess() {
        // utilcode keeps its Application (whose activities it tracks) and its SPUtils instances across
        // the tests of one run; a real process has one Application.
        SPUtils.getInstance("permission_helper").clear();
    }

    private AppCompatActivity top() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A request callback that writes each answer to results. */
    private static PermissionResultCallback recordTo(List<String> results) {
        return new PermissionResultCallback() {
            @Override
            public void onNeedRequest(List<String> permissions) {
                results.add("need " + permissions);
            }

            @Override
            public void onResult(boolean allGranted, List<String> granted, List<String> denied, List<String> rationale) {
                results.add(allGranted + " " + granted + " " + denied + " " + rationale);
            }

            @Override
            public void onAlreadyGranted(List<String> permissions) {
                results.add("already " + permissions);
            }

            @Override
            public void onTimeLimited(List<String> permissions) {
                results.add("limited " + permissions);
            }
        };
    }

    @Test
    public void requestReportsAnUndeclaredPermissionDeniedAndAGrantedOneGranted() {
        AppCompatActivity activity = top();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<String> results = new ArrayList<>();
        PermissionDialogHelper.getInstance().newRequest(Manifest.permission.BODY_SENSORS, Manifest.permission.READ_PHONE_STATE)
                .setCallback(recordTo(results)).request(activity);
        assertEquals(List.of("already [" + Manifest.permission.READ_PHONE_STATE + "]",
                "false [] [" + Manifest.permission.BODY_SENSORS + "] []"), results);

        // Through requestPermission: the rationale's proceed leads to the request, which finds it granted.
        assertTrue(PermissionHelper.hasPhonePermission());
        PermissionHelper.requestPermission(callback, 1L, PermissionHelper.PermissionType.PHONE);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hasGranted"), events);
        assertTrue(PermissionHelper.isRationaleSkipped());
    }

    @Test
    public void rationaleNegativeDeniesAndHoldsWithinTheTimeLimit() {
        top();
        PermissionHelper.requestPermission(callback, 60_000L, PermissionHelper.PermissionType.PHONE);
        AlertDialog dialog = latestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String denied = "denied [] [" + Manifest.permission.READ_PHONE_STATE + "]";
        assertEquals(List.of(denied), events);
        assertFalse(PermissionHelper.isRationaleSkipped());

        // Within the limit no dialog is shown again; the request is denied at once.
        PermissionHelper.requestPermission(callback, 60_000L, PermissionHelper.PermissionType.PHONE);
        assertEquals(dialog, latestDialog());
        assertEquals(List.of(denied, denied), events);
    }

    @Test
    public void deniedPermissionsAreRememberedWithTheirTime() {
        assertFalse(PermissionHelper.isPhonePermissionDenied());
        PermissionDialogHelper.getInstance().handleResults(new ArrayList<>(), new ArrayList<>(),
                List.of(Manifest.permission.READ_PHONE_STATE));
        assertTrue(PermissionHelper.isPhonePermissionDenied());
        assertTrue(PermissionHelper.isPermissionInTimeLimit(Manifest.permission.READ_PHONE_STATE, 60_000L));
        assertFalse(PermissionHelper.isPermissionInTimeLimit(Manifest.permission.BODY_SENSORS, 60_000L));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(PermissionHelper.isPhonePermissionDenied());
    }

    @Test
    public void grantingTheRequestedPermissionStillReportsTheUndeclaredOneDenied() {
        AppCompatActivity activity = top();
        List<String> results = new ArrayList<>();
        PermissionDialogHelper.getInstance().newRequest(Manifest.permission.BODY_SENSORS, Manifest.permission.READ_PHONE_STATE)
                .setCallback(recordTo(results)).request(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("need [" + Manifest.permission.READ_PHONE_STATE + "]",
                "false [" + Manifest.permission.READ_PHONE_STATE + "] [" + Manifest.permission.BODY_SENSORS + "] []"), results);
    }
}
