/*
 * Runs a runtime permission request from any context. requestPermissions stores the callback in a
 * static field and starts this activity with the permission list; onCreate asks the system, and
 * the result path passes granted and neverAsk to the stored callback and finishes. Only one
 * callback is held at a time, so a second request before the first finishes replaces it. The field
 * is cleared before the callback runs, so each stored callback fires at most once.
 */
package com.obraren.sceneadsdk.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 透明页面：申请权限，把结果交给回调
 */
public class PermissionRequestActivity extends Activity {

    public interface Callback {
        void onResult(Boolean granted, Boolean neverAsk);
    }

    private static final String KEY_PERMISSIONS = "permissions";
    private static Callback pendingCallback;

    public static void requestPermissions(Context context, String[] permissions, Callback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        // An absent or empty list reports not granted and not never-ask, without asking the
        // system.
        if (permissions == null || permissions.length == 0) {
            finishWith(false, false);
            return;
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true only when results exist, so an empty result array, as on an interrupted
        // request, counts as denied.
        boolean granted = grantResults.length > 0;
        boolean neverAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // neverAsk becomes true if any denied permission has no rationale to show, which
                // after a denial means the user chose not to be asked again.
                neverAsk |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        finishWith(granted, neverAsk);
    }

    private void finishWith(boolean granted, boolean neverAsk) {
        Callback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(granted, neverAsk);
        }
        finish();
    }
}
