/*
 * Drives the lock-screen module through system broadcasts, LSActivity and its preference store
 * under Robolectric. setUp installs an UnLockListener that turns home presses and refusals into
 * strings in unlockEvents. LockScreenKt and LockScreenComponents keep the switch, config,
 * container and listener as shared state, so tearDown stops the module and clears all of them.
 * Broadcasts are handled on the main looper, so every send is followed by idling it before the
 * test checks started activities, notifications or finishing. show builds an LSActivity from the
 * module's own intent, and drag feeds a synthetic rightward gesture and runs the settle animation
 * to its end.
 */
package com.zalvabex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.app.LSActivity;
import androidx.fragment.app.Fragment;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;
import com.obraren.sceneadsdk.base.services.function.ls.UnLockListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.PrefsStore;

/** The lock-screen module as the Application's start sets it going. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenJobsTest {

    /**
     * Instance fields are fine here because JUnit creates a new test object for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Events in delivery order; toString gives a compact form such as "[home]" for assertions.
     */
    private final List<String> unlockEvents = new ArrayList<>();

    @Before
    public void setUp() {
        LockScreenKt.setUnLockListener(new UnLockListener() {
            @Override
            public void onHomePress() {
                unlockEvents.add("home");
            }

            @Override
            public void cannotLockScreen(int reason) {
                unlockEvents.add("cannot " + reason);
            }
        });
    }

    @After
    public void tearDown() {
        // Stop comes first, so no receiver fires while the shared config, container and listener
        // are being cleared below.
        LockScreenKt.stop();
        LockScreenComponents.getLockScreen().setCoverInfo(null);
        LockScreenKt.setLockContainer(null);
        LockScreenKt.setUnLockListener(null);
    }

    @Test
    public void screenOnStartsTheLockScreenOnlyWithAConfig() throws Exception {
        LockScreenKt.setEnabled(true);
        // Enabling the module also turns its switch on, and the test needs both before any
        // screen-on counts.
        assertTrue(LockScreenKt.isEnabled() && LockScreenKt.isSwitchOn());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // With no cover config, the screen-on is refused once with reason -100 and no activity
        // starts.
        assertEquals("[cannot -100]", unlockEvents.toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        LockScreenComponents.getLockScreen().setCoverInfo(
                LockScreenConfig.fromJson(new JSONObject("{\"openLockScreen\":true,\"lockScreenProtect\":0}")));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON)); // within 2 s: ignored
        // Advancing 3 s moves past the 2 s window, so the next screen-on is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LSActivity.class.getName(), started.getComponent().getClassName());
        // Each start carries a non-empty session id, and its action extra records which broadcast
        // triggered it.
        assertFalse(started.getStringExtra(LockScreenConstants.EXTRA_SESSION_ID).isEmpty());
        assertEquals(Intent.ACTION_SCREEN_ON, started.getStringExtra(LockScreenConstants.EXTRA_ACTION));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Starting the lock screen posts a notification on this channel. The check at 352 shows it
        // is removed again within a second.
        assertEquals("scene_system_message_1",
                shadowOf(nm).getAllNotifications().get(0).getChannelId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // Still only the earlier refusal: a successful start sends nothing to the UnLockListener.
        assertEquals(1, unlockEvents.size());

        ActivityController<LSActivity> shown = Robolectric.buildActivity(LSActivity.class, started).setup();
        // Screen-off finishes a showing lock screen, and the log file receives the start and end
        // markers checked below.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.get().isFinishing());
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "lock_screen.txt").toPath()), "UTF-8");
        assertTrue(log.contains("--- 锁屏开始 ---") && log.contains("--- 锁屏结束 ---"));
        shown.destroy();

        // After stop, and with the 3 s window passed again, a screen-on no longer reaches the
        // module, so the event count stays at 1.
        LockScreenKt.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unlockEvents.size());
    }

    @Test
    public void lockScreenShowsTheContainerAndClosesOnHomeAndOnARightDrag() {
        // The locator already holds LSModuleService, so a container set through it is what
        // LSActivity shows.
        assertTrue(ServiceLocator.getService(IModuleLSService.class) instanceof LSModuleService);
        Drawable background = new ColorDrawable(Color.MAGENTA);
        ServiceLocator.getService(IModuleLSService.class).setLSContainer(new TestContainer(background));
        // Baseline daily count: each showing raises it by exactly one.
        int count = LockScreenComponents.getStore().getLockCount();

        ActivityController<LSActivity> shown = show();
        LSActivity activity = shown.get();
        assertSame(background, activity.findViewById(R.id.ls_sdk_root).getBackground());
        assertEquals("content", ((TextView) activity.findViewById(R.id.ls_sdk_content)
                .findViewWithTag("content")).getText());
        assertTrue(LockScreenComponents.getLockScreen().isEnabled());
        assertEquals(count + 1, LockScreenComponents.getStore().getLockCount());

        // A close-system-dialogs broadcast with any reason other than "homekey" leaves the lock
        // screen open.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "voiceinteraction"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("[home]", unlockEvents.toString());
        shown.destroy();
        // Destroying the activity turns the lock screen's enabled flag off again.
        assertFalse(LockScreenComponents.getLockScreen().isEnabled());

        shown = show();
        activity = shown.get();
        View scroll = activity.getScrollView();
        // Width is measured after setup. A drag of a quarter width springs back to 0, while half a
        // width slides to -width and finishes the activity.
        int width = scroll.getMeasuredWidth();
        assertTrue(width > 0);
        drag(activity, width / 4);
        assertFalse(activity.isFinishing());
        assertEquals(0, scroll.getScrollX());
        drag(activity, width / 2);
        assertEquals(-width, scroll.getScrollX());
        assertTrue(activity.isFinishing());
        shown.destroy();
    }

    @Test
    public void aHigherPrioritySelfStartClosesTheLockScreenAndALowerOneIsToldToClose() {
        ActivityController<LSActivity> shown = show();
        LSActivity activity = shown.get();

        app.sendBroadcast(new Intent(PkgNoticeReceiver.NoticeActions.ACTION_SELF_START)
                .putExtra(PkgNoticeReceiver.NoticeActions.EXTRA_START_PKGNAME, "com.example.other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The last broadcast sent tells the other package to finish, and the lock screen itself
        // stays open.
        Intent told = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(PkgNoticeReceiver.NoticeActions.ACTION_LOW_PRIORITY_FINISH, told.getAction());
        assertEquals("com.example.other",
                told.getStringExtra(PkgNoticeReceiver.NoticeActions.EXTRA_LOW_PRIORITY_PKGNAME));

        // A self-start from this package name outranks the lock screen, so it closes instead of
        // telling the sender to close.
        app.sendBroadcast(new Intent(PkgNoticeReceiver.NoticeActions.ACTION_SELF_START)
                .putExtra(PkgNoticeReceiver.NoticeActions.EXTRA_START_PKGNAME, "com.obraren.vipgift.all"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        shown.destroy();
    }

    @Test
    public void aFailedConfigRequestKeepsTheConfig() throws Exception {
        // Debug stays on only for this test, and the finally block turns it off so later tests run
        // with it off.
        SceneAdSdk.setDebug(true);
        try {
            LockScreenConfig config = LockScreenConfig.fromJson(new JSONObject("{\"openLockScreen\":true}"));
            LockScreenComponents.getLockScreen().setCoverInfo(config);
            // With no server the request fails. The loop waits up to 10 s for an "Error" message
            // logged under the tag "LockScreen".
            LockScreenKt.requestConfig("lock_screen");
            long end = System.currentTimeMillis() + 10000;
            while (!failureLogged() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(failureLogged());
            // The same instance survives: a failed request never replaces or clears the config
            // already set.
            assertSame(config, LockScreenComponents.getLockScreen().getCoverInfo());
        } finally {
            SceneAdSdk.setDebug(false);
        }
    }

    @Test
    public void theDailyCountResetsTheNextDayAndTheConfigDefaultsAgree() throws Exception {
        LockScreenPrefs store = new LockScreenPrefsImpl();
        store.setLockCount(4);
        assertEquals(4, store.getLockCount());
        PrefsStore other = new PrefsStore(app, LockScreenConstants.PrefKeys.PREF_FILE_OTHER);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        // The raw value is a date in yyyy-MM-dd form, then "#", then the count. Writing
        // yesterday's date with count 4 makes the getter report 0 for today.
        other.putString(LockScreenConstants.PrefKeys.KEY_LOCK_TIMES, yesterday + "#4");
        assertEquals(0, store.getLockCount());
        // On a fresh store, system lock is allowed and opt-in is off.
        assertTrue(store.isSystemLockAllowed() && !store.isLockOptIn());

        LockScreenConfig defaults = LockScreenConfig.fromJson(new JSONObject());
        // An empty JSON object yields the default protect time and a closed lock screen, matching
        // the constants.
        assertEquals(LockScreenConstants.LOCK_SCREEN_PROTECT_MILLIS_DEFAULT, defaults.getLockScreenProtectMillis());
        assertFalse(defaults.isOpenLockScreen());
    }

    /**
     * Scans only the "LockScreen" tag and matches any message containing "Error".
     */
    private static boolean failureLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LockScreen")) {
            if (item.msg.contains("Error")) {
                return true;
            }
        }
        return false;
    }

    private ActivityController<LSActivity> show() {
        // Uses the module's own intent, so the activity sees the same extras a real start would
        // give it.
        return Robolectric.buildActivity(LSActivity.class,
                LSActivity.generateLockScreenIntent(app)).setup();
    }

    /** Drags right by dx and lets the settle animation run to its end. */
    private static void drag(LSActivity activity, int dx) {
        // The first move passes the touch slop by one pixel (10 to 11 + slop) so a drag begins.
        // The second move adds dx, and the up event stays at that x.
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 11 + slop, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 11 + slop + dx, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 11 + slop + dx, 300, 0));
        // Lifting the finger starts a settle animation. Sampling it at times 0 and 10000 starts it
        // and runs it to the end, which applies the final scroll and any finish.
        Animation animation = activity.getScrollView().getAnimation();
        assertNotNull(animation);
        animation.getTransformation(0, new Transformation());
        animation.getTransformation(10000, new Transformation());
        // Clearing the animation lets the next drag start from a view with no animation attached.
        activity.getScrollView().clearAnimation();
    }

    /**
     * Returns a fixed background and a new ContentFragment on each call, so the test can check the
     * background by identity.
     */
    private static final class TestContainer implements LSContainer {
        private final Drawable background;

        TestContainer(Drawable background) {
            this.background = background;
        }

        @Override
        public Drawable getBackground() {
            return background;
        }

        @Override
        public Fragment getContent() {
            return new ContentFragment();
        }
    }

    /**
     * Public and static, because the fragment framework re-creates fragments through a public
     * no-argument constructor. The text is tagged "content" so the test can find it.
     */
    public static class ContentFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            TextView text = new TextView(inflater.getContext());
            text.setText("content");
            text.setTag("content");
            return text;
        }
    }
}
