package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.app.StringCipher;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;
import com.obraren.tool.statistics.R;

public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {

    private Context context = null;

    /**
     * Log tag.
     */
    public static final String LOG_TAG = StringCipher.encrypt("");

    /**
     * Bundle key for the drawable id of the error notification icon.
     */
    public static final String KEY_ERROR_ICON = StringCipher.encrypt("");

    /**
     * Bundle key for the string id of the notification ticker text.
     */
    public static final String KEY_TICKER_TEXT = StringCipher.encrypt("");

    /**
     * Bundle key for the string id of the notification title.
     */
    public static final String KEY_NOTIFICATION_TITLE = StringCipher.encrypt("");

    /**
     * Bundle key for the string id of the notification text.
     */
    public static final String KEY_NOTIFICATION_TEXT = StringCipher.encrypt("");

    /**
     * Bundle key for the drawable id of the dialog icon.
     */
    public static final String KEY_DIALOG_ICON = StringCipher.encrypt("");

    /**
     * Bundle key for the string id of the dialog title.
     */
    public static final String KEY_DIALOG_TITLE = StringCipher.encrypt("");

    /**
     * Bundle key for the string id of the dialog text.
     */
    public static final String KEY_DIALOG_TEXT = StringCipher.encrypt("");

    public static final String KEY_REPORT_MODE = StringCipher.encrypt("");

    public static final String KEY_REPORT_TARGET = StringCipher.encrypt("");

    public static final String KEY_REPORT_EXTRA = StringCipher.encrypt("");

    /** Shared preferences hold their listeners weakly; this keeps the started one alive. */
    private static CrashReportInitializer initializer;

    public static void start(Context context) {
        initializer = new CrashReportInitializer();
        initializer.registerPreferences(context);
    }

    SharedPreferences preferences = null;

    private void registerPreferences(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);

        boolean enabled = false;
        try {
            enabled = preferences.getBoolean(KEY_REPORT_ENABLED, true);
        } catch (Exception ignored) {
        }

        if (enabled) {
            configureReporter();
        } else {
            CrashLog.d(LOG_TAG, StringCipher.encrypt("") + context.getPackageName() + StringCipher.encrypt(""));
        }
    }

    private void configureReporter() {
        CrashLog.d(LOG_TAG, StringCipher.encrypt("") + context.getPackageName() + StringCipher.encrypt(""));
        CrashReporter reporter = CrashReporter.getInstance();

        reporter.setReportUri(getReportUri());
        reporter.setInteractionMode(getInteractionMode());
        reporter.setNotificationResources(getNotificationResources());
        reporter.setContext(context.getApplicationContext());
        reporter.start();
    }

    /**
     * Preference key telling whether crash reporting is enabled; it defaults to true.
     */
    private static final String KEY_REPORT_ENABLED = StringCipher.encrypt("");

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {

        if (KEY_REPORT_ENABLED.equals(key)) {
            Boolean value = false;
            try {
                value = this.preferences.getBoolean(key, true);
            } catch (Exception ignored) {
            }
            if (value) {
                configureReporter();
            } else {
                CrashReporter.getInstance().stop();
            }
        }
    }

    public String getReportUrl() {
        return StringCipher.encrypt("");
    }

    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    public Uri getReportUri() {
        return Uri.parse(StringCipher.encrypt("") + this.getReportUrl() + StringCipher.encrypt(""));
    }
    public Bundle getNotificationResources() {
        Bundle resources = new Bundle();

        /* Resources for the notification. */
        resources.putInt(CrashReportInitializer.KEY_ERROR_ICON, android.R.drawable.stat_notify_error);
        resources.putInt(CrashReportInitializer.KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
        resources.putInt(CrashReportInitializer.KEY_NOTIFICATION_TITLE, R.string.crash_notif_title);
        resources.putInt(CrashReportInitializer.KEY_NOTIFICATION_TEXT, R.string.crash_notif_text);

        /* Resources for the dialog. */
        resources.putInt(CrashReportInitializer.KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        resources.putInt(CrashReportInitializer.KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        resources.putInt(CrashReportInitializer.KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return resources;
    }

}
