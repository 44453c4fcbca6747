/*
 * Sends GET requests and JSON POST requests through one shared okhttp client. post and get resolve
 * their paths against ApiUrls.baseUrl through join, while request takes any base. All three go
 * through enqueue, which reads the body on an okhttp thread and then posts either onError or
 * onResponse with a bean built by toBean. A URL that fails to parse is reported with code -1 at
 * once, before any request is made.
 */
package com.syrivio.core;

import android.os.Handler;
import android.os.Looper;

import com.bx.syrivio.bean.ResponsBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The campaign SDK's requests on okhttp against ApiUrls.baseUrl. The reply {code, desc, data} becomes a
 * ResponsBean (a body that is no JSON object goes in responsStr); a failed request calls onError. Callbacks run
 * on the main thread.
 */
public class HttpClient {
    /**
     * One client shares its connection pool and threads across all calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(String path, Map<String, Object> params, ResponseCallback callback) {
        HttpUrl url = HttpUrl.parse(join(ApiUrls.baseUrl, path));
        // HttpUrl.parse returns null for anything that is not an http or https URL; the error is
        // then reported synchronously on the caller's thread rather than posted.
        if (url == null) {
            callback.onError("-1", "bad url " + path);
            return;
        }
        // The params map is serialised into the JSON request body.
        RequestBody body = RequestBody.create(JSON, JsonUtil.getInstance().toJson(params));
        enqueue(new Request.Builder().url(url).post(body).build(), callback);
    }

    public static void get(String path, Map<String, Object> params, ResponseCallback callback) {
        request(ApiUrls.baseUrl, path, params, callback);
    }

    public static void request(String baseUrl, String path, Map<String, Object> params, ResponseCallback callback) {
        HttpUrl url = HttpUrl.parse(join(baseUrl, path));
        if (url == null) {
            callback.onError("-1", "bad url " + path);
            return;
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values go through String.valueOf, so a null value is sent as the text null; a
                // map of page=1 appends ?page=1 to the path.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    /**
     * Leaves exactly one slash at the seam: "x/" with "/a" and "x" with "a" both give "x/a", while
     * exactly one slash on either side is simply concatenated.
     */
    static String join(String baseUrl, String path) {
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        if (!baseUrl.endsWith("/") && !path.startsWith("/")) {
            return baseUrl + "/" + path;
        }
        return baseUrl + path;
    }

    private static void enqueue(Request request, final ResponseCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and cancellations are reported with code -1 and the exception's
                // message.
                MAIN.post(() -> callback.onError("-1", String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int status = response.code();
                // The body is read here, off the main thread, because string() does I/O and the
                // body can be read only once; close then frees the connection.
                final String text = response.body() == null ? "" : response.body().string();
                response.close();
                MAIN.post(() -> {
                    // Any status outside 200–299 reports the status code and raw body through
                    // onError; a 2xx reply always reaches onResponse, even when its body is not
                    // JSON.
                    if (status < 200 || status >= 300) {
                        callback.onError(String.valueOf(status), text);
                    } else {
                        callback.onResponse(toBean(text));
                    }
                });
            }
        });
    }

    static ResponsBean toBean(String text) {
        ResponsBean bean = new ResponsBean();
        try {
            // Non-JSON text, an array or an empty body makes the parser or getAsJsonObject throw;
            // the raw text then goes into responsStr, and code, desc and data are not filled.
            JsonObject json = new JsonParser().parse(text).getAsJsonObject();
            bean.code = string(json.get("code"));
            bean.desc = string(json.get("desc"));
            // {"code":0,"desc":"ok","data":{"n":1}} gives code "0", desc "ok" and data as the text
            // {"n":1}.
            bean.data = string(json.get("data"));
        } catch (RuntimeException e) {
            bean.responsStr = text;
        }
        return bean;
    }

    private static String string(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Primitives lose their JSON quotes, so "ok" becomes ok; objects and arrays keep their
        // JSON text; a missing key or a JSON null gives null.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
