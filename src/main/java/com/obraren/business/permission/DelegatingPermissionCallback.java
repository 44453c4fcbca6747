/*
 * Wraps another FullPermissionCallback and passes each permission event on to it unchanged, after
 * writing debug log entries for some events. A log entry is written when a grant or an
 * already-granted event arrives while location services are off, when at least one permission is
 * denied forever, and on every time-limit event. The delegate may be null, and then the wrapper
 * only logs.
 */
package com.obraren.business.permission;

import androidx.annotation.NonNull;

import com.obraren.app.StringCipher;
import com.obraren.tool.utils.LogUtil;

import java.util.List;
import java.util.Locale;

import unnamed.DebugLogger;
import unnamed.DeviceInfo;
import unnamed.AppCommonUtils;

public class DelegatingPermissionCallback implements PermissionHelper.FullPermissionCallback {

    /**
     * May be null; each override checks it before forwarding, so events without a delegate produce
     * logging at most.
     */
    private final PermissionHelper.FullPermissionCallback delegate;

    public DelegatingPermissionCallback(PermissionHelper.FullPermissionCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onGranted(@NonNull List<String> granteds) {
        // Location being off does not block the grant: the delegate still receives onGranted with
        // the same list.
        if (!DeviceInfo.isLocationEnabled()) {
            DebugLogger.log(AppCommonUtils.getApplication(), StringCipher.encrypt(""));
        }
        if (delegate != null) {
            delegate.onGranted(granteds);
        }
    }

    @Override
    public void onDenied(@NonNull List<String> deniedForever,
                         @NonNull List<String> denied) {
        // Logs only for permanent denials; a call where only the second list has entries forwards
        // without logging.
        if (!deniedForever.isEmpty()) {
            DebugLogger.log(AppCommonUtils.getApplication(), StringCipher.encrypt(""));
        }
        if (delegate != null) {
            delegate.onDenied(deniedForever, denied);
        }
    }


    @Override
    public void onHasGranted() {
        if (!DeviceInfo.isLocationEnabled()) {
            DebugLogger.log(AppCommonUtils.getApplication(), StringCipher.encrypt(""));
        }
        if (delegate != null) {
            delegate.onHasGranted();
        }
    }

    @Override
    public void onNotHasGranted(@NonNull List<String> noGranteds) {
        if (delegate != null) {
            delegate.onNotHasGranted(noGranteds);
        }
    }

    @Override
    public void onTimeLimit(long timeLimit, List<String> denieds) {
        // Logs on every time-limit event whatever the delegate is, then forwards timeLimit and
        // denieds as received.
        LogUtil.d(String.format(Locale.CHINA, StringCipher.encrypt(""), 172800000000L));
        DebugLogger.log(AppCommonUtils.getApplication(), StringCipher.encrypt(""));
        if (delegate != null) {
            delegate.onTimeLimit(timeLimit, denieds);
        }
    }

    @Override
    public void onCancel() {
        // Forwards the cancel before logging, the reverse of the other events.
        if (delegate != null) {
            delegate.onCancel();
        }
        LogUtil.d(StringCipher.encrypt(""));
    }
}
