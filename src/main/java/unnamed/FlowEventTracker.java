/*
 * Sends analytics events through the Sensors Data SDK's shared instance, each carrying one fixed
 * string property. Most public methods pass an activity_state label to one of two private helpers.
 * Each helper builds a one-entry JSONObject and hands it to a tracker that fixes the event name as
 * FreeVideoPushFlow or OutFreeVideoFlow. The remaining methods build a push_title or pop_title
 * object themselves and pass an event name such as PushShow, PushClick or PopShow to trackEvent.
 * Every path catches JSONException, prints it and drops the event, and no state is kept between
 * calls.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowEventTracker {

    /**
     * Several methods come in pairs that share a label and differ only in the event: this Push
     * variant goes to FreeVideoPushFlow, while reportFreeVideoAdShown sends the same label to
     * OutFreeVideoFlow.
     */
    public static void reportFreeVideoAdShownPush() {
        reportFreeVideoPushState("activity_state", "展示免费视频广告");
    }

    /**
     * Wraps key and value in a new one-entry JSONObject for the FreeVideoPushFlow event. A null
     * key makes put throw JSONException, which is printed, and the event is not sent.
     */
    private static void reportFreeVideoPushState(String key, String value) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(key, value);
            trackFreeVideoPushFlow(jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends this label to OutFreeVideoFlow. reportConnectSuccessPopupPush sends the same label to
     * FreeVideoPushFlow, and reportConnectSuccessPopup records the popup as PopShow with a
     * pop_title property instead.
     */
    public static void reportConnectSuccessPopupState() {
        reportOutFreeVideoState("activity_state", "展示连接成功弹窗");
    }

    public static void reportConnectFailPopupPush() {
        reportFreeVideoPushState("activity_state", "展示连接失败弹窗");
    }

    public static void reportConnectSuccessPopupPush() {
        reportFreeVideoPushState("activity_state", "展示连接成功弹窗");
    }

    public static void reportFreeVideoAdShown() {
        reportOutFreeVideoState("activity_state", "展示免费视频广告");
    }

    public static void reportWhitePushShow() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("push_title", "白色连接");
            trackEvent(jSONObject,"PushShow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds exactly the same push_title property and PushShow event as reportWhitePushShow and
     * reportWhitePushShowOnce, so the recorded events do not show which of the three was called.
     */
    public static void reportWhitePushShowRetry() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("push_title", "白色连接");
            trackEvent(jSONObject,"PushShow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of reportFreeVideoPushState that routes the one-entry object to the
     * OutFreeVideoFlow event, with the same failure handling.
     */
    private static void reportOutFreeVideoState(String key, String value) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(key, value);
            trackOutFreeVideoFlow(jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportWhitePushClick() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("push_title", "白色连接");
            trackEvent(jSONObject, "PushClick");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportCountdownAutoEnter() {
        reportOutFreeVideoState("activity_state", "倒计时自动进入");
    }

    public static void reportSplashShownPush() {
        reportFreeVideoPushState("activity_state", "展示开屏");
    }

    public static void reportBlueConnectPushClick() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("push_title", "蓝色连接");
            trackEvent(jSONObject, "PushClick");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportMessagePushSuccess() {
        reportFreeVideoPushState("activity_state", "消息推送成功");
    }

    public static void reportFreeAdAfterUnlock() {
        reportOutFreeVideoState("activity_state", "解屏后展示免费弹窗");
    }

    /**
     * Fixes the event name so callers supply only properties. The SDK instance is fetched on each
     * call rather than kept in a field.
     */
    private static void trackFreeVideoPushFlow(JSONObject jSONObject) {
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
        sensorsDataAPI.track("FreeVideoPushFlow", jSONObject);
    }

    public static void reportConnectSuccessPopup() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("pop_title", "连接成功弹窗");
            trackEvent(jSONObject, "PopShow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportConnectFailPopup() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("pop_title", "连接失败弹窗");
            trackEvent(jSONObject, "PopShow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for any event name. Note that str is the event name and jSONObject holds its
     * properties, the reverse of the argument order in the SDK's track call.
     */
    public static void trackEvent(JSONObject jSONObject, String str) {
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
        sensorsDataAPI.track(str, jSONObject);
    }

    public static void reportFirstTimerTrigger() {
        reportOutFreeVideoState("activity_state", "首次触发计时器");
    }

    private static void trackOutFreeVideoFlow(JSONObject jSONObject) {
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
        sensorsDataAPI.track("OutFreeVideoFlow", jSONObject);
    }

    public static void reportConnectingAnimation() {
        reportFreeVideoPushState("activity_state", "展示连接中状态动画");
    }

    public static void reportSwitchPushClick() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("push_title", "开关");
            trackEvent(jSONObject, "PushClick");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportNormalFreePopup() {
        reportOutFreeVideoState("activity_state", "正常情况展示免费弹窗");
    }

    public static void reportSplashShown() {
        reportOutFreeVideoState("activity_state", "展示开屏");
    }

    /**
     * Same label as reportConnectingAnimation, but sent to OutFreeVideoFlow instead of
     * FreeVideoPushFlow.
     */
    public static void reportConnectingAnimationState() {
        reportOutFreeVideoState("activity_state", "展示连接中状态动画");
    }

    public static void reportConnectFailPopupState() {
        reportOutFreeVideoState("activity_state", "展示连接失败弹窗");
    }

    public static void reportActiveStartWithin5Min() {
        reportOutFreeVideoState("activity_state", "触发后5分钟内主动启动");
    }

    public static void reportWhitePushShowOnce() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("push_title", "白色连接");
            trackEvent(jSONObject,"PushShow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
