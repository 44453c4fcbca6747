/*
 * Checks the analytics trackers by what reaches the Sensors SDK. Before each test, the SDK is
 * started against a local server URL. A track callback copies each event's name and properties
 * into a queue and returns false, so the SDK does not keep the event. Each test calls a tracker,
 * then takes the events in order with next, which waits for the event and checks its name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The trackers' events as they reach the Sensors SDK (its server: this machine). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackersTest {

    /**
     * Filled from the SDK's callback, which need not run on the test thread; the blocking queue
     * lets next wait for it.
     */
    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();

    @Before
    public void captureSensorsEvents() {
        Application app = RuntimeEnvironment.getApplication();
        SensorsDataAPI.startWithConfigOptions(app, new SAConfigOptions("http://localhost/sa"));
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            events.add(new Object[]{name, properties});
            return false;
        });
    }

    private JSONObject next(String eventName) throws InterruptedException {
        // Waits up to 10 s. If nothing arrives, poll gives null and the test stops at event[0].
        Object[] event = events.poll(10, TimeUnit.SECONDS);
        assertEquals(eventName, event[0]);
        return (JSONObject) event[1];
    }

    @Test
    public void statTrackerSendsStepsWithTheirOutcome() throws Exception {
        StatTracker.logEvent(StatTracker.PERMISSION_KEY_ONE, false);
        // One call sends an AppEvent. Its event_name is the label for the permission key, and its
        // event_result is the outcome passed in.
        JSONObject step = next("AppEvent");
        assertEquals("授权存储权限", step.getString("event_name"));
        assertEquals(false, step.getBoolean("event_result"));

        StatTracker.track("route_stat", new JSONObject().put("ued", "a"));
        // Properties pass through unchanged: ued goes in as "a" and comes out as "a".
        assertEquals("a", next("route_stat").getString("ued"));
        // A hidden (empty) event name, as RouteNavigator hands on, is refused by the SDK.
        StatTracker.track("", new JSONObject());
        // The 2 s wait is how the test shows that no event arrived.
        assertNull(events.poll(2, TimeUnit.SECONDS));
    }

    @Test
    public void eventTrackerReportsTheSplashShownAndItsLog() throws Exception {
        EventTracker.onSplashShown();
        // One call sends two events in order, AppEvent then AppLog, and next takes them in that
        // order. The expected name ends in a space and must match exactly.
        JSONObject shown = next("AppEvent");
        assertEquals("开屏展示 ", shown.getString("event_name"));
        JSONObject log = next("AppLog");
        assertEquals("开屏广告展示", log.getString("event_detail"));
    }

    @Test
    public void newUserFlowTrackersSendTheirStates() throws Exception {
        WallpaperSensorsTracker.trackWallpaperNotSet();
        // Each tracker sends its own event name with a single state property.
        assertEquals("未设置", next("NewUserFlow").getString("set_wallpaper_result"));
        FlowEventTracker.reportCountdownAutoEnter();
        assertEquals("倒计时自动进入", next("OutFreeVideoFlow").getString("activity_state"));
    }
}
