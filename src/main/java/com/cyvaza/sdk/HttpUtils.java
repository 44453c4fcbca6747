/*
 * post builds a JSON request, runs it synchronously, and always hands both the raw exchange and
 * the parsed reply to the converter. The converter's return value is the method's result, so
 * success and failure are decided in one place.
 */
package com.cyvaza.sdk;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP for the H5 game host (callers run it off the main thread). client is the setting that decides
 * where requests go.
 */
public class HttpUtils {
    /**
     * Public and mutable, so replacing the client changes every later request.
     */
    public static OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** Posts params as JSON; the converter gets the exchange and the body parsed as a Result, or null. */
    @SuppressWarnings("unchecked")
    public static <R, T> R post(String url, ParamMap params, ResponseConverter<R, T> converter) {
        // Gson writes the ParamMap in insertion order, for example {"gameId":"g1","score":120}.
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, JsonUtils.toJson(params))).build();
        HttpResult httpResult;
        R result = null;
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            httpResult = new HttpResult(response.code(), text);
            // Only a 2xx reply is parsed. A body that is not valid JSON leaves result null instead
            // of throwing.
            if (response.isSuccessful()) {
                try {
                    result = (R) JsonUtils.fromJson(text, Result.class);
                } catch (RuntimeException ignore) {
                }
            }
        } catch (IOException e) {
            // An IOException, such as no connection or a timeout, yields status 0 and null text.
            // The converter still runs in that case.
            httpResult = new HttpResult(0, null);
        }
        return converter.convert(httpResult, result);
    }
}
