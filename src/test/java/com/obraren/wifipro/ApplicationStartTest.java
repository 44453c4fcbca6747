/*
 * Checks that the manifest wires up the app under Robolectric. The test application must be
 * WifiProApplication, and the launcher intent must target LaunchActivity. Building that activity
 * from the launcher intent must inflate a layout containing the startupview id.
 */
package com.obraren.wifipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obraren.wifipro.application.WifiProApplication;
import com.obraren.wifipro.module.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void manifestStartsTheApplicationAndNamesTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(WifiProApplication.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.obraren.wifipro.module.launch.LaunchActivity", launch.getComponent().getClassName());
    }

    @Test
    public void launcherActivityOpensFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity is built from the real launcher intent and taken through setup, so its
        // content view is set before the lookup.
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(com.obraren.app.R.id.startupview));
    }
}
