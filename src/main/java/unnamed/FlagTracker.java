/*
 * Each call sends the current value as set_wallpaper to the SensorsData profile of the current
 * user.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps whether the user set the wallpaper as a user property of the analytics profile.
 */
public class FlagTracker {

    public static void setFlag(boolean isSet) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("set_wallpaper", isSet);
            SensorsDataAPI.sharedInstance().profileSet(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
