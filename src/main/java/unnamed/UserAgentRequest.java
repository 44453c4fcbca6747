/*
 * Sends the device's web and HTTP user-agent strings to a backend endpoint through the SDK's
 * network layer. The URL joins the host, the function name and a path, with both names taken from
 * StringCipher. The body is a JSON object posted through NetRequest, and the caller's listeners
 * receive the response or error.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.BaseNetModel;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.net.URLEncoder;

import org.json.JSONObject;

public class UserAgentRequest extends BaseNetModel {
    public UserAgentRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringCipher.encrypt("");
    }

    @Override
    protected String getUrl(String path) {
        // Calls getFunName again on each call, so every built URL uses the same function segment
        // before the given path.
        return NetUrlUtils.buildUrl(NetUrlUtils.getHost(), getFunName(), path);
    }

    public void reportUserAgent(Response.Listener<JSONObject>
                                        listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringCipher.encrypt(""));

        try {
            JSONObject jsonObject = new JSONObject();

            String webUA = Machine.getUserAgentWeb();
            String httpUA = Machine.getUserAgentHttp();
            // Each user agent is added only when non-empty and is URL-encoded first, so a missing
            // value leaves its field out of the body instead of sending an empty one.
            if (!TextUtils.isEmpty(webUA)) {
                jsonObject.put(StringCipher.encrypt(""), URLEncoder.encode(webUA));
            }
            if (!TextUtils.isEmpty(httpUA)) {
                jsonObject.put(StringCipher.encrypt(""), URLEncoder.encode(httpUA));
            }
            NetRequest request = (NetRequest) NetRequest.requestBuilder(mContext).url(url).json(jsonObject)
                    .success(listener).fail(errorListener).method(1).build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
