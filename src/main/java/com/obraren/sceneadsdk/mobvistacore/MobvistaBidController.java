/*
 * Singleton that asks the server for a Mintegral bid. requestBid packs appId, ad type name,
 * position id and buyer uid into JSON and POSTs it through BaseNetController's request builder to
 * /api/bid/mobvista. The response is parsed with fastjson into a BidResponse. The callback gets
 * either that object or a failure message: "bad bid response" when parsing yields null, or the
 * network error's message.
 */
package com.obraren.sceneadsdk.mobvistacore;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.IRequestObject;
import com.obraren.sceneadsdk.base.net.RequestCallbackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BidResponse;

/**
 * Mintegral 服务端竞价：向服务端请求出价
 */
public class MobvistaBidController extends BaseNetController {

    /**
     * Created on the first getInstance call and shared afterwards; the synchronized getter keeps
     * two threads from building two.
     */
    private static MobvistaBidController instance;

    /**
     * Built on the application context, so the singleton ties up no activity.
     */
    private MobvistaBidController() {
        super(SceneAdSdk.getApplication());
    }

    public static synchronized MobvistaBidController getInstance() {
        if (instance == null) {
            instance = new MobvistaBidController();
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        // Service name that BaseNetController receives from this subclass.
        return "scenead_bid_service";
    }

    public void requestBid(String appId, AdWorkerParams params, AdSourceType adSourceType, String positionId,
                           String buyerUid, IRequestObject<BidResponse> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            // A null adSourceType gives a null value, and org.json removes a key put with null, so
            // adType is then left out, as are any other null strings here.
            json.put("adType", adSourceType != null ? adSourceType.name() : null);
            json.put("positionId", positionId);
            json.put("buyerUid", buyerUid);
        } catch (JSONException ignored) {
        }
        requestBuilder()
                .url(getUrl("/api/bid/mobvista"))
                .json(json)
                .method(Request.Method.POST)
                .success(response -> {
                    // fastjson parses the JSON text again into the bid type; a response whose text
                    // parses to null is reported as a failure instead of being passed on.
                    BidResponse bid = JSON.parseObject(response.toString(), BidResponse.class);
                    if (bid == null) {
                        RequestCallbackHelper.notifyFailure(callback, "bad bid response");
                    } else {
                        callback.onSuccess(bid);
                    }
                })
                .fail(error -> RequestCallbackHelper.notifyFailure(callback, error.getMessage()))
                .build()
                .request();
    }
}
