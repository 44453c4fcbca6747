/*
 * Turns exceptions and Volley errors into coded server errors or user-facing messages, and picks
 * the service host by network mode. toVolleyError tests exception types in a fixed order and gives
 * each its own negative code. toUserFacingError rewrites null and network errors into localized
 * text from the content module's application context.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.obraren.content.base.R;
import com.obraren.content.module.IContentBaseModule;
import com.obraren.content.module.Module;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

/**
 * 与commerce相关错误定义
 */
public final class CommerceErrors {

    /**
     * Any instantiation, even through reflection, fails with a RuntimeException.
     */
    private CommerceErrors() {
        throw new RuntimeException(CommerceErrors.class.getSimpleName() + " should not be instantiated");
    }

    /**
     * 将代码异常转成VolleyError
     */
    @Nullable
    public static VolleyError toVolleyError(Exception e) {
        VolleyError error = null;
        // Server errors pass through unchanged. Every other exception gets a new
        // StarbabaServerError, except cancellation, which yields null.
        if (e instanceof StarbabaServerError) {
            error = (StarbabaServerError) e;
        } else if (e instanceof JSONException) {
            StarbabaServerError parserError = new StarbabaServerError();
            parserError.setErrorCode(-11110002);
            parserError.setMessage("解析错误");
            error = parserError;
        } else if (e instanceof ConnectException) {
            StarbabaServerError parserError = new StarbabaServerError();
            parserError.setErrorCode(-11110003);
            parserError.setMessage("连接失败");
            error = parserError;
        } else if (e instanceof SocketTimeoutException) {
            StarbabaServerError parserError = new StarbabaServerError();
            parserError.setErrorCode(-11110004);
            parserError.setMessage("连接超时");
            error = parserError;
        } else if (e instanceof CancellationException) {
            error = null;
        } else if (e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SocketException) {
            StarbabaServerError parserError = new StarbabaServerError();
            parserError.setErrorCode(-11110005);
            parserError.setMessage("网络错误");
            error = parserError;
        } else {
            StarbabaServerError parserError = new StarbabaServerError();
            parserError.setErrorCode(-11110001);
            parserError.setMessage("系统错误");
            error = parserError;
        }
        return error;
    }

    /**
     * 接口网络请求地址
     */
    public static String getCommerceBaseUrl() {
        // Net mode 0 selects the test host, and any other mode selects the production host. This
        // method and getCommerceServerUrl currently return the same addresses.
        if (ServiceLocator.get(IModuleSceneAdService.class).getNetMode() == 0) {
            return "https://service-test.example/";
        }
        return "https://service.example/";
    }

    public static String getCommerceServerUrl() {
        if (ServiceLocator.get(IModuleSceneAdService.class).getNetMode() == 0) {
            return "https://service-test.example/";
        }
        return "https://service.example/";
    }

    /**
     * 将错误转换为用户能理解的错误消息
     */
    @NonNull
    public static VolleyError toUserFacingError(VolleyError error) {
        Context context = Module.get(IContentBaseModule.class).getApplicationContent();
        // A null input gets the generic error message, so callers always receive a non-null
        // VolleyError.
        if (error == null) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }
        return error;
    }
}
