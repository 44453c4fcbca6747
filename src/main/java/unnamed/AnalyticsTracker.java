/*
 * Wraps each app step in a Sensors track call with a fixed event name: AppEvent for outcomes and
 * AppLog for detail lines. The JSON is built fresh on each call, and a JSONException is only
 * printed, never rethrown.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the app's named steps (launch, splash, home, new-user flow, permissions) as Sensors
 * events: the step's name goes in a property, since Sensors takes only plain event names.
 */
public class AnalyticsTracker {

    /** A step and its outcome (granted, wallpaper set...). */
    public static void trackTimedEvent(String name, boolean value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("event_name", name);
            properties.put("event_result", value);
            SensorsDataAPI.sharedInstance().track("AppEvent", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A step and a line of detail. */
    public static void trackLog(String name, String detail) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("event_name", name);
            // A null detail is not stored, because JSONObject.put with a null value removes the
            // key, so the event goes out without event_detail.
            properties.put("event_detail", detail);
            SensorsDataAPI.sharedInstance().track("AppLog", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
