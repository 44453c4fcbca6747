/*
 * Fetches the persistent-notification content. requestNotification posts an empty JSON object to
 * the notification path, resolved by getUrl under the service name from getFunName, and hands the
 * reply or error to the caller's Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 请求常驻通知内容
 */
public class NotificationHttpClient extends BaseNetController {

    public NotificationHttpClient(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "scenead_keeplive_service";
    }

    public void requestNotification(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .url(getUrl("/api/notification"))
                .json(new JSONObject())
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
