/*
 * Keeps an application context in a static field and sends campaign entrance events as place-log
 * posts. click and exposure differ only in the log type they pass to placeLog. placeLog builds the
 * parameters with RequestParamBuilder from the stored context and the app key in CampaignStore,
 * then posts them through HttpClient. The context must be set, by init or by the fragment, before
 * either event is sent.
 */
package com.syrivio.core;

import android.content.Context;

import com.bx.syrivio.bean.ResponsBean;

/**
 * Entry of the campaign SDK: holds the application context (set by CampaignFragment when it attaches, or by init)
 * and posts entrance click/exposure logs to ApiUrls.placeLogReportPath.
 */
public class SyriVio {
    /** logType values of the place log: an entrance shown, an entrance clicked. */
    private static final int LOG_EXPOSURE = 1;
    private static final int LOG_CLICK = 2;

    /**
     * Null until init runs; placeLog passes it on unchecked.
     */
    private static Context context;

    public static void init(Context context) {
        SyriVio.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void click(String userId, String placeId, String placeMaterialId, String materialId) {
        placeLog(LOG_CLICK, userId, placeId, placeMaterialId, materialId);
    }

    public static void exposure(String userId, String placeId, String placeMaterialId, String materialId) {
        placeLog(LOG_EXPOSURE, userId, placeId, placeMaterialId, materialId);
    }

    private static void placeLog(int logType, String userId, String placeId, String placeMaterialId, String materialId) {
        HttpClient.post(ApiUrls.placeLogReportPath, RequestParamBuilder.buildLogParams(context, CampaignStore.getAppKey(),
                userId, logType, placeId, placeMaterialId, materialId), new ResponseCallback() {
            @Override
            public void onResponse(ResponsBean resData) {
                // The response only goes to the base callback, so no result or failure reaches the
                // caller of click or exposure.
                super.onResponse(resData);
            }
        });
    }
}
