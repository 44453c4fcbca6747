/*
 * Reports ad events to the server and turns some of them into JavaScript callbacks on the campaign
 * web page; it also fetches placement info. reportEvent adds a zero error code and an empty
 * message, then hands off to reportEventDetailed, which posts the event and then calls
 * sendAdCallback. The static adPlatform and campaignFragment fields are shared by every caller and
 * read by sendAdCallback, so they must be set before events that should reach the page are
 * reported.
 */
package com.syrivio.core;

import com.bx.syrivio.bean.NFAdBean;
import com.bx.syrivio.bean.ResponsBean;

import java.util.HashMap;

/**
 * <p>广告事件上报工具类</p>
 *
 * <p>将广告事件上报至服务端，
 * 同时提供广告位信息查询。</p>
 */
public class AdEventReporter {

    /**
     * Selects the callback behaviour in sendAdCallback; while it is null the switch there throws,
     * the exception is printed, and no page callback happens.
     */
    public static AdPlatform adPlatform;
    /**
     * Page that receives the JavaScript callbacks; sendAdCallback does nothing while this is null,
     * and clears its adBean after sending a callback.
     */
    public static CampaignFragment campaignFragment;

    /**
     * 上报广告事件（简洁版，无错误信息）
     *
     * <p>上报前会检查 NFAdBean 是否为 null，为 null 则跳过。</p>
     *
     * @param position 事件点位标识
     * @param logType  日志类型
     * @param adBean   广告数据 Bean，可能为 null
     */
    public static void reportEvent(String position, int logType, NFAdBean adBean) {
        reportEventDetailed(position, logType, adBean, 0, "");
    }

    /**
     * 发送广告回调给 H5 页面
     *
     * @param position 事件点位标识
     * @param logType  日志类型
     * @param adBean   广告数据 Bean
     */
    public static void sendAdCallback(String position, int logType, NFAdBean adBean) {
        // Only the SONGJIA platform has callbacks. logType 6 sends {"logType":1} and logType 8 or
        // 11 sends {"logType":0} to the JS function named by adBean.callBack; any other logType or
        // platform leaves the page and its adBean untouched.
        try {
            switch (adPlatform) {
                case SONGJIA:
                    if (logType == 6) {
                        if (campaignFragment == null) return;
                        HashMap<String, Object> clickCallback = new HashMap<>();
                        clickCallback.put("logType", 1);
                        String clickJson = JsonUtil.getInstance().toJson(clickCallback);
                        campaignFragment.webView.callJs(adBean.callBack, clickJson);
                    } else if (logType == 8 || logType == 11) {
                        if (campaignFragment == null) return;
                        HashMap<String, Object> cplCallback = new HashMap<>();
                        cplCallback.put("logType", 0);
                        String cplJson = JsonUtil.getInstance().toJson(cplCallback);
                        campaignFragment.webView.callJs(adBean.callBack, cplJson);
                    } else {
                        break;
                    }
                    // Reached only after one of the two callbacks above was sent, so the page
                    // drops the ad once it has been reported back.
                    campaignFragment.adBean = null;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告事件（完整版，带错误码和错误信息）
     *
     * <p>上报前会检查 NFAdBean 是否为 null，为 null 则跳过。</p>
     *
     * @param position  事件点位标识
     * @param logType   日志类型
     * @param adBean    广告数据 Bean，可能为 null
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public static void reportEventDetailed(String position, int logType, NFAdBean adBean,
                                           int errorCode, String errorMsg) {
        // With a null bean nothing is posted and no page callback runs.
        if (adBean == null) return;
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("placeId", position);
            params.put("appKey", CampaignStore.getAppKey());
            params.put("consumerId", CampaignStore.getUserId());
            params.put("logType", logType);
            params.put("eventReportJson", adBean.eventReportJson);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);
            params.put("cookie", ApiUrls.cookie);

            // Both response handlers only defer to the base class, so the caller never learns how
            // the post turned out.
            HttpClient.post(ApiUrls.reportAdEventPath, params, new ResponseCallback() {
                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                }

                @Override
                public void onResponse(ResponsBean responsBean) {
                    super.onResponse(responsBean);
                }
            });
            // The page callback runs as soon as post returns, whatever the server answers.
            sendAdCallback(position, logType, adBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广告位信息
     *
     * @param position      广告位 ID
     * @param positionValue 位置值
     * @param callBack      回调接口
     */
    public static void queryPosition(String position, int positionValue, CampaignFragment.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", CampaignStore.getAppKey());
        params.put("consumerId", CampaignStore.getUserId());
        params.put("placeId", position);
        params.put("positionValue", positionValue);

        // On success the caller receives responsBean.data unparsed; on error the code and message
        // are forwarded unchanged to onFailure.
        HttpClient.get(ApiUrls.getAdInfoPath, params, new ResponseCallback() {
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                callBack.onFailure(code, msg);
            }

            @Override
            public void onResponse(ResponsBean responsBean) {
                super.onResponse(responsBean);
                String json = responsBean.data;
                callBack.onSuccess(json);
            }
        });
    }
}
