/*
 * Answers AppBootstrap's questions about the app's host, channel, secret, token, app id, version
 * and launcher screen, mostly by delegating to other helpers. It holds only the application, and
 * nothing is cached, so each getter repeats its lookup every time it is called.
 */
package com.obraren.wifipro.application;

import android.app.Application;
import android.content.Intent;

import com.obraren.app.StringCipher;
import com.obraren.tool.bucket.AppBootstrap;
import com.obraren.tool.bucket.ErrorReporter;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.utils.AppPackageUtils;

import java.util.Collections;
import java.util.List;

/**
 * What the app hands to {@link AppBootstrap#initialize}: its server, ids and version, and the
 * screens that are never redirected (the manifest's launcher screen). Server, channel and secret are hidden
 * like the code's other server values.
 */
public class AppStartConfig implements ErrorReporter {

    private final Application app;

    public AppStartConfig(Application app) {
        this.app = app;
    }

    @Override
    public String getHostUrl() {
        return StringCipher.encrypt("");
    }

    @Override
    public String getChannel() {
        return StringCipher.encrypt("");
    }

    @Override
    public String getUserAgent() {
        // Reads the platform's http.agent system property and falls back to an empty string when
        // it is unset.
        return System.getProperty("http.agent", "");
    }

    @Override
    public String getSecret() {
        return StringCipher.encrypt("");
    }

    @Override
    public String getToken() {
        return NetworkHelper.getSavedString();
    }

    @Override
    public String getAppId() {
        return AppBootstrap.getAppId();
    }

    @Override
    public String getVersionName() {
        // Asks the package manager on every call rather than keeping the value.
        return AppPackageUtils.getVersionName(app, app.getPackageName());
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public List<Class<?>> getIgnoredActivities() {
        // getLaunchIntentForPackage gives null when the package has no launcher activity;
        // getComponent then throws, and the catch returns an empty list, as it also does when
        // Class.forName cannot load the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            return Collections.singletonList(Class.forName(launch.getComponent().getClassName()));
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }
}
