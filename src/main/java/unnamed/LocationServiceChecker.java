/*
 * Reports whether location can be used, as one of three integer codes. On API 23 and later it
 * first checks a system feature, then asks the LocationManager about two providers. On older
 * versions it returns RESULT_OK without any check.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.obraren.app.StringCipher;

public class LocationServiceChecker {
    public static final int RESULT_OK = 1000;
    public static final int RESULT_LOCATION_DISABLED = 1112;
    public static final int RESULT_NO_FEATURE = 1111;
    private static final String TAG = "";

    /**
     * Returns true when either provider reports enabled. A null LocationManager yields false
     * through the wrapper instead of a NullPointerException.
     */
    private static boolean isLocationEnabled(@NonNull Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(StringCipher.encrypt(""));
        if (NullableWrapper.of(locationManager)
                .map(manager -> manager.isProviderEnabled(StringCipher.encrypt("")))
                .asBoolean()) {
            return true;
        }

        // This second provider is queried only when the first one is not enabled.
        return NullableWrapper.of(locationManager)
                .map(manager -> manager.isProviderEnabled(StringCipher.encrypt("")))
                .asBoolean();
    }

    public static int checkLocation(@NonNull Context context) {
        // The checks run in order, so a missing feature is reported even if location would also be
        // disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!context.getPackageManager().hasSystemFeature(StringCipher.encrypt(""))) {
                Log.d(TAG, StringCipher.encrypt(""));

                return RESULT_NO_FEATURE;
            }

            if (!isLocationEnabled(context)) {
                Log.d(TAG, StringCipher.encrypt(""));

                return RESULT_LOCATION_DISABLED;
            }
        }

        Log.d(TAG, StringCipher.encrypt(""));

        return RESULT_OK;
    }
}
