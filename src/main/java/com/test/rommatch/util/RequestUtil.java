/*
 * Sends asynchronous JSON HTTP requests with OkHttp. request() prefixes the path with a base host
 * chosen per call from AppContextProvider. It collects the caller's parameters into a map and adds
 * the common device fields under "phead". GET requests send the map as query parameters and POST
 * requests send it as a JSON body. The response is parsed with Gson and posted to the main thread
 * as an Optional. downloadFile() uses the same shared client to write a response body to a file.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.google.gson.Gson;
import com.test.rommatch.bean.BaseModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RequestUtil {
    public static final String testHost = "http://staging.server.example";
    public static final String releaseHost = "https://www.server.example";

    /**
     * Built once in the static initializer and shared by every request, so its connection pool and
     * timeout apply to all calls.
     */
    private static OkHttpClient client;

    private static long lastRequestTime;

    private static String cachedChannel;

    static {
        initClient();
    }

    public enum Method {
        GET, POST
    }


    /**
     * Deletes any existing file at path, then writes the body there. The callback receives the
     * File, or null on network failure, an unsuccessful status, a missing body or a failed write.
     * It runs on OkHttp's callback thread, not the main thread.
     */
    public static void downloadFile(String url, final String path, final Consumer<File> callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.accept(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {

                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (ReflectUtils.writeToFile(file, response.body().byteStream())) {
                        if (callback != null) {
                            callback.accept(file);
                        }
                    } else {
                        if (callback != null) {
                            callback.accept(null);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.accept(null);
                    }
                }

            }
        });
    }


    /**
     * Same as request() with POST, so the parameters travel as a JSON body.
     */
    public static <T extends BaseModel> void post(String url,
                                                  @Nullable Class<T> clazz,
                                                  @Nullable Consumer<Map<String, Object>> paramsConsumer,
                                                  @Nullable Consumer<Optional<T>> callback) {
        request(url,
                Method.POST,
                clazz,
                paramsConsumer,
                callback);
    }

    public static <T extends BaseModel> void get(String url,
                                                 @Nullable Class<T> clazz,
                                                 @Nullable Consumer<Map<String, Object>> paramsConsumer,
                                                 @Nullable Consumer<Optional<T>> callback) {
        request(url,
                Method.GET,
                clazz,
                paramsConsumer,
                callback);
    }

    /**
     * Builds a fresh map of app and device fields on each call. Every request carries it under the
     * "phead" key.
     */
    public static Map<String, Object> buildCommonParams() {
        Map<String, Object> commonParams = new HashMap<>();

        commonParams.put("pversion", "1");
        commonParams.put("phoneid", DeviceInfo.getPhoneId(AppContextProvider.getInstance().getContext()));
        commonParams.put("cversion", DeviceInfo.getVersionCode(AppContextProvider.getInstance().getContext()));
        commonParams.put("cversionname", DeviceInfo.getVersionName(AppContextProvider.getInstance().getContext()));
        commonParams.put("channel", AppContextProvider.getInstance().getConfigDescription());
        commonParams.put("lang", DeviceInfo.getLanguage());
        commonParams.put("dpi", DeviceInfo.getDpi(AppContextProvider.getInstance().getContext()));
        commonParams.put("sys", DeviceInfo.getSystemVersion());
        commonParams.put("phone", DeviceInfo.getPhoneModel());
        commonParams.put("platform", "android");
        commonParams.put("brand", DeviceInfo.getBrand());
        commonParams.put("prdid", AppContextProvider.getInstance().getConfigName());

        commonParams.put("oaid", AppContextProvider.getInstance().getConfigTitle());

        return commonParams;
    }

    public static JSONObject getCommonParamsJson() {
        Map<String, Object> commonParams = buildCommonParams();
        return new JSONObject(commonParams);
    }

    private static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request = request.newBuilder().build();
        return chain.proceed(request);
    }

    /**
     * Queues the call and returns at once. The callback receives, on the main thread, an empty
     * Optional on network failure, an empty body or a parse error. Otherwise it receives
     * Optional.ofNullable of the parsed value, so a JSON null body also gives an empty Optional.
     */
    public static <T extends BaseModel> void request(String url,
                                                     Method method,
                                                     @Nullable Class<T> clazz,
                                                     @Nullable Consumer<Map<String, Object>> paramsConsumer,
                                                     @Nullable Consumer<Optional<T>> callback) {

        Request.Builder builder = buildRequestBuilder(withBaseHost(url), method, paramsConsumer);
        Request request = builder.build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        notifyEmpty(callback);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // With no callback or no target class, a received response is dropped
                        // without notifying anyone. A network failure, by contrast, still notifies
                        // a non-null callback even when clazz is null.
                        if (callback == null || clazz == null) {
                            return;
                        }
                        ResponseBody responseBody = response.body();
                        // Read on OkHttp's thread. The HTTP status is not checked, so any
                        // non-empty body, including an error response, is passed to Gson.
                        String json = responseBody == null ? "" : responseBody.string();
                        if (TextUtils.isEmpty(json)) {
                            notifyEmpty(callback);
                        } else {
                            try {
                                T result = new Gson().fromJson(json, clazz);
                                MainHandler.post(() -> SafeRunner.run(() -> {
                                    callback.accept(Optional.ofNullable(result));
                                }));
                            } catch (Exception e) {
                                notifyEmpty(callback);
                            }
                        }

                    }
                });
    }

    /**
     * Hands the caller a fresh map to fill. A null consumer yields an empty map.
     */
    private static Map<String, Object> collectParams(@Nullable Consumer<Map<String, Object>> paramsConsumer) {
        Map<String, Object> params = new HashMap<>();
        if (paramsConsumer == null) {
            return params;
        }
        SafeRunner.run(() -> {
            paramsConsumer.accept(params);
        });

        return params;
    }

    /**
     * Posts to the main thread, so failures arrive on the same thread as successes.
     */
    private static <T> void notifyEmpty(@Nullable Consumer<Optional<T>> callback) {
        if (callback == null) {
            return;
        }
        MainHandler.post(() -> {
            callback.accept(Optional.empty());
        });
    }

    private static Request.Builder buildRequestBuilder(String url,
                                                       Method method,
                                                       @Nullable Consumer<Map<String, Object>> paramsConsumer) {
        Request.Builder builder = new Request.Builder();

        System.currentTimeMillis();
        // Added after the caller's entries, so a caller-supplied "phead" entry is overwritten.
        Map<String, Object> params = collectParams(paramsConsumer);
        params.put("phead", buildCommonParams());


        // Every entry becomes a query parameter through String.valueOf, so the nested phead map is
        // sent as its Map toString text, like "{platform=android, ...}", not as JSON. params
        // always holds phead at this point, so the isEmpty check never skips. If the URL fails to
        // parse, it is used without any query parameters.
        if (method == Method.GET) {
            if (!params.isEmpty()) {
                HttpUrl httpUrl = HttpUrl.parse(url);
                if (httpUrl != null) {
                    HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    httpUrl = urlBuilder.build();
                    url = httpUrl.url().toString();
                }
            }
            builder.get();
        }
        // The whole map, phead included, is serialized by org.json into a UTF-8 JSON request body.
        if (method == Method.POST) {
            builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString()));
        }
        builder.url(url);
        return builder;
    }

    /**
     * Plain concatenation with no separator added, so relativeUrl must bring its own leading
     * slash: "/a" becomes the base host followed by "/a".
     */
    public static String withBaseHost(String relativeUrl) {
        return getBaseHost() + relativeUrl;
    }

    /**
     * Returns the test host when isConfigAllowed() is true and the release host otherwise. It is
     * checked again on every request.
     */
    public static String getBaseHost() {
        return AppContextProvider.getInstance().isConfigAllowed() ? testHost : releaseHost;
    }

    /**
     * Only the connect timeout is set, to 10 seconds; read and write timeouts keep OkHttp's
     * defaults.
     */
    private static void initClient() {
        client = new OkHttpClient.Builder()
                .addInterceptor(RequestUtil::intercept)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .build();
    }


    interface CompleteCallback {

        void complete(String val);
    }

    private static void loadChannel() {
    }


    public static String getChannel() {
        if (TextUtils.isEmpty(cachedChannel)) {
            loadChannel();
        }
        return RequestUtil.cachedChannel;
    }
}
