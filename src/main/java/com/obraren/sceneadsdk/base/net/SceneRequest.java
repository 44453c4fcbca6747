/*
 * A Volley JsonRequest that sends a text body and parses the answer into a JSONObject. The JSON
 * constructor only turns its object into text and calls the text constructor, which also sets the
 * optional cancel tag. parseNetworkResponse decodes the bytes with the charset named in the
 * headers, and turns any parse failure into a Volley ParseError, so the error listener is called
 * instead of the success listener.
 */
package com.obraren.sceneadsdk.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A Volley request with a JSON body whose answer is a JSON object; the tag names it in logs and
 * the request tag lets it be cancelled.
 */
public class SceneRequest extends JsonRequest<JSONObject> {

    private final String logTag;

    public SceneRequest(String url, int method, JSONObject json, String logTag,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String requestTag) {
        // A null JSON gives a null body, so the request is sent without one.
        this(url, method, json == null ? null : json.toString(), logTag, listener, errorListener, requestTag);
    }

    SceneRequest(String url, int method, String body, String logTag,
                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String requestTag) {
        super(method, url, body, listener, errorListener);
        this.logTag = logTag;
        // A null request tag leaves Volley's tag unset, so the request can't be cancelled by tag.
        if (requestTag != null) {
            setTag(requestTag);
        }
    }

    public String getLogTag() {
        return logTag;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // UTF-8 is used when the headers name no charset.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
            // Cache headers are taken from the response so Volley's disk cache can keep the answer
            // under its rules.
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
