/*
 * Keeps its own copy of the offers given to setOffers and answers page commands through the
 * ArgsCallback passed at construction. Each handle method sends one reply: the offers as a JSON
 * array string, a callback name with a value, or the name of an opened offer. Every reply goes
 * through answer, which drops it once destroy has cleared the callback, so calls after destroy
 * send nothing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用推广页的命令处理：保存页面给的推广应用，经 ArgsCallback 回答页面
 */
public class AdActionHandler {

    private static final String TAG = "AdActionHandler";

    private Context context;
    private ArgsCallback callback;
    /**
     * An owned copy that setOffers clears and refills, so later changes to the caller's list are
     * not seen; passing null leaves it empty.
     */
    private final List<AppOfferParams> offers = new ArrayList<>();

    public AdActionHandler(Context context, ArgsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setOffers(List<AppOfferParams> offers) {
        this.offers.clear();
        if (offers != null) {
            this.offers.addAll(offers);
        }
    }

    private JSONArray offersJson() {
        JSONArray array = new JSONArray();
        for (AppOfferParams offer : offers) {
            array.put(offer.toJson());
        }
        return array;
    }

    private void answer(Object... args) {
        if (callback != null) {
            callback.invoke(args);
        }
    }

    /**
     * 把保存的推广应用回给页面
     */
    public void handleAction() {
        answer(offersJson().toString());
    }

    /**
     * 把保存的推广应用回给页面指定的回调
     */
    public void handleCallback(String callbackName) {
        answer(callbackName, offersJson().toString());
    }

    /**
     * 打开名为 action 的推广应用的链接，并回告页面
     */
    public void handleCommand(String action) {
        for (AppOfferParams offer : offers) {
            // Names must match exactly. An offer whose name matches but whose URL is empty is
            // skipped and the search goes on. The loop stops at the first offer that has both the
            // name and a URL, whether or not it opens.
            if (TextUtils.equals(action, offer.getName()) && !TextUtils.isEmpty(offer.getUrl()) && context != null) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    answer(action);
                } catch (ActivityNotFoundException e) {
                    // When no app can open the URL, the failure is only logged and the page gets
                    // no answer.
                    LogUtils.loge(TAG, e);
                }
                return;
            }
        }
    }

    /**
     * 权限已授予：告诉页面的回调
     */
    public void handleGrantedCallback(String callbackName) {
        answer(callbackName, true);
    }

    /**
     * 权限已授予：把设备标识回给页面的 token 回调
     */
    public void handleTokenRequest(String jsToken, String request) {
        // After destroy, context is null and the page receives a null device id instead.
        String deviceId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        answer(jsToken, request, deviceId);
    }

    public void destroy() {
        offers.clear();
        callback = null;
        context = null;
    }
}
