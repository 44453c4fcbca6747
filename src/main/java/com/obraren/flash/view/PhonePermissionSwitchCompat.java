package com.obraren.flash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.obraren.business.permission.PermissionHelper;

import java.util.List;

import unnamed.DebugLogger;

/**
 * Only the XML constructor exists, so this switch can only be created by inflation.
 */
public class PhonePermissionSwitchCompat extends SwitchCompat implements PermissionHelper.PermissionCallback {

    public PhonePermissionSwitchCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDenied(@NonNull List<String> deniedList, @NonNull List<String> alwaysDeniedList) {
        DebugLogger.showToast(getContext(), "请打开手机权限以使用来电闪光功能");
    }

    @Override
    public void onGranted(@NonNull List<String> grantedList) {
        // Calls super directly, skipping this class's denied-permission check.
        super.setChecked(true);
    }

    @Override
    public void onNotHasGranted(@NonNull List<String> verifyList) {

    }

    @Override
    public void onHasGranted() {

    }

    @Override
    public void onTimeLimit(long time, List<String> permissions) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release, if phone permission is neither granted nor permanently denied, it asks
            // for it and consumes the tap, so the switch doesn't toggle until onGranted.
            if (!PermissionHelper.hasPhonePermission() && !PermissionHelper.isPhonePermissionDenied()) {
                PermissionHelper.requestPermission(this, 1L, PermissionHelper.PermissionType.PHONE);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setChecked(boolean checked) {
        // When permission is denied, it shows the toast and leaves the checked state unchanged,
        // including for programmatic calls.
        if (PermissionHelper.isPhonePermissionDenied()) {
            DebugLogger.showToast(getContext(), "请打开手机权限以使用来电闪光功能");
        } else {
            super.setChecked(checked);
        }
    }
}
