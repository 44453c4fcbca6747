/*
 * Robolectric tests that drive the hotspot module's screens through their UI. MainFragment is
 * hosted in a bare AppCompatActivity and fed shadowed Wi-Fi scan results and permissions; its
 * lists are then laid out and rows clicked. The helpers share one rule: main-looper work runs only
 * when idle() is called. So each step that posts work (a fragment commit, a broadcast) is followed
 * by an idle before the views are read. The later tests follow the started intents into
 * SettingActivity and MineFragment and feed results back the way the scanner would. Each check
 * reads the toast that reports the scanned text.
 */
package com.obraren.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.obraren.fakepage.mine.MineFragment;
import com.obraren.hotspot.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HotspotJobsTest {

    @Before
    public void setUp() {
        // utilcode keeps the first Application it saw; each test has a new one
    }

    /**
     * Runs every task queued on the paused main looper. Without it, posted work such as the
     * scan-results broadcast handler would not have run when the assertions read the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists on return. The idle then
     * runs whatever the fragment posted during its first resume, such as the scan start.
     */
    private static AppCompatActivity host(androidx.fragment.app.Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /**
     * Builds a scan result with only the fields the list reads. Every entry gets the same secured
     * capability string, which the test relies on when it expects the password field in the
     * connect dialog.
     */
    private static ScanResult scanResult(String ssid, String bssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        return result;
    }

    /**
     * Rows exist as children only after a measure and layout pass. The 1080-wide, up-to-1920-high
     * box leaves room for every row, so getChildAt(n) reaches the n-th adapter item.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void scanListsNetworksAndARowOpensTheConnectDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted before the fragment starts. Otherwise it takes the no-location
        // branch shown in the next test instead of listing networks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // The results must be in place before the broadcast below, because the fragment reads them
        // when it handles that action.
        shadowOf(wifi).setScanResults(Arrays.asList(
                scanResult("CafeNet", "00:11:22:33:44:55", -45),
                scanResult("CafeNet", "00:11:22:33:44:56", -60),
                scanResult("Library", "00:11:22:33:44:57", -75),
                scanResult("", "00:11:22:33:44:58", -50)));

        AppCompatActivity activity = host(new MainFragment());
        // The fragment's first resume started a scan; the system reports it done.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();

        RecyclerView list = layOut(activity.findViewById(R.id.wifi_list));
        // One row a name: the second CafeNet and the hidden network are left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wifi_info_layout).getVisibility());
        // Index 1 is Library because the CafeNet row takes index 0. This works only because layOut
        // has already created both rows.
        View row = list.getChildAt(1);
        assertEquals("Library", ((TextView) row.findViewById(R.id.wifi_ssid)).getText().toString());

        // The click runs the row listener synchronously, so the dialog it opens is already the
        // latest one ShadowDialog recorded, with no idle needed.
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Library", ((TextView) dialog.findViewById(R.id.tv_wifi_name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.et_wifi_password).getVisibility());
    }

    @Test
    public void withoutLocationPermissionTheBottomShowsTheNoLocationView() {
        // No permission is granted here, and each test starts with a fresh application holding
        // none, so the fragment shows the no-location view on its first resume.
        AppCompatActivity activity = host(new MainFragment());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_open_wifi_state).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wifi_info_layout).getVisibility());
    }

    @Test
    public void personalCenterOpensTheSettingsPageWithItsRows() {
        AppCompatActivity activity = host(new MainFragment());
        RecyclerView functions = layOut(activity.findViewById(R.id.function_list));
        // Index 2 of the function list is the entry that opens settings. The click only records an
        // intent, which the shadow hands back below.
        functions.getChildAt(2).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // The settings page is built from the very intent that was started, so it sees any extras
        // the click put on it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        RecyclerView rows = layOut(settings.findViewById(R.id.mine_rv));
        // Index 6 of these seven rows is the account-deletion row and index 1 the scan row, both
        // clicked below.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertTrue(((TextView) settings.findViewById(R.id.tv_version)).getText().toString().startsWith("V"));

        // Not signed in: deleting the account only says so.
        rows.getChildAt(6).findViewById(R.id.setting_common_view).performClick();
        assertEquals("当前未登录", ShadowToast.getTextOfLatestToast());

        // The scan row opens the scanner for a result; the result comes back to this page.
        rows.getChildAt(1).findViewById(R.id.setting_common_view).performClick();
        Intent scan = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.obraren.business.tools.qrcode.QrCodeScanActivity", scan.getComponent().getClassName());
        // receiveResult delivers the OK result to the callback the settings page registered for
        // that launch. The page then toasts the scanned text, which is what the next line checks.
        shadowOf(settings).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "https://qr.example/x"));
        assertEquals("https://qr.example/x", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabShowsTheUserAndItsRowsAndHandsResultsToTheQrHelper() {
        // MineFragment is hosted directly rather than reached through MainFragment.
        MineFragment mine = new MineFragment();
        AppCompatActivity activity = host(mine);
        RecyclerView rows = activity.findViewById(R.id.info_rv);
        assertTrue(rows.getAdapter().getItemCount() >= 5);
        assertTrue(((TextView) activity.findViewById(R.id.tv_name)).getText().toString().startsWith("用户"));

        // The cancelled result with null data must pass without a toast or crash. Only the OK
        // result after it produces one, so the latest toast equals its text.
        mine.onActivityResult(new androidx.activity.result.ActivityResult(Activity.RESULT_CANCELED, null));
        mine.onActivityResult(new androidx.activity.result.ActivityResult(Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "WIFI:S:Cafe;;")));
        assertEquals("WIFI:S:Cafe;;", ShadowToast.getTextOfLatestToast());
    }
}
