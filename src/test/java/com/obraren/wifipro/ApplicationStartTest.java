package com.obraren.wifipro;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.obraren.wifipro.application.WifiProApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
