/*
 * A process-wide singleton that issues two asynchronous HTTP calls through the network helper.
 * fetchConfig sends a GET and hands the caller's response handler straight to the request.
 * reportEvent sends a POST whose URL carries device parameters built from the Android ID and the
 * product id from the router's provider, and only logs the outcome. It holds the application
 * context, not the context passed in.
 */
package unnamed;

import android.content.Context;

import com.obraren.app.StringCipher;
import com.obraren.tool.network.HttpRequest;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.DeviceInfoHelper;
import com.obraren.tool.utils.LogUtil;

/**
 * 接口请求类
 */
public class NetworkClient {

    private static NetworkClient instance;

    private Context appContext;

    private NetworkClient(Context context) {
        // Keeping the application context means the singleton never holds on to an Activity passed
        // in.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later arguments are ignored.
     */
    public static NetworkClient getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * enqueue returns at once; the result reaches the given response handler later.
     */
    public void fetchConfig(IResponse response) {
        String url = NetworkHelper.buildUrl(StringCipher.encrypt(
                ""));
        HttpRequest.get(url)
                .enqueue(response);
    }


    /**
     * 事件上报
     */
    public void reportEvent() {
        // The URL is joined from the base URL, separator pieces, the device parameters and the
        // product id. Any exception while building it or enqueueing is caught and printed, so no
        // request goes out and the caller is not told.
        try {
            String url = NetworkHelper.buildUrl(StringCipher.encrypt(
                    "")) + StringCipher.encrypt(
                    "") + DeviceInfoHelper.getInstance().buildParams(
                    AndroidIdProvider.getAndroidId(appContext), StringCipher.encrypt(
                            "")) + StringCipher.encrypt(
                    "") + ProviderRouter.getInstance().getSixthProvider().getPrdId();
            // The outcome is only logged; failures include the code and message.
            HttpRequest.post(url).enqueue(
                    new IResponse<Object>() {
                        @Override
                        public void onFailure(String code, String msg) {
                            LogUtil.log(StringCipher.encrypt(
                                    "") + code + StringCipher.encrypt(
                                    "") + msg);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            LogUtil.log(StringCipher.encrypt(
                                    ""));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
