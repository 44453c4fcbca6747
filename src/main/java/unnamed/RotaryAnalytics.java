/*
 * Sends one rotary_activity_entry event with entry_click set to "tab" through the Sensors Data
 * shared instance. A JSON error is only printed.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class RotaryAnalytics {


    public static void trackRotaryEntryClick() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("entry_click", "tab");
            SensorsDataAPI.sharedInstance().track("rotary_activity_entry", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
