/*
 * Issues a network request through BaseRequest to a function URL built from a fixed prefix plus a
 * caller-supplied item, with an empty JSON body.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.BaseRequest;

import org.json.JSONObject;

public class FunctionRequest extends BaseRequest{

    protected FunctionRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringCipher.encrypt("");
    }

    protected void requestData(String item, final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The item is appended to the prefix, then getUrl resolves the full URL; results and
        // errors go straight to the given listeners.
        String funName = StringCipher.encrypt("") + item;
        String url = getUrl(funName);
        JSONObject paramsObject = new JSONObject();
        requestBuilder()
                .setUrl(url)
                .setParams(paramsObject)
                .setListener(listener)
                .setErrorListener(errorListener)
                .setTimeout(0)
                .build()
                .request();
    }

}
