/*
 * Sends "NewUserFlow" events to Sensors Analytics for the new-user wallpaper step. There are three
 * events: entering the wallpaper settings page, and returning from it with or without a wallpaper
 * set. Each call builds a fresh JSONObject. A JSONException is only printed, and that event is not
 * sent.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperSensorsTracker {
    
    public static void trackWallpaperNotSet() {
        try {
            JSONObject jsonObject = new JSONObject();
            // This shares its activity_state text with trackWallpaperSet. Only the
            // set_wallpaper_result value tells the two events apart.
            jsonObject.put("activity_state", "壁纸设置页面返回或设置完成返回");
            jsonObject.put("set_wallpaper_result", "未设置");
            SensorsDataAPI.sharedInstance().track("NewUserFlow", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public static void trackWallpaperSet() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activity_state", "壁纸设置页面返回或设置完成返回");
            jsonObject.put("set_wallpaper_result", "设置");
            SensorsDataAPI.sharedInstance().track("NewUserFlow", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public static void trackEnterWallpaperSettings() {
        try {
            JSONObject jsonObject = new JSONObject();
            // This event carries no set_wallpaper_result property.
            jsonObject.put("activity_state", "进入壁纸设置页");
            SensorsDataAPI.sharedInstance().track("NewUserFlow", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
