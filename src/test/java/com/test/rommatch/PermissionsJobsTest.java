/*
 * Robolectric tests of the permission-repair module: opening the permission list for a result,
 * confirming auto start, loading the default or file-configured list, and the HW guide screen.
 * PermissionManager is a singleton the Application already set up with itself and no reporter. The
 * list loader reads in the background and hands over to the main thread, so awaitAll() polls and
 * drains the main looper until the list matches. A test that sets the manager up again with a
 * config restores the default state in a finally block.
 */
package com.test.rommatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.imusic.ringshow.accessibilitysuper.permissionfix.WindowStateChecker;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils;
import com.imusic.ringshow.accessibilitysuper.util.PreferenceStore;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionHwGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.ErrorReporter;
import com.test.rommatch.entity.IntentKeys;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.PermissionListHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The permission-repair module as the Application's start sets it up (PermissionManager.init(app, null)). */
@RunWith(RobolectricTestRunner.class)
public class PermissionsJobsTest {

    /**
     * The Application Robolectric created, which the app's start already passed to
     * PermissionManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turns a list into its ids, so whole lists compare with equals, order included.
     */
    private static List<Integer> ids(List<AutoPermission> permissions) {
        List<Integer> ids = new ArrayList<>();
        for (AutoPermission p : permissions) {
            ids.add(p.getId());
        }
        return ids;
    }

    /** Runs the loader's background read and its hand-over to the main thread until the full list is the expected one. */
    private static List<Integer> awaitAll(List<Integer> expected) throws InterruptedException {
        // Up to 1500 turns of 10 ms, about fifteen seconds. The list is returned even after a
        // time-out, so the caller's assertion shows what actually loaded.
        for (int i = 0; i < 1500 && !expected.equals(ids(PermissionListHelper.getAllPermissions())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ids(PermissionListHelper.getAllPermissions());
    }

    @Test
    public void openPermissionListForResultOpensIdOneAndReturnsTheResultFlag() {
        assertEquals(app, PermissionManager.getInstance().getContext());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Takes the host, request code 0 and permission id 1; the result intent later carries the
        // id back.
        PermissionManager.getInstance().openPermissionListForResult(host, 0, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PermissionListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.requestCode);

        // Overlay still off: the row is shown, its settings page and the hint open at once; back gives false.
        PermissionListActivity list = Robolectric.buildActivity(PermissionListActivity.class, started.intent).setup().get();
        ViewGroup rows = list.findViewById(R.id.permissions_recycler);
        // Only the permission asked for is listed, as a single row.
        assertEquals(1, rows.getChildCount());
        assertEquals("展示来电视频", ((TextView) rows.getChildAt(0).findViewById(R.id.permissions_item_title)).getText().toString());
        // Opening the screen starts two activities at once, the hint guide and the system's app
        // settings page; both intents wait on the list's shadow.
        Intent hint = shadowOf(list).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), hint.getComponent().getClassName());
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent's data is a package URI whose scheme-specific part is this app's
        // package name.
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
        list.onBackPressed();
        // Back returns RESULT_OK even when the permission is still off. The outcome is in the
        // result flag, with the permission id beside it.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertFalse(shadowOf(list).getResultIntent().getBooleanExtra(IntentKeys.RESULT_FLAG, true));
        assertEquals(1, shadowOf(list).getResultIntent().getIntExtra(IntentKeys.PERMISSION_ID, 0));

        // Overlay on: the screen re-checks on resume and closes with true.
        ShadowSettings.setCanDrawOverlays(true);
        // A second screen built from the same intent checks again as it resumes and finishes
        // itself.
        PermissionListActivity granted = Robolectric.buildActivity(PermissionListActivity.class, started.intent).setup().get();
        assertTrue(granted.isFinishing());
        assertTrue(shadowOf(granted).getResultIntent().getBooleanExtra(IntentKeys.RESULT_FLAG, false));
    }

    @Test
    public void aConfirmedAutoStartIsStoredAndClosesTheList() {
        // The permission id is given under dataIdKey, the extra the list screen reads.
        Intent intent = new Intent(app, PermissionListActivity.class).putExtra("dataIdKey", PermissionManager.ID_AUTO_START);
        org.robolectric.android.controller.ActivityController<PermissionListActivity> controller =
                Robolectric.buildActivity(PermissionListActivity.class, intent).setup();
        // Auto start has no system query: back from its settings page the user is asked, and "yes" is kept.
        controller.pause().resume();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is kept under cm_permission_auto_start in PreferenceStore, and
        // WindowStateChecker then reports state 3 for auto start.
        assertTrue(PreferenceStore.getInstance(app).getBoolean("cm_permission_auto_start", false));
        assertEquals(3, WindowStateChecker.getPermissionState(app, PermissionManager.ID_AUTO_START, 2));
        assertTrue(controller.get().isFinishing());
        assertTrue(shadowOf(controller.get()).getResultIntent().getBooleanExtra(IntentKeys.RESULT_FLAG, false));
    }

    @Test
    public void loadPermissionsGivesTheDefaultListOrTheMatchingConfigFilesList() throws Exception {
        // No config file: float window, ringtone, auto start, notification access on this (non-vivo/OPPO/Xiaomi) device.
        List<Integer> defaults = List.of(1, 31, 3, 2);
        assertEquals(defaults, awaitAll(defaults));
        assertTrue(PermissionListHelper.isLoaded());
        assertEquals(List.of(1, 31, 3, 2), ids(PermissionListHelper.getLimitedPermissions()));

        // A config file on storage: the first match item whose features all match, limited to the configured ids.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(AccessibilityUtils.getStorageDir(), "necessary_permission_config.json");
        try (FileWriter w = new FileWriter(file)) {
            // The first item needs SDK_INT below 21, which the test's SDK does not meet, so it is
            // skipped. Both features of the second item hold on this device, its model value
            // including Build.MODEL, so the second item's lists are used.
            w.write("{\"match_items\":["
                    + "{\"feature_items\":[{\"key\":\"SDK_INT\",\"condition\":\"less\",\"value\":\"21\"}],"
                    + "\"permissions\":[31],\"allpermissions\":[31]},"
                    + "{\"feature_items\":[{\"key\":\"rom\",\"condition\":\"ne\",\"value\":\"vivo\"},"
                    + "{\"key\":\"ro.product.model\",\"condition\":\"contains\",\"value\":\"x," + android.os.Build.MODEL + "\"}],"
                    + "\"permissions\":[2],\"allpermissions\":[2,1,100]}]}");
        }
        // Ids 1, 2 and 31 are offered to init. Id 100 from the file is not among them and does not
        // appear in the result, so allpermissions 2, 1, 100 comes out as 2, 1 in the file's order,
        // and permissions 2 gives the limited list.
        Map<Integer, AutoPermission> offered = new HashMap<>();
        for (int id : new int[]{1, 2, 31}) {
            offered.put(id, PermissionListHelper.getPermissionById(id));
        }
        try {
            PermissionManager.getInstance().init(app, new ErrorReporter("n", "t", "d", 1, true, true, offered));
            assertEquals(List.of(2, 1), awaitAll(List.of(2, 1)));
            assertEquals(List.of(2), ids(PermissionListHelper.getLimitedPermissions()));
        } finally {
            // PermissionManager and the loaded lists are static and outlive this test. So the file
            // is removed, the manager is set up again as the Application does it, and the default
            // list is awaited.
            file.delete();
            PermissionManager.getInstance().init(app, null);
            awaitAll(defaults);
        }
    }

    @Test
    public void hwGuideOpensAndClosesOnTap() {
        // Started on the Application, so the intent is read from the Application's shadow.
        PermissionHwGuideActivity.startPermissionGuideActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        PermissionHwGuideActivity guide = Robolectric.buildActivity(PermissionHwGuideActivity.class, intent).setup().get();
        // The expected texts are built from the app label, so they follow whatever label the
        // manifest gives.
        String appName = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        assertEquals("关闭[" + appName + "]开关", ((TextView) guide.findViewById(R.id.tips_tv1)).getText().toString());
        assertEquals(appName, ((TextView) guide.findViewById(R.id.tv_app_name)).getText().toString());
        assertFalse(guide.isFinishing());
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // A tap on the guide's root view is what closes it.
        assertTrue(guide.isFinishing());
        // After the guide finishes, a toast is posted to the main looper. Its custom view reuses
        // tips_tv1, here with the text HW.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("HW", ((TextView) toast.getView().findViewById(R.id.tips_tv1)).getText().toString());
    }
}
