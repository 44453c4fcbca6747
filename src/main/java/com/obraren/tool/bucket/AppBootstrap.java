/*
 * Sets up app-wide libraries at startup and keeps the application and an error callback in static
 * fields for later lookup. initialize stores both fields first. It then starts MMKV, ARouter, web,
 * activity lifecycle dispatch and networking in that order. In debug builds only, it schedules
 * crash reporting one second later. Last, it adds a ResumeRedirectCallback listener to the
 * lifecycle dispatcher. The getters return null until initialize has run.
 */
package com.obraren.tool.bucket;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.obraren.app.StringCipher;
import com.obraren.tool.statistics.CrashReportInitializer;
import com.obraren.tool.utils.DebugHelper;
import com.obraren.tool.utils.UiThreads;
import com.obraren.tool.web.WebInitializer;
import com.obraren.tool.network.NetworkInitializer;

import unnamed.ActivityLifecycleDispatcher;
import unnamed.ResumeRedirectCallback;

public class AppBootstrap {

    private static ErrorReporter initCallback;
    private static Application application;

    public static void initialize(final Application app, final ErrorReporter initErrorCallback) {
        initCallback = initErrorCallback;
        application = app;
        MMKV.initialize(app);
        if (DebugHelper.isDebug()) {
            // These ARouter switches come before ARouter.init so that they are in effect while it
            // initializes.
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        ARouter.init(app);
        WebInitializer.init(app);
        ActivityLifecycleDispatcher.init(app);
        NetworkInitializer.init(app);
        if (DebugHelper.isDebug()) {
            // 仅调试环境下延迟 1 秒启动统计
            UiThreads.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CrashReportInitializer.start(app);
                }
            }, 1000L);
        }
        // The listener is added only after ActivityLifecycleDispatcher.init has run earlier in
        // this method.
        ActivityLifecycleDispatcher.addListener(new ResumeRedirectCallback());
    }

    public static ErrorReporter getInitCallback() {
        return initCallback;
    }

    public static int getVersionCode() {
        // A fixed value, not read from the package manager.
        return 326;
    }

    public static String getAppId() {
        return StringCipher.encrypt("");
    }

    public static Application getApplication() {
        return application;
    }
}
