/*
 * Runs once from the Application and must come before the parser and the reporter are used,
 * because their fields are set directly here. The order is: the switch with the server address,
 * then preferences, then the parser's shared common values. Next come the reporter's main-thread
 * handler and context. After those, activity tracking and the receiver are registered, and finally
 * the upload job is scheduled.
 */
package com.cm.base.infoc.base;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import unnamed.AnalyticsSwitch;
import unnamed.InfocPreferences;
import unnamed.InfocLogger;

/**
 * Start of the infoc reporter, called by the Application: settings (server address from the
 * manifest meta-data SERVER_ADDRESS), preferences, the serializer, the reporter's context and
 * handler, the activity tracker, the broadcast receiver and the upload job.
 */
public final class KInfocClient {
    public static final String SERVER_ADDRESS = "com.cm.base.infoc.SERVER_ADDRESS";

    public static void init(Application application) {
        // The application context is used so that the long-lived singletons below hold no
        // Activity.
        Context context = application.getApplicationContext();
        AnalyticsSwitch.init(context, readServerAddress(context));
        InfocPreferences.init(context);

        DataParseHandler parser = DataParseHandler.getInstance();
        parser.commonValues = new ContentValues();
        // The flag is set only after commonValues exists, so a parser that reports itself
        // initialized always has its values.
        parser.initialized = true;

        InfocReporter reporter = InfocReporter.getInstance();
        reporter.handler = new Handler(Looper.getMainLooper());
        reporter.context = context;

        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.cm.base.infoc.kinfoc.ActivityTimer");
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // API 33 added the export flag. RECEIVER_NOT_EXPORTED means only this app and the system
        // can deliver to the receiver, including the custom ActivityTimer action.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(reporter.networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(reporter.networkReceiver, filter);
        }
        // The job is scheduled last, once the handler, the context and the receiver are all in
        // place.
        reporter.scheduleJob();
        InfocLogger.info("KInfocClient init");
    }

    private static String readServerAddress(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Null when the app has no meta-data or no SERVER_ADDRESS entry, and
            // AnalyticsSwitch.init then receives null.
            return metaData != null ? metaData.getString(SERVER_ADDRESS) : null;
        } catch (PackageManager.NameNotFoundException e) {
            InfocLogger.logException(e);
            return null;
        }
    }
}
