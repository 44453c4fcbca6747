/*
 * Robolectric tests of the app's start: how the Application wires itself into AppModuleService,
 * how the splash branches on privacy agreement, storage permission and RuntimeConfig flags, and
 * how coming back from the background reopens the splash ad. Each start goes through launch(),
 * which builds LaunchActivity from the package's launcher intent. agreePrivacyEarlier() stores the
 * agreement and the permission, and must run before that call. RuntimeConfig flags and the
 * lifecycle monitor's private fields outlive one test in the sandbox, so tests that change them
 * put them back or reset them first.
 */
package com.obraren.wifipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.obraren.app.AppBuildConfig;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.buildconfig.IAppBuildConfig;
import com.obraren.business.service.newuser.NewUserProcess;
import com.obraren.main.MainActivity;
import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.obraren.wifipro.application.observer.ActivityLifecycleMonitor;
import com.obraren.wifipro.module.launch.LaunchActivity;
import com.obraren.wifipro.module.launch.LaunchAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import unnamed.AppCommonUtils;
import unnamed.MmkvStore;
import unnamed.RuntimeConfig;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Fully qualified name, compared with getComponent().getClassName() of the intents the splash
     * starts.
     */
    private static final String MAIN = "com.obraren.main.MainActivity";

    /**
     * Builds the splash from the package's launcher intent, so it sees the same action and
     * category as a home-screen start. setup() takes it through create, start and resume, so
     * whichever branch it picks has already started its next activity when this returns.
     */
    private LaunchActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    @Test
    public void applicationHandsItsServicesToAppModuleService() {
        Application app = RuntimeEnvironment.getApplication();
        // AppModuleService must hold the app's own AppBuildConfig, and AppCommonUtils the very
        // Application Robolectric created; together these show the Application's start ran before
        // the test.
        IAppBuildConfig config = AppModuleService.get().getAppBuildConfig();
        assertTrue(config instanceof AppBuildConfig);
        assertSame(app, AppCommonUtils.getApplication());
        // the AppInfo page's password stays empty
        assertEquals("", config.APP_INFO_CHECK_PWD());
        // The new-user service is checked by type only, as the registered NewUserProcess.
        assertTrue(NewUserProcess.getNewUserService() instanceof NewUserProcess);
    }

    /**
     * A start after the privacy agreement was given (the first start's agreement stops at a hidden ad
     * scene key, see README): in the restricted (audit) state the splash goes straight to the main page.
     */
    @Test
    public void startAfterPrivacyAgreedGoesToMainActivity() {
        // Must come before launch(), because the splash reads the stored agreement while it is
        // being created.
        agreePrivacyEarlier();
        LaunchActivity activity = launch();
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // not return it again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartAsksForPrivacyAndRefusingClosesTheSplash() {
        LaunchActivity activity = launch();
        // The privacy prompt is the AppCompat AlertDialog; the cast fails if another kind of
        // dialog was shown last.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // nothing goes on before the agreement
        assertNull(shadowOf(activity).getNextStartedActivity());
        privacy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The refusal's finish runs from work posted to the main looper, so the looper is drained
        // before checking.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Even after a refusal nothing is started: the splash only closes.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The privacy agreement and the storage permission, both given on an earlier start. */
    private static void agreePrivacyEarlier() {
        // commit() writes synchronously, so the value is stored before the splash reads it. The
        // file name and key must match what the splash reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("base_launch", Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_agreed", true).commit();
        // The permission is granted on the shared Application shadow, which the splash's own
        // permission check consults.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void startWithoutTheStoragePermissionOpensItsGuide() {
        agreePrivacyEarlier();
        // Denying after agreePrivacyEarlier() overrides its grant, so this start differs from the
        // agreed start only in the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LaunchActivity activity = launch();
        assertEquals(PermissionGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * New-user step out of the audit state with the cached flag on (not the normal state): no splash ad
     * loads here, the splash ends at once, no wallpaper is asked for, and the new user's flow ends on the
     * main page with the auto-speed mark stored.
     */
    @Test
    public void newUserStepEndsOnMainPageAndMarksAutoSpeed() {
        agreePrivacyEarlier();
        // RuntimeConfig holds static flags that later tests in the sandbox would see, so both are
        // put back in the finally block.
        RuntimeConfig.setEnabled(false);
        RuntimeConfig.setCachedFlag(true);
        try {
            LaunchActivity activity = launch();
            assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The auto-speed mark lives in MmkvStore's account store and is read with a false
            // default, so only a stored true passes.
            assertTrue(MmkvStore.getInstance().getAccountStore().getBoolean("HAS_SHOW_AUTO_SPEED", false));
        } finally {
            RuntimeConfig.setEnabled(true);
            RuntimeConfig.setCachedFlag(false);
        }
    }

    /**
     * Back after more than ten minutes away, through the app's own path: the host creates the manifest's
     * lifecycle provider (as a device does before the Application), the app starts, goes to the background
     * and comes back; the monitor's clock is moved back instead of waiting.
     */
    @Test
    public void backAfterTenMinutesOpensTheSplashAd() throws Exception {
        // The authority must match the provider the manifest declares. Creating the provider first
        // sets up ProcessLifecycleOwner before any activity starts, as on a device.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.obraren.wifipro.lifecycle-process");
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        // a fresh process: earlier tests in this sandbox leave their activities started
        monitorField("activeActivityCount").setInt(null, 0);
        agreePrivacyEarlier();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The main page is built from the intent the splash queued on the Application shadow, so
        // it starts exactly as the splash asked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The main page is still resumed, so closing the splash leaves the process RESUMED.
        launch.pause().stop().destroy();
        assertEquals(Lifecycle.State.RESUMED, process.getCurrentState());

        main.pause().stop();
        // ProcessLifecycleOwner sends ON_PAUSE/ON_STOP 700 ms after the last activity pauses
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Lifecycle.State.CREATED, process.getCurrentState());
        Field left = monitorField("lastBackgroundTime");
        // Ten minutes is 600,000 ms. Subtracting 600,001 puts the stored background time just past
        // the threshold, as if the app had been away ten minutes and one millisecond.
        left.setLong(null, left.getLong(null) - TimeUnit.MINUTES.toMillis(10) - 1);

        // restart() runs onRestart and onStart but not onResume, which is why the process reads
        // STARTED. This return to the foreground is what starts the splash ad.
        main.restart();
        assertEquals(Lifecycle.State.STARTED, process.getCurrentState());
        // The ad page is started on the Application, not on the main page, so its intent is read
        // from the Application shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchAdActivity.class.getName(), next.getComponent().getClassName());
        LaunchAdActivity ad = Robolectric.buildActivity(LaunchAdActivity.class, next).setup().get();
        // no ad source answers here: the ad page closes itself
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isFinishing());
        // The ad page's layout was still set, since startupview is found after the page finishes.
        assertNotNull(ad.findViewById(com.obraren.app.R.id.startupview));
    }

    /**
     * Gives access to private static fields of ActivityLifecycleMonitor. setAccessible is needed
     * for them, and callers pass null as the receiver because the fields are static.
     */
    private static Field monitorField(String name) throws NoSuchFieldException {
        Field field = ActivityLifecycleMonitor.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
