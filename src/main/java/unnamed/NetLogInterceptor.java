/*
 * Intercepts OkHttp calls to rewrite the Authorization header and, when ContentLog reports debug
 * mode, logs the request before it is sent and logs the request with its response after it
 * returns. intercept parses the header as JSON, drops deviceId when signatureD is present, and
 * passes the possibly rebuilt request down the chain. The log helpers read bodies into their own
 * okio buffers through readRequestBody and readResponseBody.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.obraren.content.ContentLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetLogInterceptor implements Interceptor {

    /**
     * 读取响应体
     */
    private String readResponseBody(@Nullable ResponseBody body) {
        if (body == null) {
            return "";
        }
        BufferedSource source = body.source();
        long responseSize = body.contentLength();
        try {
            // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer; an
            // IOException is ignored, so whatever was buffered before the failure is still logged.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            // Intentionally empty.
        }
        Buffer buffer = source.getBuffer();
        Charset charset = null;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            // A media type without a charset parameter yields UTF-8 here, and UTF-8 is also used
            // below when there is no content type at all.
            charset = contentType.charset(StandardCharsets.UTF_8);
        }

        // Only a declared length of zero returns early; an unknown length (-1 in OkHttp) still
        // reads what was buffered.
        if (responseSize == 0) {
            return "";
        }
        // Reading from a clone leaves the source buffer untouched, so the code after the chain can
        // still consume the full body after it is logged.
        return buffer.clone().readString(charset != null ? charset : StandardCharsets.UTF_8);
    }

    private void logResponse(Request request, Response response){
        // Returning before any body is read means bodies are only buffered or serialized for
        // logging in debug mode.
        if (!ContentLog.isDebug()) {
            return;
        }
        // 请求Url
        HttpUrl url = request.url();

        // 请求head
        String hearder = request.header("Authorization");
        // 请求方法
        String method = request.method();

        String requestData = readRequestBody(request.body());

        String log = " \n" + "============================" + "\n"
                + "     请求结果" + "\n"
                + "     Method:" + method + "\n"
                + " RequestUrl:" + url + "\n"
                + "     Hearer:" + hearder + "\n"
                + "RequestData:" + requestData + "\n"
                + "   Response:" + readResponseBody(response.body()) + "\n" + "============================";

        ContentLog.d("NetRequest_OkHttp", log);
    }

    private void logRequest(Request request){
        if (!ContentLog.isDebug()) {
            return;
        }
        // 请求Url
        HttpUrl url = request.url();

        // 请求head
        String hearder = request.header("Authorization");
        // 请求方法
        String method = request.method();

        //请求参数
        String requestData = readRequestBody(request.body());

        String log = " \n" + "============================" + "\n"
                + "     发起请求" + "\n"
                + "     Method:" + method + "\n"
                + " RequestUrl:" + url + "\n"
                + "     Hearer:" + hearder + "\n"
                + "RequestData:" + requestData + "\n"
                + "============================";

        ContentLog.d("NetRequest_OkHttp", log);
    }

    /**
     * 读取请求体
     */
    private String readRequestBody(@Nullable RequestBody body) {
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();

        try {
            // writeTo serializes the body into a fresh buffer, separate from the write made when
            // the call proceeds; if it fails, whatever reached the buffer is still returned.
            body.writeTo(buffer);
        } catch (IOException e) {
            ContentLog.e("NetRequest_OkHttp", e);
        }
        Charset charset = null;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8);
        }
        return buffer.readString(charset != null ? charset : StandardCharsets.UTF_8);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 获取chain中的request
        Request request = chain.request();

        // 含signatureD时，从Authorization头中移除deviceId
        Headers headers = request.headers();

        String authorizationStr = headers.get("Authorization");
        Request signRequest = null;
        try {
            // A missing or empty header becomes an empty JSON object, so parsing succeeds and the
            // request passes through unchanged.
            if(authorizationStr == null || authorizationStr.isEmpty()) {
                authorizationStr = "{}";
            }
            JSONObject authorizationObj = new JSONObject(authorizationStr);
            if(authorizationObj.has("signatureD")) {
                authorizationObj.remove("deviceId");
                // set replaces all existing Authorization values with the re-serialized object,
                // e.g. {"signatureD":"x","deviceId":"y"} becomes {"signatureD":"x"}.
                Headers headerNew = headers.newBuilder().set("Authorization",authorizationObj.toString()).build();
                signRequest = request.newBuilder().headers(headerNew).build();
            }
        }catch (JSONException e) {
            // A header that is not a JSON object is logged, and signRequest stays null, so the
            // original request is sent unmodified.
            ContentLog.e("NetRequest_OkHttp", e);
        }
        if(signRequest == null) {
            signRequest = request;
        }

        // Both log calls use the original request rather than signRequest, so the logged
        // Authorization still contains any deviceId removed above.
        logRequest(request);

        // 针对处理后的Request，执行proceed方法，得到Response
        Response response = chain.proceed(signRequest);
        logResponse(request,response);
        return response;
    }
}
