/*
 * Helpers around the Android default-dialer role. They ask the user to make this app the default
 * dialer, check whether it already is, and combine two permission states read through
 * PermissionHelper. Every method is static and no state is kept.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionHelper;

public class DefaultDialerUtils {
    private static final String DIALER_PACKAGE = "com.android.dialer";
    private static final String CONTACTS_PACKAGE = "com.android.contacts";



    /**
     * A finish listener that ignores the result code.
     */
    static class NoOpFinishListener implements DialerRequestHelper.FinishListener {
        @Override
        public void onFinish(int resultCode) {
            // no op (dont' care)
        }
    }

    public static void setDefaultDialer(Context context, boolean opensystem) {
        // 空实现
        DebugLog.debug("m16979a 空实现");
    }

    /**
     * Sends the system change-default-dialer request naming this app, and the answer returns to
     * the activity's onActivityResult with the given request code. If the failure text mentions
     * FLAG_ACTIVITY_NEW_TASK, the request is retried once with that flag.
     */
    public static void startDefaultDialerRequest(Activity activity, int SET_DEFAULT_DIAL_REQUEST_CODE) {
        Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(
                TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());

        try {
            activity.startActivityForResult(intent, SET_DEFAULT_DIAL_REQUEST_CODE);

        } catch (Exception e) {
            if (e.toString().contains("FLAG_ACTIVITY_NEW_TASK")) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivityForResult(intent, SET_DEFAULT_DIAL_REQUEST_CODE);
                } catch (Exception e1) {

                    e1.printStackTrace();
                }

            }
            e.printStackTrace();
        }
    }

    /**
     * The first check passes when it is unsupported or its state is 3. When the second check is
     * supported, it must also have state 3; otherwise the first result decides alone.
     */
    public static boolean hasDialerPermissions(Context context) {
        boolean firstSupported = PermissionHelper.isPermissionSupported(context, 40, 100);
        boolean fallback = false;
        boolean firstGranted;
        if (firstSupported && PermissionHelper.getPermissionState(context, 100, 2) != 3) {
            firstGranted = false;
        } else {
            firstGranted = true;
        }
        if (PermissionHelper.isPermissionSupported(context, 40, 32)) {
            return firstGranted && PermissionHelper.getPermissionState(context, 32, 2) == 3 ? true : fallback;
        }
        return firstGranted;
    }

    /**
     * 当前应用是否默认拨号器
     */
    public static boolean isDefaultDialer(Context context) {
        // getDefaultDialerPackage exists only from API 23, so older devices report false, and so
        // does a null context.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null) {
            return false;
        }
        String defaultDialerPackage = null;
        DebugLog.debug("isDefaultDialerPackage " + telecomManager.getDefaultDialerPackage());
        defaultDialerPackage = telecomManager.getDefaultDialerPackage();
        return TextUtils.equals(context.getPackageName(), defaultDialerPackage);
    }
}
