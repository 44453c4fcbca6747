package com.syrivio.core;

import android.content.Context;

import com.bx.syrivio.bean.BatchBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>HTTP 请求参数 Map 及 URL 查询串构建器</p>
 */
public class RequestParamBuilder {

    /**
     * 构建广告位查询参数
     *
     * @param consumerId 用户标识
     * @param placeId    广告位 ID
     * @return 参数 Map
     */
    public static Map<String, Object> buildBaseParams(String consumerId, String placeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", CampaignStore.getAppKey());
        params.put("consumerId", consumerId);
        params.put("requestType", "1");
        params.put("placeId", placeId);
        // rt is the current time in milliseconds, so two builds of the same request differ.
        params.put("rt", System.currentTimeMillis());
        return params;
    }

    /**
     * 将 ArrayList<BatchBean> 转换为 ArrayList<HashMap>
     * 供 placeMaterials 字段使用
     *
     * @param list 批量物料列表
     * @return HashMap 列表
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<HashMap> toBatchMaps(ArrayList<BatchBean> list) {
        ArrayList<HashMap> maps = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < list.size(); i++) {
            // Each bean round-trips through JSON into an untyped HashMap, where Gson turns numeric
            // fields into Double. A null list throws NullPointerException.
            HashMap map = gson.fromJson(gson.toJson(list.get(i)), HashMap.class);
            maps.add(map);
        }
        return maps;
    }

    /**
     * 构建批量物料报告参数
     *
     * @param context    上下文
     * @param appKey     开发者 appKey
     * @param consumerId 用户标识
     * @param batchBeans 批量物料列表
     * @return 参数 Map
     */
    public static Map<String, Object> buildReportParams(Context context, String appKey, String consumerId, ArrayList<BatchBean> batchBeans) {
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", appKey);
        // The IP comes from the LocalStore key "IP".
        params.put("ip", LocalStore.getString(context, "IP"));
        params.put("ua", ContextUtil.getUserAgent(context));
        params.put("deviceId", ContextUtil.getDeviceId(context));
        params.put("consumerId", consumerId);
        params.put("osType", "android");
        params.put("placeMaterials", toBatchMaps(batchBeans));
        return params;
    }

    /**
     * 构建多广告位查询参数（appKey 从 CampaignStore 取）
     *
     * @param consumerId 用户标识
     * @param placeIds   批量广告位 ID
     * @return 参数 Map
     */
    public static Map<String, Object> buildPlaceIdsParams(String consumerId, String placeIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", CampaignStore.getAppKey());
        params.put("consumerId", consumerId);
        params.put("requestType", "1");
        params.put("placeIds", placeIds);
        params.put("rt", System.currentTimeMillis());
        return params;
    }

    /**
     * 构建广告日志参数
     *
     * @param context         上下文
     * @param appKey          开发者 appKey
     * @param consumer        用户标识
     * @param logType         日志类型
     * @param placeId         广告位 ID
     * @param placeMaterialId 广告位物料 ID
     * @param materialId      物料 ID
     * @return 参数 Map
     */
    public static Map<String, Object> buildLogParams(Context context, String appKey, String consumer, int logType, String placeId, String placeMaterialId, String materialId) {
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("ip", LocalStore.getString(context, "IP"));
        params.put("ua", ContextUtil.getUserAgent(context));
        params.put("deviceId", ContextUtil.getDeviceId(context));
        params.put("consumerId", consumer);
        params.put("osType", "android");
        // logType is sent as a string; for example, 6 becomes "6".
        params.put("logType", logType + "");
        params.put("placeId", placeId);
        params.put("placeMaterialId", placeMaterialId);
        params.put("materialId", materialId);
        return params;
    }


    /**
     * 构建url参数
     *
     * @param context   上下文
     * @param placeId   广告位 ID
     * @param params    extData 参数
     * @param adSources adSources 参数
     * @return 以 ? 开头的查询串
     */
    public static String buildUrlQuery(Context context, String placeId, String params, String adSources) {
        String query = "";
        // The same timestamp appears in the query and in the sign input. rt reads the clock again,
        // so it can differ from timestamp.
        long timestamp = System.currentTimeMillis();
        String appKey = CampaignStore.getAppKey();
        String secretKey = CampaignStore.getSecretKey();
        String consumerId = CampaignStore.getUserId();
        String deviceId = ContextUtil.getDeviceId(context);
        // Values are concatenated without URL encoding, so extData and adSources must already be
        // encoded if they contain '&', '=' or spaces. A null value appears as the text "null".
        query = "?appKey=" + appKey + "&timestamp=" + timestamp + "&consumerId=" + consumerId + "&sign=" + SignUtil.createSign(secretKey, appKey, timestamp, consumerId) + "&deviceId=" + deviceId + "&sdkVersion=1.5.3.4&rt=" + System.currentTimeMillis() + "&placeId=" + placeId + "&appVersion=" + VersionUtil.getVersionName(context) + "&extData=" + params+ "&adSources=" + adSources+"&screenWidth="+ContextUtil.getScreenWidth(context)+"&screenHeight="+ ContextUtil.getScreenHeight(context)+"&carrier="+ContextUtil.getCarrier(context);
        return query;
    }

    /**
     * 构建活动请求参数（appKey 从 CampaignStore 取）
     *
     * @param urlPrefix    未使用
     * @param placeId      广告位 ID
     * @param consumerId   用户标识
     * @param jsonParams   活动数据 JSON
     * @param activityType 活动类型
     * @return 参数 Map
     */
    public static Map<String, Object> buildActivityParams(String urlPrefix, String placeId,
                                                          String consumerId, String jsonParams,
                                                          String activityType) {
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", CampaignStore.getAppKey());
        params.put("placeId", placeId);
        params.put("consumerId", consumerId);
        params.put("extParams", jsonParams);
        params.put("activityType", activityType);
        return params;
    }
}
