/*
 * Writes a report file for each uncaught exception while started, optionally notifies the user,
 * then passes the crash on to the handler that was in place before. Setters fill the report
 * address, mode, notification resources and context, and start() installs the handler. The context
 * has to be set before a crash comes, because both the report file and the notification go through
 * it. Any exception while reporting is only logged, so the earlier handler still gets the crash.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.obraren.tool.statistics.CrashReportInitializer;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Catches the app's uncaught exceptions while started: each crash is written as a report file
 * (folder crash_reports, with the report address it is meant for), in NOTIFICATION mode the user
 * gets a notification from the given resources, then the previous handler runs.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * One shared reporter, so all setters and start() act on the same state.
     */
    private static final CrashReporter INSTANCE = new CrashReporter();
    private static final String CHANNEL_ID = "crash_report";

    private Uri reportUri;
    /**
     * Until a mode is set, crashes only write a report and show no notification.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    /**
     * Empty by default: every text lookup then gives null and the icon falls back to the
     * platform's error icon.
     */
    private Bundle notificationResources = new Bundle();
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Guards start() and stop() so the handler is installed or removed only once.
     */
    private boolean started;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationResources(Bundle notificationResources) {
        this.notificationResources = notificationResources;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A second start() is ignored; otherwise this reporter would record itself as its own earlier
     * handler and call itself over and over.
     */
    public synchronized void start() {
        if (!started) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            started = true;
        }
    }

    /**
     * Puts back the handler seen at start(), which may be null.
     */
    public synchronized void stop() {
        if (started) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            started = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // A failed save or notification is logged and then left behind, so the steps below still
        // run.
        try {
            File report = saveReport(thread, throwable);
            CrashLog.d(CrashReportInitializer.LOG_TAG, "crash report saved: " + report);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyUser();
            }
        } catch (Exception e) {
            CrashLog.d(CrashReportInitializer.LOG_TAG, "crash report failed: " + e);
        }
        // Runs after the report so the usual crash handling still happens; with no earlier handler
        // the crash stops here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * The file is named by the crash time in milliseconds, for example crash-1700000000000.txt,
     * and holds the report address, the thread name and the stack trace.
     */
    File saveReport(Thread thread, Throwable throwable) throws Exception {
        File dir = new File(context.getFilesDir(), "crash_reports");
        // The result is ignored: the folder may exist already, and a missing folder makes the
        // writer below throw.
        dir.mkdirs();
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println("report-uri: " + reportUri);
            out.println("thread: " + thread.getName());
            throwable.printStackTrace(out);
        }
        return file;
    }

    private void notifyUser() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        // From Android 8 a notification needs a channel; creating one that already exists is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(notificationResources.getInt(CrashReportInitializer.KEY_ERROR_ICON, android.R.drawable.stat_notify_error))
                .setTicker(text(CrashReportInitializer.KEY_TICKER_TEXT))
                .setContentTitle(text(CrashReportInitializer.KEY_NOTIFICATION_TITLE))
                .setContentText(text(CrashReportInitializer.KEY_NOTIFICATION_TEXT));
        // The id is fixed, so a later crash's notification replaces the earlier one rather than
        // adding another.
        manager.notify(CHANNEL_ID.hashCode(), builder.build());
    }

    private CharSequence text(String key) {
        // 0 means the key was not set, and such a text is left out of the notification.
        int id = notificationResources.getInt(key, 0);
        return id == 0 ? null : context.getText(id);
    }
}
