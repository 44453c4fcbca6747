/*
 * Bridges commands from a web page's JavaScript to native ad actions and sends results back into
 * the page. dispatchAction reads a command type from the incoming JSON and maps it to one of five
 * actions. Each action either calls AdActionHandler directly or first asks for a permission
 * through PermissionRequestActivity, then routes the result to the handler or reports it to the
 * page. handleItemList turns a JSON offer array into AppOfferParams for the handler, and invoke
 * builds a JavaScript call on the bridged DWebView.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.web.WebViewUtils;
import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.base.common.ErrorReporter;
import com.obraren.sceneadsdk.base.common.WebContainer;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class AdWebBridge extends ErrorReporter implements ArgsCallback {

    public AdWebBridge(Context context, WebView webView, WebContainer webContainer) {
        super(context, webView, webContainer);
        // The bridge passes itself as the ArgsCallback, so results produced by the handler return
        // to the page through invoke.
        actionHandler = new AdActionHandler(context, this);
    }

    private AdActionHandler actionHandler;

    /**
     * 执行命令
     */
    public void dispatchAction(JSONObject jsonObject) {
        LogUtils.logd(StringCipher.decode(""), StringCipher.decode(""));

        if (jsonObject == null) {
            return;
        }

        String type = jsonObject.optString(StringCipher.decode(""));
        if (type == null) {
            return;
        }

        // the command names are encrypted, so they are matched by hash code first
        int actionIndex = -1;
        switch (type.hashCode()) {
            case -2076523276:
                if (type.equals(StringCipher.decode(""))) {
                    actionIndex = 3;
                }
                break;
            case -1540266220:
                if (type.equals(StringCipher.decode(""))) {
                    actionIndex = 1;
                }
                break;
            case -1296611568:
                if (type.equals(StringCipher.decode(""))) {
                    actionIndex = 2;
                }
                break;
            case 238152341:
                if (type.equals(StringCipher.decode(""))) {
                    actionIndex = 4;
                }
                break;
            case 368753483:
                if (type.equals(StringCipher.decode(""))) {
                    actionIndex = 0;
                }
                break;
            default:
                break;
        }

        // actionIndex stays -1 when the type matches none of the five names, so this switch falls
        // to default and the command is ignored without any reply to the page.
        switch (actionIndex) {
            case 0:
                actionHandler.handleAction();
                break;
            case 1:
                String jsToken = jsonObject.optString(StringCipher.decode(""));
                String request = jsonObject.optString(StringCipher.decode(""));

                // Both the token and the request must be non-empty; otherwise no permission is
                // asked and the page gets no answer.
                if (!TextUtils.isEmpty(jsToken) && !TextUtils.isEmpty(request)) {
                    // The permission result arrives later through the lambda, which hands both
                    // flags to handlePermissionResult together with the captured token and
                    // request.
                    PermissionRequestActivity.requestPermissions(
                            mContext,
                            new String[]{
                                    StringCipher.decode("")
                            },
                            (granted, neverAsk) -> handlePermissionResult(jsToken, request, granted, neverAsk));
                }
                break;
            case 2:
                String callbackName = jsonObject.optString(StringCipher.decode(""));
                if (!TextUtils.isEmpty(callbackName)) {
                    actionHandler.handleCallback(callbackName);
                }
                break;
            case 4:
                String action = jsonObject.optString(StringCipher.decode(""));
                if (!TextUtils.isEmpty(action)) {
                    actionHandler.handleCommand(action);
                }
                break;
            case 3:
                String callback = jsonObject.optString(StringCipher.decode(""));
                if (!TextUtils.isEmpty(callback)) {
                    PermissionRequestActivity.requestPermissions(
                            mContext,
                            new String[]{
                                    StringCipher.decode("")
                            },
                            (b, b1) -> handleSinglePermissionResult(callback, b, b1));
                }
                break;
            default:
                break;
        }
    }

    /**
     * A grant passes the callback name to the handler; a denial answers the page through invoke,
     * choosing between two decoded messages by the second flag.
     */
    private void handleSinglePermissionResult(String callback, Boolean granted, Boolean b1) {
        if (granted) {
            actionHandler.handleGrantedCallback(callback);
        } else {
            invoke(StringCipher.decode(b1 ? "" : ""));
        }
    }

    /**
     * Follows the same rule as handleSinglePermissionResult, but a grant hands both the token and
     * the request to the handler.
     */
    private void handlePermissionResult(String jsToken, String request, Boolean granted, Boolean b1) {
        if (granted) {
            actionHandler.handleTokenRequest(jsToken, request);
        } else {
            invoke(StringCipher.decode(b1 ? "" : ""));
        }
    }

    public void handleItemList(JSONObject jsonObject) {
        LogUtils.logd(StringCipher.decode(""), StringCipher.decode(""));

        if (jsonObject == null) {
            return;
        }

        // Without the array nothing reaches the handler, while an empty array still calls
        // setOffers with an empty list.
        JSONArray offers = jsonObject.optJSONArray(StringCipher.decode(""));
        if (offers == null) {
            return;
        }

        List<AppOfferParams> paramsList = new ArrayList<>(offers.length());
        JSONObject offerJson;
        for (int i = 0; i < offers.length(); i++) {
            // Entries that are not JSON objects are skipped and missing fields become empty
            // strings through optString, so an array of three items with one number in it yields
            // two params.
            offerJson = offers.optJSONObject(i);
            if (offerJson != null) {
                AppOfferParams params = new AppOfferParams();
                String content = offerJson.optString(StringCipher.decode(""));
                params.setContent(content);
                String url = offerJson.optString(StringCipher.decode(""));
                params.setUrl(url);
                String name = offerJson.optString(StringCipher.decode(""));
                params.setName(name);

                paramsList.add(params);
            }
        }

        actionHandler.setOffers(paramsList);
    }

    /**
     * 调用js
     *
     * @param args 参数
     */
    @Override
    public void invoke(Object... args) {
        // Only the first argument is logged, and it is cast to String, so callers pass a String
        // first.
        LogUtils.logd(StringCipher.decode(""), args.length == 0 ? StringCipher.decode("") : (String) args[0]);
        DWebView cacheWebView = (DWebView) webViewReference.get();
        // If the web view is no longer available, the call is dropped silently.
        if (cacheWebView == null) {
            return;
        }

        // All arguments go to one fixed, decoded JavaScript function name.
        WebViewUtils.callJsMethod(cacheWebView, WebViewUtils.buildJsCall(StringCipher.decode(""), args));
    }

    @Override
    public void destroy() {
        // Nulling the handler makes a repeated destroy skip it; the base class is destroyed last.
        if (actionHandler != null) {
            actionHandler.destroy();
            actionHandler = null;
        }
        super.destroy();
    }

}
