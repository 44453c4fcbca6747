/*
 * Static entry point that starts statistics reporting once and forwards ad events to
 * StatisticsReporter, guarded by an initialized flag. Every method is synchronized on the class,
 * so init and event reporting never overlap.
 */
package unnamed;

import android.content.Context;

public class UroiStatsSdk {

    private static volatile boolean initialized = false;

    /**
     * Initializes the SDK once; later calls only log the version.
     */
    public static synchronized void init(Context context, String apiKey) {
        // The flag is set only after initSdk returns, so a call that throws leaves it false and
        // the next init tries again.
        if (!initialized) {
            try {
                StatisticsReporter.initSdk(context, apiKey);
                initialized = true;
            } catch (Throwable ex) {
                TaggedLogger.Lifecycle.logThrowable("UROIStatsSdk", "init", "exception", ex);
            }
        }
        TaggedLogger.Lifecycle.logTriple("UROIStatsSdk", "init", "success versionName【",
                "2.0.0_5.3.0", "】");
    }

    public static synchronized void onAdEvent(UroiAdEvent uroiRecord) {
        // Events sent before a successful init are logged and dropped, not queued.
        if (initialized) {
            try {
                StatisticsReporter.reportRoiRecord(uroiRecord);
            } catch (Throwable ex) {
                TaggedLogger.logThrowable("UROIStatsSdk", "onAdEvent", "exception", ex);
            }
        } else {
            TaggedLogger.logSingle("UROIStatsSdk", "onAdEvent", "need init first");
        }
    }

    public static synchronized String getVersion() {
        return "2.0.0_5.3.0";
    }

    public static synchronized void setDebugMode(boolean debug_mode) {
        AppContextHolder.setInitialized(debug_mode);
    }
}
