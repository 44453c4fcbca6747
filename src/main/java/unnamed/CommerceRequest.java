/*
 * Wraps one request for commercial configuration on top of BaseNetController. requestHostCommerce
 * builds the URL with getHostCommerceNew, sends the conversion type as a one-field JSON body and
 * hands the response or error to the caller's listeners. The constructor is package-private, so
 * instances are created from within this package.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * <p>
 *
 * 备注：商业化相关的请求封装
 */
public class CommerceRequest extends BaseNetController {

    private final String TAG = this.getClass().getSimpleName();

    CommerceRequest(Context context) {
        super(context);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    protected String getFunName() {
        return StringCipher.encrypt("");
    }

    /**
     * 向主程服务端请求商业化配置
     *
     * @param ltvCvtType  转化类型
     * @param listener    请求回调结果
     * @param errorListen 请求错误回调
     */
    void requestHostCommerce(
            int ltvCvtType,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListen) {
        String urlCommerce = getHostCommerceNew(StringCipher.encrypt(""));

        try {
            JSONObject params = new JSONObject();
            params.put(StringCipher.encrypt(""), ltvCvtType);

            requestBuilder()
                    .url(urlCommerce)
                    .json(params)
                    .success(listener)
                    .fail(errorListen)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // An exception thrown before the request is sent is only logged; neither listener is
            // called, so the caller gets no callback in that case.
            LogUtils.loge(StringCipher.encrypt(""), StringCipher.encrypt("") + e.getLocalizedMessage());
        }
    }

}
