/*
 * Static helpers report single user actions to the Sensors Data SDK: popup shows and clicks,
 * logins, permission results, wallpaper state, page views and in-app clicks. Each helper builds a
 * fresh JSONObject holding one or two properties. It then passes that object, with a fixed event
 * name, to SensorsDataAPI.sharedInstance().track. No state is kept between calls. If building the
 * properties throws a JSONException, the stack trace is printed and the event is dropped instead
 * of being rethrown.
 */
package com.obraren.analysis;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventTracker {
    /**
     * The event name is written as a literal and matches EventNames.POP_CLICK, while the property
     * keys come from AnalysisKeys. With org.json, a null title or button removes that key from the
     * properties instead of sending a null value.
     */
    public static void trackPopClick(String title ,String button){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalysisKeys.POP_TITLE, title);
            jsonObject.put(AnalysisKeys.POP_BUTTON_ELEMENT, button);
                SensorsDataAPI.sharedInstance().track("PopClick", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackLogin(String type, boolean isLogin){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("log_in_type", type);
            // isLogin is stored as a JSON boolean, not as a string.
            jsonObject.put("is_log_in", isLogin);
            SensorsDataAPI.sharedInstance().track("log_in", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void trackPermission(String type, String state){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("authority_type", type);
            jsonObject.put("authority_state", state);
            SensorsDataAPI.sharedInstance().track("permission_authority", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackWallpaper(String state){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("wallpaper_state", state);
            SensorsDataAPI.sharedInstance().track("wallpaper", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackPageView(String page){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", page);
            SensorsDataAPI.sharedInstance().track("page_view", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackAppClick(String page, String module){
        try {
            JSONObject jsonObject = new JSONObject();
            // Uses the same page_name key as trackPageView.
            jsonObject.put("page_name", page);
            jsonObject.put("ck_module", module);
            SensorsDataAPI.sharedInstance().track("app_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void trackPopShow(String title){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalysisKeys.POP_TITLE, title);
            SensorsDataAPI.sharedInstance().track("PopShow", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
