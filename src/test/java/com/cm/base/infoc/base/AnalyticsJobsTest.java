package com.cm.base.infoc.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cm.base.infoc.data.InfocValues;
import com.cm.base.infoc.data.TextEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.CRC32;

import unnamed.AnalyticsSerializer;
import unnamed.AnalyticsSwitch;
import unnamed.CacheStore;

/** The infoc jobs as the Application starts them; its server address points at this machine. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startSchedulesTheUploadJobAndRegistersTheReceiver() throws Exception {
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(345);
        assertEquals(MyJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isRequireCharging() && job.isRequireDeviceIdle());
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, app.getPackageManager()
                .getServiceInfo(new ComponentName(app, MyJobService.class), 0).permission);
        InfocReporter reporter = InfocReporter.getInstance();
        assertEquals(app, reporter.context);
        for (String action : new String[]{ConnectivityManager.CONNECTIVITY_ACTION,
                "com.cm.base.infoc.kinfoc.ActivityTimer", Intent.ACTION_LOCALE_CHANGED}) {
            assertTrue(action, shadowOf(app).getReceiversForIntent(new Intent(action)).contains(reporter.networkReceiver));
        }
    }

    @Test
    public void pauseCachesAnActivityTimePacketAndFailedSendsKeepTheData() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause();
        File batch = waitForFile(CacheStore.getFolder(app, "batch"), "86_");

        byte[] packet = Files.readAllBytes(batch.toPath());
        ByteBuffer buf = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(packet.length, buf.getShort(0));
        assertEquals(1, packet[2]);
        CRC32 crc = new CRC32();
        crc.update(packet, 13, packet.length - 13);
        assertEquals((int) crc.getValue(), buf.getInt(9));
        long resume = buf.getLong(packet.length - 16);
        long pause = buf.getLong(packet.length - 8);
        assertTrue(resume > 0 && pause >= resume);
        String name = "android.app.Activity";
        byte[] encoded = Arrays.copyOfRange(packet, packet.length - 16 - name.length(), packet.length - 16);
        for (int i = 0; i < encoded.length; i++) {
            encoded[i] ^= (byte) 0x88;
        }
        assertEquals(name, new String(encoded, "UTF-8"));

        // The batch upload to this machine fails: the packet stays for the next upload.
        waitForIdleUploads();
        assertTrue(batch.exists());
    }

    @Test
    public void serviceActiveEventIsCachedWhenItsSendFails() throws Exception {
        InfocValues event = new InfocValues();
        event.type = 3;
        InfocReporter.getInstance().enqueue(event);
        // Sent at once to this machine, which refuses it: the packet goes to the urgent cache.
        File urgent = waitForFile(CacheStore.getFolder(app, "urgent"), "83_");
        assertTrue(urgent.length() > 13);
    }

    @Test
    public void resumeAfterThirtySecondsAwayStartsANewSession() {
        InfocReporter reporter = InfocReporter.getInstance();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        String session = reporter.sessionId;
        controller.pause();
        reporter.pauseTime = System.currentTimeMillis() - 10_000L;
        controller.resume();
        assertEquals(session, reporter.sessionId);
        controller.pause();
        reporter.pauseTime = System.currentTimeMillis() - 31_000L;
        controller.resume();
        assertNotEquals(session, reporter.sessionId);
    }

    @Test
    public void jobServiceChecksTheCacheThenFinishesAndReschedules() throws Exception {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        scheduler.cancelAll();
        MyJobService service = Robolectric.buildService(MyJobService.class).create().get();
        assertTrue(service.onStartJob(null));
        long end = System.currentTimeMillis() + 30_000;
        // The job finishes, then schedules again on the reporter's thread: wait for both.
        while ((!shadowOf(service).getIsJobFinished() || scheduler.getPendingJob(345) == null)
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service).getIsRescheduleNeeded());
        assertNotNull(scheduler.getPendingJob(345));
    }

    @Test
    public void connectivityChangeChecksTheCacheTwentySecondsLater() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertFalse(logged("自动线程缓存上报检查"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(logged("自动线程缓存上报检查"));
    }

    @Test
    public void serializeRejectsEventsMissingTheirFieldsAndTemplateEventsWithoutKfmt() {
        DataParseHandler parser = DataParseHandler.getInstance();
        ContentValues values = new ContentValues();
        values.put("activity_name", "x");
        assertNull(parser.serialize(86, values));
        // No kfmt.dat ships: template events (types 1, 4, 5) have nothing to serialize against.
        assertNull(parser.serializeEvent("any_table", values));
        values.put("extra", "0");
        assertNotNull(parser.serialize(83, values));
    }

    @Test
    public void serializeDataWritesAFieldOfTheWrongTypeAsAZeroOfItsWidth() {
        TextEntry entry = new TextEntry();
        entry.line = "t:5 a:int c:bit b:short";
        ContentValues values = new ContentValues();
        values.put("a", "x");
        values.putNull("c");
        values.put("b", 7);
        // Index 5, one byte of bits (c false), a zero int for a, then b.
        assertArrayEquals(new byte[]{5, 0, 0, 0, 0, 0, 0, 7, 0}, AnalyticsSerializer.serializeData(entry, values));
    }

    @Test
    public void headerTakesTheSimsWholeThreeDigitNetworkCode() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("310260");
        assertEquals(310, AnalyticsSwitch.getBaseInfo().getMcc());
        assertEquals(260, AnalyticsSwitch.getBaseInfo().getMnc());
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KInfocClient")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static File waitForFile(File dir, String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            File[] files = dir.listFiles((d, n) -> n.startsWith(prefix));
            if (files != null && files.length > 0) {
                return files[0];
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + prefix + " file in " + dir);
    }

    private static void waitForIdleUploads() throws InterruptedException {
        java.util.concurrent.ThreadPoolExecutor executor = unnamed.ReportClient.getInstance().executor;
        long end = System.currentTimeMillis() + 30_000;
        do {
            Thread.sleep(500);
        } while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) && System.currentTimeMillis() < end);
    }
}
