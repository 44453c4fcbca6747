/*
 * Fetches a JSON configuration for a given spType through the base network controller. The
 * response goes to the caller's listener, and its text is then stored through ServerConfigStore.
 * fetchConfig keeps the listener in a field so that onResponse, registered as the success handler,
 * can forward to it. Errors go straight to the supplied error listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class ServerConfigRequest extends BaseNetController implements Response.Listener<JSONObject> {

    private Response.Listener<JSONObject> callback;
    private final String logTag = getClass().getSimpleName();

    public ServerConfigRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringCipher.encrypt("");
    }

    public void fetchConfig(int spType, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // Only the latest listener is kept, so overlapping fetches all report to the one set last.
        callback = listener ;
        String baseUrl = getUrl(StringCipher.encrypt(""));
        baseUrl += StringCipher.encrypt("");
        // spType is appended as the last part of the URL.
        baseUrl += spType;
        try {
            requestBuilder()
                    .url(baseUrl)
                    .json(new JSONObject())
                    .success(this)
                    .fail(errorListener)
                    .method(0)
                    .build()
                    .request();
        } catch (Exception e) {
            // A failure while building or sending the request is only logged, and neither listener
            // is called.
            LogUtils.loge(StringCipher.encrypt(""), e);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject data) {
        if (callback != null) {
            callback.onResponse(data);
        }

        // A null or empty response is not stored; the listener has already received it either way.
        String responseData = "";
        if (data != null) {
            responseData = data.toString();
        }

        if (!TextUtils.isEmpty(responseData)) {
            ServerConfigStore.getInstance(mContext).saveConfig(responseData);
        }
    }
}
