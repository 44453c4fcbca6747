/*
 * Gives each process other than the main one its own WebView data folder on Android 9 and later.
 * It must run before any WebView is made in the process, since the suffix cannot be set after
 * that.
 */
package com.obraren.tool.web;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

/**
 * Prepares WebView for the app: since Android 9 a WebView in a second process needs its own data
 * folder, so each process other than the main one gets a suffix of its name.
 */
public class WebInitializer {

    public static void init(Application app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String process = Application.getProcessName();
            // The main process is named after the package and keeps the default folder; other
            // processes use their full name as the suffix.
            if (process != null && !process.equals(app.getPackageName())) {
                WebView.setDataDirectorySuffix(process);
            }
        }
    }
}
