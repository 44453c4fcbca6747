/*
 * Application base class that sends every Resources request through ResourcesHelper. At startup it
 * uses reflection to mark the platform's hidden-API warning as already shown. onCreate runs the
 * reflection after super.onCreate. getResources is overridden so each call returns the helper's
 * wrap of the framework Resources.
 */
package com.obraren.wifipro.application;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.ResourcesHelper;

public class BaseApplication extends Application {

    private void disableHiddenApiWarning() {
        // Hidden-API restrictions start at Android P, so on older versions both reflective steps
        // are skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // This only makes the constructor accessible; no instance is created. Each try block
            // is separate, so a failure here still lets the second step run.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets mHiddenApiWarningShown to true on the ActivityThread returned by
            // currentActivityThread.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        // This runs for every resource access. The wrapper is fetched from the helper each time
        // and not kept in this class.
        Resources wrap = ResourcesHelper.getInstance().wrap(super.getResources());
        return wrap;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        disableHiddenApiWarning();
    }
}
