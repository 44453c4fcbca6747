/*
 * Sends a config request for an ad slot and hands the parsed AdBidResponse to a RequestCallback. A
 * holder class lazily builds the single controller with the SDK application context. requestConfig
 * fills a ConfigRequestBody, serialises it with fastjson, rebuilds it as an org.json object and
 * sends it with method code 1 to a URL built from the SDK host.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrlUtils;
import com.obraren.sceneadsdk.base.net.RequestCallback;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ConfigRequest extends BaseNetController {

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE on the first getInstance call,
     * thread-safely by class-loading rules.
     */
    private static class SingletonHolder {
        private static final ConfigRequest INSTANCE = new ConfigRequest();
    }

    public static ConfigRequest getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ConfigRequest() {
        super(SceneAdSdk.getApplication());
    }

    @Override
    protected String getFunName() {
        return null;
    }

    public final void requestConfig(String source, String slotId, String appName, final RequestCallback<AdBidResponse> callback) {
        ConfigRequestBody request = new ConfigRequestBody();
        request.source = source;

        request.keys = new ArrayList<>();
        // The single key concatenates the product id, slot id and app name, each preceded by a
        // StringCipher-derived piece.
        request.keys.add(StringCipher.encrypt("") + SceneAdSdk.getPrdid() + StringCipher.encrypt("") + slotId + StringCipher.encrypt("") + appName);

        String url = NetUrlUtils.buildUrl(NetUrlUtils.getHost(), StringCipher.encrypt(""), StringCipher.encrypt(""));
        try {
            //解决字符串转json，int变成double的问题
            JSONObject param = new JSONObject(JSON.toJSONString(request));

            ((NetRequest) NetRequest.requestBuilder(mContext).url(url).json(param).method(1).success(response -> {
                // One field of the response is parsed into AdBidResponse; a null parse result goes
                // to onFail instead of onSuccess.
                AdBidResponse bean = JSON.parseObject(response.optString(StringCipher.encrypt("")), AdBidResponse.class);
                if(bean == null) {
                    callback.onFail(StringCipher.encrypt(""));
                    return;
                }
                callback.onSuccess(bean);
            }).fail(error -> callback.onFail(error.getMessage())).build()).request();
        } catch (Exception e) {
        }

    }

}
