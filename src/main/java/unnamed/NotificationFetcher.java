/*
 * Process-wide singleton that asks NotificationHttpClient for notification data through Volley. It
 * parses the JSON reply into a NotificationBean with fastjson and reports success or failure to
 * the caller through RequestCallbackHelper. A null callback still triggers the request, but no
 * result is reported.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.net.RequestCallbackHelper;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.json.JSONObject;

public class NotificationFetcher {

    private static volatile NotificationFetcher instance;

    private Context appContext;
    private final NotificationHttpClient api;

    private NotificationFetcher(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        this.appContext = context.getApplicationContext();
        api = new NotificationHttpClient(appContext);
    }

    /**
     * Only the first call's context is used; the context argument is ignored once the instance
     * exists.
     */
    public static NotificationFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationFetcher.class) {
                if (instance == null) {
                    instance = new NotificationFetcher(context);
                }
            }
        }
        return instance;
    }

    /**
     * Requests the notification data and reports the result to the callback.
     */
    public void fetchNotification(final RequestCallback<NotificationBean> callback) {
        api.requestNotification(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parsing happens before the callback check, so the body is parsed even when
                // nobody will receive the result.
                NotificationBean bean = JSON.parseObject(response.toString(), NotificationBean.class);

                if (callback == null) {
                    return;
                }

                // A reply that parses to null is reported as a failure with a fixed message
                // instead of being passed on.
                if (bean == null) {
                    RequestCallbackHelper.notifyFailure(callback, StringCipher.encrypt(""));
                } else {
                    RequestCallbackHelper.notifySuccess(callback, bean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback == null) {
                    return;
                }
                // The Volley error message is passed on as is, and it may be null.
                RequestCallbackHelper.notifyFailure(callback, error.getMessage());
            }
        });
    }
}
