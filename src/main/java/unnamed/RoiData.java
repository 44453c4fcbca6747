/*
 * Builds one analytics event as JSON. fromAd turns an ad event into event info and extras, create
 * fills the fields, and toJson wraps them with a timestamp, debug info and app info. Each JSON
 * step swallows its own errors, so a failed put leaves a partial object instead of throwing.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class RoiData {

    private JSONObject debugInfo;
    private JSONObject userInfo;

    private JSONObject eventExt;

    private JSONObject eventInfo;

    private String eventId;

    private String eventType;

    /**
     * Set when the object is constructed, as the decimal string of epoch milliseconds, not when
     * toJson runs.
     */
    private String eventTime = "" + System.currentTimeMillis();

    private RoiData() {
        // 初始化debug信息
        debugInfo = buildDebugInfo();
    }

    private static JSONObject buildAdObject(UroiAdEvent event) {
        JSONObject adObject = new JSONObject();
        try {
            // Getters without a default are put as they are; in org.json, a put with a null value
            // removes the key, so such fields are simply absent.
            adObject.put("statisticssdk_ad_id", event.getAdUnitId());
            adObject.put("ad_placement_id", event.getAdTitle());
            adObject.put("ad_operate", event.getOperate() == null ? "" : event.getOperate());
            adObject.put("ad_type", event.getEventName());
            adObject.put("ad_resource_type", event.getPageName());
            adObject.put("ad_adn", event.getAdn() == null ? "" : event.getAdn());
            // A three-way value: an empty string when unknown, otherwise 1 for true and 0 for
            // false.
            adObject.put("if_price", event.getSuccess() == null ? "" : event.getSuccess() ? 1 : 0);
            adObject.put("ad_price", event.getSourceId());
            adObject.put("ad_union_type", event.getUnionType() == null ? "" : event.getUnionType());
            adObject.put("ad_third_sdk_version", event.getExtra());
            adObject.put("statisticssdk_first_channel", event.getChannel() != null ? event.getChannel() : "");
            adObject.put("statisticssdk_second_channel", event.getMediaId());
        } catch (Exception e) {
            // PASS
        }
        // Logs the object even if a put failed partway, and returns that same object.
        AdStatsLogger.logSingle("UROIStatsSdk", "onAdEvent", adObject);
        return adObject;
    }

    public static RoiData create(String event_id, String event_type, JSONObject event_info, JSONObject event_ext, JSONObject user_info) {
        RoiData eventData = new RoiData();
        eventData.eventId = event_id;

        eventData.eventType = event_type;
        eventData.eventInfo = event_info;

        eventData.eventExt = event_ext;

        eventData.userInfo = user_info;
        return eventData;
    }

    /**
     * 构建调试信息objectn
     */
    private JSONObject buildDebugInfo() {
        JSONObject debugInfo = new JSONObject();
        try {
            // 1 when AppContextHolder reports it is initialized, otherwise 0.
            debugInfo.put("is_debug", AppContextHolder.isInitialized() ? 1 : 0);
            debugInfo.put("self_aid", AppConfig.SELF_APP_ID);
            debugInfo.put("host_aid", com.bytedance.applog.u3025.ᨿ());
        } catch (Throwable ignored) {
        }
        return debugInfo;
    }

    public static RoiData fromAd(UroiAdEvent adEvent) {
        // User info is passed as null, so toJson leaves user_info out of ad events.
        return create(
                // event_id
                adEvent.getSceneId(),
                // event_type
                "ad",
                // event_info
                buildAdObject(adEvent),
                // event_ext
                buildExtras(adEvent),
                // user_info
                null);
    }

    /**
     * 构建属性中extras字段
     */
    private static JSONObject buildExtras(UroiAdEvent adEvent) {
        Map<String, Object> extraParams = adEvent.getExtraParams();
        Map globalParams = GlobalCache.getCache();

        JSONObject extras = new JSONObject();
        try {
            if (extraParams != null && extraParams.size() > 0) {
                for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                    // Extra params go in first; global cache entries written afterward replace any
                    // entry with the same key.
                    extras.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable ignored) {
        }

        try {
            if (globalParams != null && globalParams.size() > 0) {
                //noinspection unchecked
                for (Map.Entry entry : (Set<Map.Entry>) globalParams.entrySet()) {
                    // A key that is not a String throws ClassCastException, which is swallowed and
                    // stops the copying of the remaining global entries.
                    extras.put((String) entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable ignored) {
        }
        return extras;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id_cp", eventId);
            jsonObject.put("event_type", eventType);
            jsonObject.put("event_info", eventInfo);
            jsonObject.put("event_ext", eventExt);
            jsonObject.put("user_info", userInfo);
            jsonObject.put("event_time", eventTime);
            jsonObject.put("debug_info", debugInfo);
            // App info is fetched on every call instead of being stored with the event.
            jsonObject.put("app_info", SdkInfoBuilder.getInfo());
        } catch (Throwable ignored) {
        }
        return jsonObject;
    }
}
