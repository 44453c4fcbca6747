/*
 * Sends Sensors Data analytics events for a signal-boost popup flow. Each static method builds a
 * one-property JSONObject and tracks it under PopShow, PopClick, ButtonShow or ButtonClick.
 * Methods taking a boolean use it to choose between a base label and the same label ending in 2. A
 * JSONException while building the properties is printed and that event is not sent. The methods
 * share no state and can be called in any order.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupTracker {

    public static void trackClosePopupClick(boolean showVar){
        // 点击 pop_button_element="叉掉结果弹窗" 或 pop_button_element = "叉掉结果弹窗2"
        try {
            JSONObject properties = new JSONObject();
            // True selects the label ending in 2 and false the base label; the other three boolean
            // methods follow the same rule.
            properties.put("pop_button_element", showVar ? "叉掉结果弹窗2" : "叉掉结果弹窗");
            // Reached only if the put above succeeded, since a JSONException skips straight to the
            // catch block.
            SensorsDataAPI.sharedInstance().track("PopClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSwitchLineContinueClick(boolean showVar){
        // 点击 pop_button_element = "切换线路继续增强" 或 pop_button_element = "切换线路继续增强2"
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_button_element", showVar ? "切换线路继续增强2" : "切换线路继续增强");
            SensorsDataAPI.sharedInstance().track("PopClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackCloseButtonClick(){
        // 点击 pop_button_element = "点击叉"

        try {
            JSONObject properties = new JSONObject();
            // Unlike the two close-click methods above, this one takes no flag and always sends
            // the same fixed label.
            properties.put("pop_button_element", "点击叉");
            SensorsDataAPI.sharedInstance().track("PopClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSignalBoostPopupShow(){
        // 展示 pop_title="信号增强弹窗"
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", "信号增强弹窗");
            SensorsDataAPI.sharedInstance().track("PopShow", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEnhanceButtonShow(){
        // 展示 Button_title="点击增强"
        try {
            JSONObject properties = new JSONObject();
            // Show events put the label under Button_title, while the matching click event uses
            // Button_Name, so one button's label appears under two different property names.
            properties.put("Button_title", "点击增强");
            SensorsDataAPI.sharedInstance().track("ButtonShow", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSignalBoostAnimPopupShow(boolean pageA){
        // 展示 pop_title="信号增强中动画" 或 pop_title = "信号增强中动画2"
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", pageA ? "信号增强中动画2" : "信号增强中动画");
            // All PopShow events share the pop_title key, so only the title value tells this
            // animation popup apart from the boost and result popups.
            SensorsDataAPI.sharedInstance().track("PopShow", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEnhanceButtonClick(){
        // 点击 Button_Name="点击增强"
        try {
            JSONObject properties = new JSONObject();
            properties.put("Button_Name", "点击增强");
            SensorsDataAPI.sharedInstance().track("ButtonClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSignalBoostResultPopupShow(boolean resultVar){
        // 展示 pop_title = "信号增强结果弹窗" 或 pop_title = "信号增强结果弹窗2"
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_title", resultVar ? "信号增强结果弹窗2" : "信号增强结果弹窗");
            SensorsDataAPI.sharedInstance().track("PopShow", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackSwitchLineButtonClick(){
        // 点击 Button_Name="切换线路"
        try {
            JSONObject properties = new JSONObject();
            properties.put("Button_Name", "切换线路");
            // Shares the ButtonClick event name with the enhance-button click; only the
            // Button_Name value separates the two.
            SensorsDataAPI.sharedInstance().track("ButtonClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackBoostNowClick(){
        // 点击 pop_button_element="立即增强"
        try {
            JSONObject properties = new JSONObject();
            properties.put("pop_button_element", "立即增强");
            SensorsDataAPI.sharedInstance().track("PopClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
