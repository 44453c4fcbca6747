/*
 * request() resolves the path into a URL with NetworkHelper.buildUrl and encodes the parameters
 * according to the method. It then enqueues the call with the request's tag, so the answer reaches
 * that request's IResponse callback.
 */
package com.obraren.business.net;

import android.net.Uri;

import com.obraren.tool.network.HttpRequest;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the business module's requests through the tool module's network layer: a GET carries
 * its parameters in the query, a POST as a JSON body.
 */
public class NetManager {

    public static final NetManager instance = new NetManager();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void request(NetRequest request) {
        // A null path is treated as empty.
        String url = NetworkHelper.buildUrl(request.path == null ? "" : request.path);
        IResponse callback = request.callback;
        // Only POST is handled specially; any other method value is sent as a GET.
        if (request.method == NetRequest.POST) {
            JSONObject body = new JSONObject();
            if (request.params != null) {
                try {
                    for (Map.Entry<String, Object> entry : request.params.entrySet()) {
                        body.put(entry.getKey(), entry.getValue());
                    }
                } catch (Exception e) {
                    // JSONObject.put throws for a non-finite number such as NaN. The callback then
                    // gets code -1 and no request is sent.
                    callback.onFailure("-1", e.getMessage());
                    return;
                }
            }
            HttpRequest.post(url).json(body).tag(request.tag).enqueue(callback);
        } else {
            Uri.Builder uri = Uri.parse(url).buildUpon();
            if (request.params != null) {
                for (Map.Entry<String, Object> entry : request.params.entrySet()) {
                    // Values become text through String.valueOf, so a null value is sent as
                    // "null", and the builder percent-encodes them. Example: params {id=5} on path
                    // p produce p?id=5.
                    uri.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            HttpRequest.get(uri.build().toString()).tag(request.tag).enqueue(callback);
        }
    }
}
