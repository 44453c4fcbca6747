/*
 * Creates a broadcast receiver filtered on two actions and one data scheme, all produced by
 * StringCipher. It registers the receiver when a context is given and returns it in every case. On
 * each broadcast it takes the intent's data string and keeps only the part after a cipher-derived
 * separator. It then routes the result to the callback's received or updated method according to
 * the intent action. The returned receiver is the caller's handle for later unregistering.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.app.StringCipher;

public class DeeplinkReceiver {

    public interface ReceiverCallback {
        void onDataReceived(String data);

        void onDataUpdated(String data);
    }

    /**
     * Registers a receiver for two actions and hands the data part after the separator to the callback.
     */
    public static BroadcastReceiver createReceiver(@Nullable Context context, @Nullable ReceiverCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The analytics tracking hook runs before any handling, so it sees every delivered
                // intent.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String rawData = intent.getDataString();
                String[] parts;
                if (rawData != null && !rawData.isEmpty()) {
                    // The string is replaced only when the split yields exactly two pieces. A
                    // string with no separator, or one splitting into three pieces, is passed on
                    // whole, and a null data string stays null.
                    parts = rawData.split(StringCipher.encrypt(""));
                } else {
                    parts = null;
                }
                if (parts != null && parts.length == 2) {
                    rawData = parts[1];
                } // 取split后的值
                // The first matching action wins; with a null callback, the intent is consumed
                // silently.
                if (StringCipher.encrypt("").equals(intent.getAction())) {
                    if (callback != null) {
                        callback.onDataReceived(rawData);
                    }
                } else if (StringCipher.encrypt("").equals(intent.getAction())) {
                    if (callback != null) {
                        callback.onDataUpdated(rawData);
                    }
                }
            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCipher.encrypt(""));
        filter.addAction(StringCipher.encrypt(""));
        filter.addDataScheme(StringCipher.encrypt(""));
        // With a null context the receiver is built but never registered, yet it is still
        // returned.
        if (context != null) {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }
}
