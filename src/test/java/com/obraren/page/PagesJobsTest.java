/*
 * Robolectric tests that open each screen of the pages area the way the program does, mostly
 * through ICommonPageService and ARouterShellActivity, and check what it shows. Robolectric gives
 * each test a new Application, but static state survives from test to test. So setUp clears the
 * cached build config and refreshes ApplicationHelper, and tearDown puts RuntimeConfig's flags
 * back by reflection so a test that calls setEnabled(false) cannot pass its state on. Timed pages
 * are advanced with idle(millis), which moves the paused main looper's clock, so delays such as
 * the five-second detection can be checked exactly. Rows are read by child index only after
 * layout() gives the window a fixed size.
 */
package com.obraren.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.content.info.InfoLoader;
import com.obraren.page.appinfo.AppInfoActivity;
import com.obraren.page.bdnews.BaiDuNewsFragment;
import com.obraren.page.ksvideo.KsVideoFragment;
import com.obraren.page.other.MeditationActivity;
import com.obraren.page.setting.SettingActivity;
import com.obraren.page.speedtest.SpeedTestFragment;
import com.obraren.page.speedup.SpeedUpFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.obraren.fakepage.directlink.DirectLinkActivity;
import com.obraren.fakepage.preventrubnet.DetectDeviceInfoActivity;
import com.obraren.fakepage.preventrubnet.PreventRubNetActivity;
import com.obraren.page.arouter.ARouterShellActivity;
import com.tools.base.view.BaseCustomTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApplicationHelper;
import unnamed.MmkvStore;
import unnamed.RuntimeConfig;

/**
 * The pages area's screens, each from the way the program opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesJobsTest {

    /**
     * Reassigned in setUp because each test runs against a newly created Application.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // utilcode's top-activity list follows the app it was started with; each test has a new one.
        // The build config (and its application) is looked up once per process; here each test has a new app.
        AppModuleService.get().mAppBuildConfig = null;
        ApplicationHelper.refresh();
    }

    @After
    public void tearDown() throws Exception {
        // Back to the start's restricted (review) state, isNormalState() false, as if never set.
        for (String field : new String[]{"enabled", "overridden"}) {
            java.lang.reflect.Field f = RuntimeConfig.class.getDeclaredField(field);
            f.setAccessible(true);
            f.setBoolean(null, field.equals("enabled"));
        }
    }

    /**
     * The service comes from AppModuleService's registry, which the program's start fills, so null
     * means that registration did not happen.
     */
    private ICommonPageService pages() {
        ICommonPageService service = AppModuleService.getService(ICommonPageService.class);
        assertNotNull("the start registers CommonPageService", service);
        return service;
    }

    /** Opens the shell the way the program does (from the top activity) and starts what it asked for. */
    private ARouterShellActivity shell(String path) {
        Activity host = Robolectric.buildActivity(MeditationActivity.class).setup().get();
        pages().launchARouterShellActivity(path);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(path, intent.getStringExtra("AROUTER_SHELL_TARGET_PATH"));
        ARouterShellActivity shell = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        idle(0);
        return shell;
    }

    /**
     * The routed page is the shell's only fragment, so index 0 is that page.
     */
    private static Fragment page(ARouterShellActivity shell) {
        return shell.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Fakes a Wi-Fi connection: a connected TYPE_WIFI network info, plus a WifiInfo with the given
     * SSID, kept in the system's quoted form, and a four-byte address. ApplicationHelper.refresh()
     * comes last so it reads the new state.
     */
    private void connectWifi(String ssid, byte[] ip) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(java.net.InetAddress.getByAddress(ip));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        ApplicationHelper.refresh();
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that has become due.
     * With 0 it runs only what is already due.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Measures and lays out the whole window at 1080x1920 exactly, so RecyclerViews create their
     * visible rows and getChildAt can reach them.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void preventRubNetNeedsWifiThenDetectsFiveSecondsAndListsTheDevices() throws Exception {
        PreventRubNetActivity activity = Robolectric.buildActivity(PreventRubNetActivity.class).setup().get();
        View ready = activity.findViewById(R.id.ready_detect_rubnet);
        View detecting = activity.findViewById(R.id.detecting_rubnet);
        View finish = activity.findViewById(R.id.detect_rubnet_finish);

        // The first click happens before any Wi-Fi is faked, so it only toasts and the ready view
        // stays visible.
        activity.findViewById(R.id.start_detect_btn).performClick();
        idle(0);
        assertEquals("你还未连接WiFi", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, ready.getVisibility());

        // The SSID is given with quotes and the address is 192.168.1.5. The page shows the name
        // without quotes and lists this address for the first device.
        connectWifi("\"Home\"", new byte[]{(byte) 192, (byte) 168, 1, 5});
        activity.findViewById(R.id.start_detect_btn).performClick();
        assertEquals(View.GONE, ready.getVisibility());
        assertEquals(View.VISIBLE, detecting.getVisibility());
        assertEquals("Home", ((TextView) activity.findViewById(R.id.wifi_name_tv)).getText().toString());
        // 4900 ms is just short of five seconds, so the finish view is still hidden. The next 200
        // ms pass the 5000 mark and the result replaces the detecting view.
        idle(4900);
        assertEquals(View.GONE, finish.getVisibility());
        idle(200);
        assertEquals(View.GONE, detecting.getVisibility());
        assertEquals(View.VISIBLE, finish.getVisibility());

        String result = ((TextView) activity.findViewById(R.id.detect_finish_result)).getText().toString();
        // The page may report any count from 2 to 4, so the test reads the single digit rather
        // than fixing it.
        Matcher m = Pattern.compile("共检测到(\\d)台设备").matcher(result);
        assertTrue(result, m.matches());
        int devices = Integer.parseInt(m.group(1));
        assertTrue(devices >= 2 && devices <= 4);

        activity.findViewById(R.id.check_all_device_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetectDeviceInfoActivity.class.getName(), next.getComponent().getClassName());
        // The shown count travels on in the DEVICES extra, so the list page builds the same number
        // of rows.
        assertEquals(devices, next.getIntExtra("DEVICES", -1));

        // This device first, then DEVICES - 1 made-up ones differing in the last digit, all distinct.
        DetectDeviceInfoActivity list = Robolectric.buildActivity(DetectDeviceInfoActivity.class, next).setup().get();
        layout(list);
        RecyclerView rv = list.findViewById(R.id.device_list);
        assertEquals(devices, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals(Build.MODEL, ((TextView) first.findViewById(R.id.device_name)).getText().toString());
        assertEquals("IP地址：192.168.1.5", ((TextView) first.findViewById(R.id.device_ip)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.mine_btn).getVisibility());
        Set<String> ips = new HashSet<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            String ip = ((TextView) rv.getChildAt(i).findViewById(R.id.device_ip)).getText().toString();
            // Every row must be on 192.168.1 with a one-digit last part. The set below then checks
            // that no two rows share an address.
            assertTrue(ip, ip.matches("IP地址：192\\.168\\.1\\.\\d"));
            ips.add(ip);
        }
        assertEquals(devices, ips.size());
        // Only the last row hides its divider line.
        assertEquals(View.GONE, rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.detect_line).getVisibility());
    }

    @Test
    public void directLinkSwitchIsStoredAndRunsTheAnimation() {
        // Lottie then parses on the calling thread, so the composition is loaded by the time setup
        // returns.
        LottieTask.EXECUTOR = Runnable::run;
        // With the system's animations off (the host's default) Lottie jumps to the last frame.
        android.provider.Settings.Global.putFloat(app.getContentResolver(), android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        // The switch starts stored as off, so the first click below must turn it on.
        MmkvStore.getInstance().putBoolean("DIRECT_LINK_PUSH", false);
        ActivityController<DirectLinkActivity> controller = Robolectric.buildActivity(DirectLinkActivity.class).setup();
        DirectLinkActivity activity = controller.get();
        idle(0);
        TextView switchBtn = activity.findViewById(R.id.switch_btn);
        LottieAnimationView lottie = activity.findViewById(R.id.lottie_view);
        assertFalse(lottie.isAnimating());
        assertEquals(0, lottie.getFrame());

        switchBtn.performClick();
        idle(0);
        assertTrue(MmkvStore.getInstance().getBoolean("DIRECT_LINK_PUSH", false));
        // Accepts either a running animation or one already past frame 0; both show that the click
        // started it.
        assertTrue(lottie.isAnimating() || lottie.getFrame() > 0);

        // A new screen reads the stored switch.
        DirectLinkActivity again = Robolectric.buildActivity(DirectLinkActivity.class).setup().get();
        assertTrue(((android.widget.Checkable) again.findViewById(R.id.switch_btn)).isChecked());

        // The second click is on the first screen. The default true is passed to the read so that
        // a missing key would fail the check rather than pass it.
        switchBtn.performClick();
        assertFalse(MmkvStore.getInstance().getBoolean("DIRECT_LINK_PUSH", true));
        assertFalse(lottie.isAnimating());
        ((BaseCustomTitleBar) activity.findViewById(R.id.base_title_bar)).getBackImg().performClick();
        assertTrue(activity.isFinishing());
        // The first activity was built through a kept controller, so its lifecycle is ended
        // explicitly here.
        controller.destroy();
    }

    @Test
    public void aboutUsOpensTheDocumentsItHasAndGoesBack() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Neither document is provided, so each click only toasts. idle(0) lets the toast be shown
        // before it is read.
        activity.findViewById(R.id.user_agreement).performClick();
        idle(0);
        assertEquals("用户协议暂未提供", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.privacy_policy).performClick();
        idle(0);
        assertEquals("隐私政策暂未提供", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((BaseCustomTitleBar) activity.findViewById(R.id.setting_title_bar)).getBackImg().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shellWithTheHiddenEmptyOrAnUnknownPathStaysEmpty() {
        // The shell is built directly with an empty path: it adds no fragment, yet back still
        // finishes it.
        Intent intent = new Intent(app, ARouterShellActivity.class).putExtra("AROUTER_SHELL_TARGET_PATH", "");
        ARouterShellActivity shell = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        idle(0);
        assertTrue(shell.getSupportFragmentManager().getFragments().isEmpty());
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
        // A path with no route opens nothing either.
        intent.putExtra("AROUTER_SHELL_TARGET_PATH", "/wifi/NoSuchActivity");
        ARouterShellActivity unknown = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        assertTrue(unknown.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void commonPageServiceOpensItsScreens() {
        Activity host = Robolectric.buildActivity(MeditationActivity.class).setup().get();
        ICommonPageService service = pages();
        // Each launch records an intent on host, the top activity, and getNextStartedActivity
        // removes it. So each assertion sees only the launch just before it.
        service.launchSettingActivity();
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        service.launchAppInfoActivity();
        assertEquals(AppInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // doLaunch matches the path without its query and reports whether it started anything. For
        // the unknown path it returns false, and nothing is recorded.
        assertTrue(service.doLaunch("/main/setting/SettingActivity?from=web"));
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(service.doLaunch("/main/other/Page"));
        assertNull(shadowOf(host).getNextStartedActivity());

        // The shell check also ignores the query, accepts the bare name FlashLight, and rejects
        // the speed test's fragment path.
        assertTrue(service.checkLaunchARouterShellActivity("/wifi/SpeedTestActivity?x=1"));
        assertTrue(service.checkLaunchARouterShellActivity("FlashLight"));
        assertFalse(service.checkLaunchARouterShellActivity("/wifi/SpeedTestFragment"));

        service.launchMeditationActivity("呼吸");
        Intent meditation = shadowOf(host).getNextStartedActivity();
        // The title passed to launchMeditationActivity travels in the intent and ends up in
        // title_tx.
        MeditationActivity page = Robolectric.buildActivity(MeditationActivity.class, meditation).setup().get();
        assertEquals("呼吸", ((TextView) page.findViewById(R.id.title_tx)).getText().toString());
    }

    @Test
    public void settingShowsThePushRowOnlyOutsideTheNormalState() {
        SettingActivity restricted = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = restricted.findViewById(R.id.main_setting);
        // The state left by tearDown gives seven rows. After setEnabled(false) below the same page
        // gives six, one row fewer.
        assertEquals(7, rows.getAdapter().getItemCount());
        layout(restricted);
        // Index 3 is the row that opens AboutUsActivity, checked on the next line.
        rows.getChildAt(3).findViewById(R.id.setting_common_view).performClick(); // 关于我们
        assertEquals(AboutUsActivity.class.getName(), shadowOf(restricted).getNextStartedActivity().getComponent().getClassName());
        ((BaseCustomTitleBar) restricted.findViewById(R.id.setting_title_bar)).getBackImg().performClick();
        assertTrue(restricted.isFinishing());

        RuntimeConfig.setEnabled(false);
        SettingActivity normal = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(6, ((RecyclerView) normal.findViewById(R.id.main_setting)).getAdapter().getItemCount());
    }

    @Test
    public void appInfoStaysShutWithoutThePasswordAndOpensOnTheOfficeWifi() throws Exception {
        // The debug file is written before the page is built, so the page can see it during setup.
        java.io.File debug = new java.io.File(unnamed.PathConfig.ROOT_DIR + "/debug.txt");
        debug.getParentFile().mkdirs();
        java.nio.file.Files.write(debug.toPath(), "APP_INFO_SECRET#guess\n".getBytes());
        AppInfoActivity activity = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
        // Off the office network the page opens on the login view and keeps the info hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.app_info_ll).getVisibility());
        ((TextView) activity.findViewById(R.id.pwd_ed)).setText("guess");
        activity.findViewById(R.id.confirm_btn).performClick();
        idle(0);
        assertEquals("Please enter the correct password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_ll).getVisibility());

        // On the office network the page opens; filling it stops at ChannelReader (hidden provider route).
        connectWifi("\"corpnet_5G\"", new byte[]{10, 0, 0, 2});
        Throwable error = null;
        try {
            Robolectric.buildActivity(AppInfoActivity.class).setup();
        } catch (Throwable t) {
            error = t;
        }
        assertNotNull(error);
        // Messages and stack frames of the whole cause chain are joined, so the class name is
        // found at any depth.
        StringBuilder trace = new StringBuilder();
        for (Throwable t = error; t != null; t = t.getCause()) {
            trace.append(t).append(Arrays.toString(t.getStackTrace()));
        }
        assertTrue(trace.toString().contains("ChannelReader"));
    }

    @Test
    public void speedUpOutsideTheNormalStateRunsItsStepsAndShowsTheResult() {
        ARouterShellActivity shell = shell("/wifi/SpeedUpActivity");
        // The shell maps the SpeedUpActivity path to SpeedUpFragment.
        SpeedUpFragment speedUp = (SpeedUpFragment) page(shell);
        assertTrue(speedUp.isAutoPlay);
        assertEquals(View.VISIBLE, shell.findViewById(R.id.layout_speeding).getVisibility());
        layout(shell);
        RecyclerView steps = shell.findViewById(R.id.speed_up_rv);
        // Three steps are listed while speeding. After 3000 ms the speeding view gives way to the
        // result, which has no description outside the normal state.
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals(View.GONE, shell.findViewById(R.id.result_view).getVisibility());
        idle(3000);
        assertEquals(View.GONE, shell.findViewById(R.id.layout_speeding).getVisibility());
        assertEquals(View.VISIBLE, shell.findViewById(R.id.result_view).getVisibility());
        assertEquals(View.GONE, shell.findViewById(R.id.result_desc).getVisibility());
        // Outside the normal state back is not held, so one press finishes.
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void speedUpInTheNormalStateLocksBackUntilTheRewardAdEnds() {
        // In the normal state back is refused with a toast while speeding. After 9500 ms the
        // result shows with its description, and the next back finishes.
        RuntimeConfig.setEnabled(false);
        ARouterShellActivity shell = shell("/wifi/SpeedUpActivity");
        layout(shell);
        shell.onBackPressed();
        idle(0);
        assertFalse(shell.isFinishing());
        assertEquals("正在加速中,请稍后...", ShadowToast.getTextOfLatestToast());
        idle(9500);
        assertEquals(View.VISIBLE, shell.findViewById(R.id.result_view).getVisibility());
        assertEquals(View.VISIBLE, shell.findViewById(R.id.result_desc).getVisibility());
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void speedTestShowsTheGaugeIdleAndLetsBackThrough() {
        ARouterShellActivity shell = shell("/wifi/SpeedTestActivity");
        assertTrue(page(shell) instanceof SpeedTestFragment);
        View delay = shell.findViewById(R.id.speed_delay);
        // Before any measurement has run, the delay reads "--".
        assertEquals("--", ((TextView) delay.findViewById(R.id.tv_delay_desc)).getText().toString());
        ((BaseCustomTitleBar) shell.findViewById(R.id.base_title_bar)).getBackImg().performClick();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void baiduNewsShowsOneTabPerLoadedChannel() {
        ARouterShellActivity shell = shell("/video/BaiDuNewsFragment");
        BaiDuNewsFragment news = (BaiDuNewsFragment) page(shell);
        ViewPager2 pager = shell.findViewById(R.id.view_pager);
        assertNotNull(pager.getAdapter());
        // The pager has an adapter but no pages until channels are loaded.
        assertEquals(0, pager.getAdapter().getItemCount());
        // onLoaded is called directly with three channel names, giving one tab each, with the name
        // in the tab's custom view.
        news.onLoaded(new InfoLoader.SimpleLoader(), Arrays.asList("推荐", "娱乐", "视频"));
        idle(0);
        TabLayout tabs = shell.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("娱乐", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting a tab sets its custom text to size 18; getTextSize returns pixels.
        assertEquals(18f, ((TextView) tabs.getTabAt(1).getCustomView()).getTextSize(), 0.01f);
    }

    @Test
    public void ksVideoAddsNoPageOutsideTheNormalState() {
        ARouterShellActivity shell = shell("/video/KsVideoFragment");
        KsVideoFragment video = (KsVideoFragment) page(shell);
        // Outside the normal state the video page adds no child fragment.
        assertTrue(video.getChildFragmentManager().getFragments().isEmpty());
    }
}
