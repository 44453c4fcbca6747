/*
 * Runs the short-video cleaner, call flash, flashlight and QR scanner end to end under
 * Robolectric. Each feature is reached through AppModuleService, and the test builds whatever
 * screen that feature starts. FakeMediaProvider answers media queries with the one file videoOf
 * writes, and runUntil polls with the main looper idled while background scans and deletes finish.
 * The flash tests add a camera and send phone-state broadcasts to drive the torch. The QR test
 * reads the capture manager's private callback by reflection to deliver a decode.
 */
package com.obraren.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.obraren.business.permission.PermissionHelper;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.clean.ICleanService;
import com.obraren.business.service.flash.IFlashService;
import com.obraren.business.tools.qrcode.QrCodeHelper;
import com.obraren.business.tools.qrcode.QrCodeScanActivity;
import com.obraren.business.view.scan.CustomQrCodeScanView;
import com.obraren.clean.shortvideo.PageSourceKeys;
import com.obraren.clean.shortvideo.ResultPageActivity;
import com.obraren.clean.shortvideo.ShortVideoCleanActivity;
import com.obraren.clean.shortvideo.view.RippleButtonView;
import com.obraren.flash.activity.FlashLightActivity;
import com.obraren.flash.activity.FlashSettingActivity;
import com.obraren.flash.view.FlashSeekbar;
import com.obraren.flash.view.PhonePermissionSwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import unnamed.FileHelper;
import unnamed.FlashLamp;
import unnamed.MmkvStore;

/**
 * The short-video cleaner, call flash and QR scanner as the Application's start hands their services to
 * AppModuleService.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanFlashQrJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The media library: one video row for FakeMediaProvider.video while that file exists. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * Static so a test can set it before Robolectric creates the provider; null or a deleted
         * file yields an empty library.
         */
        static File video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection, so the cursor fits whatever columns the
            // cleaner asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (video != null && video.exists()) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Known columns get fixed or real file values; any other column gets 1000L.
                    switch (projection[i]) {
                        case "_id": row[i] = "7"; break;
                        case "_data": row[i] = video.getAbsolutePath(); break;
                        case "_display_name": row[i] = video.getName(); break;
                        case "mime_type": row[i] = "video/mp4"; break;
                        // _size is the real length, for example 3000 for videoOf(3000), which
                        // becomes the size shown on the clean button.
                        case "_size": row[i] = video.length(); break;
                        default: row[i] = 1000L; break;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        /**
         * Reports zero rows; the tests check deletion on the file itself, not through the
         * provider.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void hostActivity() {
        // ActivityStarter and QrCodeHelper start their screens from utilcode's top activity; each test has a new app.
        Robolectric.buildActivity(Activity.class).setup();
    }

    /**
     * Polls up to 3000 times. Each pass sleeps 5 ms for background threads and advances the main
     * looper clock by 100 ms for delayed posts. The final assert turns a timeout into a failure
     * instead of a silent return.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private File videoOf(int bytes) throws IOException {
        // The file is all zero bytes; only its length matters to the size the cleaner reports.
        File video = new File(app.getExternalFilesDir(null), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[bytes]);
        }
        FakeMediaProvider.video = video;
        // Registers the provider under the authority media, which MediaStore URIs use, so the
        // cleaner's queries reach it.
        Robolectric.buildContentProvider(FakeMediaProvider.class).create("media");
        return video;
    }

    private ShortVideoCleanActivity openCleanerAndScan() throws InterruptedException {
        // The service starts the screen instead of returning it, so the intent is taken from the
        // application's started activities and built by hand.
        AppModuleService.getService(ICleanService.class).launchShortVideoCleanActivity();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShortVideoCleanActivity.class.getName(), started.getComponent().getClassName());
        ShortVideoCleanActivity activity = Robolectric.buildActivity(ShortVideoCleanActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.short_video_rv);
        // the album group, its video and the footer spacer
        runUntil(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void cleanerDeletesTheSelectedAlbumVideoAndOpensTheResultPage() throws Exception {
        File video = videoOf(3000);
        ShortVideoCleanActivity activity = openCleanerAndScan();

        // Select-all picks the single album and its video, and the button text then shows their
        // combined size.
        activity.findViewById(R.id.clean_iv_select).performClick();
        RippleButtonView clean = activity.findViewById(R.id.short_video_tv_clean);
        // Formatted with the same helper the screen uses, so the expected text does not depend on
        // units or rounding.
        String size = FileHelper.formatSize(3000);
        assertEquals(activity.getString(R.string.short_video_all_clean_size, size), clean.getTextView().getText().toString());
        clean.performClick();

        // Waits for both the file's deletion and the start of the result screen, since both happen
        // after background work.
        runUntil(() -> !video.exists() && shadowOf(app).peekNextStartedActivity() != null);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultPageActivity.class.getName(), result.getComponent().getClassName());
        // The result page built below reads this type and shows the category label and the cleaned
        // size.
        assertEquals(3, result.getIntExtra("KEY_RESULT_TYPE", -1));
        // The clean time is stored in MmkvStore under CLEAN_SHORT_VIDEO_TIME; any positive value
        // passes.
        assertTrue(MmkvStore.getInstance().getLong(PageSourceKeys.CLEAN_SHORT_VIDEO_TIME, 0L) > 0L);

        ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, result).setup().get();
        assertEquals("短视频", ((TextView) page.findViewById(R.id.tv_news_type)).getText().toString());
        assertEquals(size + "已清理", ((TextView) page.findViewById(R.id.tv_tips_first)).getText().toString());
    }

    @Test
    public void deselectingEverythingLeavesNothingToCleanAndAnEmptyLibraryShowsTheEmptyView() throws Exception {
        File video = videoOf(2000);
        ShortVideoCleanActivity activity = openCleanerAndScan();
        View selectAll = activity.findViewById(R.id.clean_iv_select);
        // Two clicks toggle select-all on and then off, leaving nothing selected. The clean button
        // then only toasts, and the file survives.
        selectAll.performClick();
        selectAll.performClick();
        activity.findViewById(R.id.short_video_tv_clean).performClick();
        assertEquals(activity.getString(R.string.short_video_select_file), ShadowToast.getTextOfLatestToast());
        assertTrue(video.exists());

        // Deleting the file empties FakeMediaProvider's result, so a second scan finds nothing.
        assertTrue(video.delete());
        AppModuleService.getService(ICleanService.class).launchShortVideoCleanActivity();
        ShortVideoCleanActivity empty = Robolectric.buildActivity(ShortVideoCleanActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View emptyView = empty.findViewById(R.id.short_video_layout_empty);
        // The empty view appears only after the scan finishes, while the clean bar and select-all
        // are hidden.
        runUntil(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.short_video_layout_clean).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.clean_iv_select).getVisibility());
    }

    private CameraManager camera() {
        CameraManager manager = app.getSystemService(CameraManager.class);
        // Camera id 0 is the one whose torch mode the flash tests read.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        return manager;
    }

    private void phoneState(String state) {
        // Idling after the broadcast delivers it to registered receivers before the torch is
        // checked.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FlashSettingActivity openFlashSettings() {
        AppModuleService.getService(IFlashService.class).launchFlashSettingActivity();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FlashSettingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FlashSettingActivity.class, started).setup().get();
    }

    @Test
    public void ringingBlinksTheTorchAtTheSetIntervalWhileCallFlashIsOnAndIdleTurnsItOff() {
        CameraManager manager = camera();
        // Granted first, because the call-flash switch refuses to turn on without phone
        // permission, as the denial test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FlashSettingActivity settings = openFlashSettings();
        settings.findViewById(R.id.switch_call_flash).performClick();
        assertTrue(FlashLamp.isCallFlashOn());
        ((FlashSeekbar) settings.findViewById(R.id.seekbar_flash_interval)).setProgress(50);
        // Progress 50 is expected to map to a 600 ms interval, the step the ringing checks below
        // advance by.
        assertEquals(600, FlashLamp.getBlinkInterval());

        // Ringing lights the torch at once, and each 600 ms of looper time then flips it: off,
        // then on again.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(shadowOf(manager).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(shadowOf(manager).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf(manager).getTorchMode("0"));

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // Two seconds spans several 600 ms toggles, so any blink still scheduled after idle would
        // relight the torch and fail the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(shadowOf(manager).getTorchMode("0"));
    }

    @Test
    public void deniedPhonePermissionKeepsTheSwitchOffSoRingingDoesNotFlash() {
        camera();
        // A recorded denial makes the switch refuse setChecked(true) and toast instead, so call
        // flash stays off and ringing lights nothing.
        PermissionHelper.recordDenied(Collections.singletonList(Manifest.permission.READ_PHONE_STATE));
        PhonePermissionSwitchCompat callSwitch = openFlashSettings().findViewById(R.id.switch_call_flash);
        callSwitch.setChecked(true);
        assertFalse(callSwitch.isChecked());
        assertEquals("请打开手机权限以使用来电闪光功能", ShadowToast.getTextOfLatestToast());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(FlashLamp.isCallFlashOn());
        assertFalse(FlashLamp.isTorchOn());
    }

    @Test
    public void flashLightScreenTurnsTheTorchOnAndOffAndOffWhenLeft() {
        CameraManager manager = camera();
        AppModuleService.getService(IFlashService.class).launchFlashLightActivity();
        ActivityController<FlashLightActivity> controller =
                Robolectric.buildActivity(FlashLightActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TextView button = controller.get().findViewById(R.id.tv_flash_switch);
        // Each click toggles the torch and its label. The third click leaves the torch on, so
        // leaving the screen must turn it off.
        button.performClick();
        assertTrue(shadowOf(manager).getTorchMode("0"));
        assertEquals(app.getString(R.string.flash_light_off), button.getText().toString());
        button.performClick();
        assertFalse(shadowOf(manager).getTorchMode("0"));
        button.performClick();
        // Runs the screen's pause, stop and destroy callbacks, after which the torch must be off.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(manager).getTorchMode("0"));
    }

    @Test
    public void qrScannerOpensForResultAndItsResultIsShown() throws Exception {
        // Camera permission is granted up front, so launch is expected to go straight to the
        // scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launch is given no activity; the scanner start is expected on host, the top activity, as
        // a request for a result.
        QrCodeHelper.getInstance().launch();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(QrCodeScanActivity.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<QrCodeScanActivity> controller =
                Robolectric.buildActivity(QrCodeScanActivity.class, started.intent).setup();
        QrCodeScanActivity scan = controller.get();
        assertTrue(scan.findViewById(R.id.zxing_viewfinder_view) instanceof CustomQrCodeScanView);
        Bundle saved = new Bundle();
        // The scanner is expected to save its orientation lock under SAVED_ORIENTATION_LOCK when
        // state is saved.
        controller.saveInstanceState(saved);
        assertTrue(saved.containsKey("SAVED_ORIENTATION_LOCK"));

        // a decode: the capture manager's callback beeps (on by default) and hands the text back;
        // the host's media player plays the beep as a device's does
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The callback is private in CaptureManager, which is itself the activity's private
        // captureManager, so both are read by reflection.
        BarcodeCallback callback = field(field(scan, QrCodeScanActivity.class, "captureManager"),
                CaptureManager.class, "callback");
        // Raw bytes and result points are null; only the text and the QR_CODE format are needed.
        callback.barcodeResult(new BarcodeResult(new Result("WIFI:S:home;;", null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals("WIFI:S:home;;", result.getStringExtra(Intents.Scan.RESULT));
        // handleResult is called directly with the scanner's result and is expected to show the
        // decoded text as a toast.
        QrCodeHelper.getInstance().handleResult(Activity.RESULT_OK, result);
        assertEquals("WIFI:S:home;;", ShadowToast.getTextOfLatestToast());

        // A second scanner built from the same intent checks that the back control finishes it.
        QrCodeScanActivity closed = Robolectric.buildActivity(QrCodeScanActivity.class, started.intent).setup().get();
        closed.findViewById(R.id.ll_back).performClick();
        assertTrue(closed.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
