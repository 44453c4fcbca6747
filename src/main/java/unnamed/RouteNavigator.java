/*
 * Turns URIs and strings into ARouter navigations. Each URI or string entry point that navigates
 * passes through navigateFull, which builds one fixed route with a fixed string extra, copies
 * every query parameter in as a boolean or string extra, lets applyPermission add a location
 * permission type, and then navigates. handleStatistic uses the query parameters differently: it
 * builds a launch dispatch for the top activity and, optionally, a tracking event. openWebPage and
 * openPage build their own postcards and skip the permission step.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.app.StringCipher;
import com.obraren.business.web.data.WebPermissionType;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchTrigger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class RouteNavigator {

    /**
     * Filled once in the static block; applyPermission grants location only when the postcard's
     * checked extra matches one of these entries.
     */
    private static final Set<String> webPermissionKeys = new HashSet<>();

    static {
        webPermissionKeys.add(StringCipher.encrypt(""));
        webPermissionKeys.add(StringCipher.encrypt(""));
    }

    public static void navigateWithCallback(Uri uri, NavigationCallback callback) {
        navigateFull(uri, null, callback);
    }

    public static void navigate(Uri uri) {
        navigateFull(uri, null, null);
    }


    public static void navigateFull(Uri uri, Context context, NavigationCallback callback) {
        Map<String, String> queryParams = TextUtils.splitQueryParameters(uri);

        Postcard postcard = ARouter.getInstance()
                .build(StringCipher.encrypt(""))
                .withString(StringCipher.encrypt(""), StringCipher.encrypt(""));

        if (queryParams.size() > 0) {
            for (String key : queryParams.keySet()) {
                String value = queryParams.get(key);

                if (value.toLowerCase().equals(StringCipher.encrypt(""))
                        || value.toLowerCase().equals(StringCipher.encrypt(""))) {
                    // Values that match either marker text, ignoring case, become booleans;
                    // Boolean.parseBoolean returns true only for "true" in any case, so any other
                    // matching value becomes false.
                    postcard.withBoolean(key, Boolean.parseBoolean(value));
                } else {
                    postcard.withString(key, value);
                }
            }
        }

        // Runs after every extra has been added, so a value supplied through a query parameter can
        // trigger the permission.
        applyPermission(postcard);
        postcard.navigation(context, callback);
    }

    public static void navigateFromString(String uriStr, Context context) {
        navigateFull(Uri.parse(uriStr), context, null);
    }

    public static void navigateStringWithCallback(String uriStr, NavigationCallback callback) {
        navigateFull(Uri.parse(uriStr), null, callback);
    }

    public static void trackUri(String uriStr) {
        handleStatistic(Uri.parse(uriStr));
    }

    public static void openWebPage(String url, String title) {
        ARouter.getInstance()
                .build(StringCipher.encrypt(""))
                .withString(StringCipher.encrypt(""), title)
                .withString(StringCipher.encrypt(""), url).navigation();
    }

    public static void navigateUriWithContext(Uri uri, Context context) {
        navigateFull(uri, context, null);
    }

    public static void openPage(String url) {
        ARouter.getInstance()
                .build(StringCipher.encrypt(""))
                .withBoolean(StringCipher.encrypt(""), false)
                .withString(StringCipher.encrypt(""), url).navigation();
    }

    public static void navigateSimple(String uriStr) {
        navigateFull(Uri.parse(uriStr), null, null);
    }

    public static void handleStatistic(Uri uri) {
        Map<String, String> queryParams = TextUtils.splitQueryParameters(uri);

        JSONObject jSONTest = new JSONObject();

        // Reads three query parameters; any of them may be absent and is then null.
        String uedEvent = queryParams.get(StringCipher.encrypt(""));
        String launchAction = queryParams.get(StringCipher.encrypt(""));
        String configRaw = queryParams.get(StringCipher.encrypt(""));

        // The launch action is always written, even when it is null.
        jSONTest.put(StringCipher.encrypt(""), launchAction);
        if (!android.text.TextUtils.isEmpty(configRaw)) {
            // The config text is parsed by fastjson; malformed text throws from here, since the
            // catch below handles only org.json's JSONException.
            jSONTest.put(StringCipher.encrypt(""), JSON.parseObject(configRaw));
        }

        // The dispatch happens whether or not any of the parameters were present.
        LaunchTrigger.dispatch(ActivityUtils.getTopActivity(), jSONTest.toString());

        // A tracking event is sent only when the event parameter is non-empty; its payload is an
        // org.json object, which is the type StatTracker.track receives here.
        if (!android.text.TextUtils.isEmpty(uedEvent)) {
            try {
                org.json.JSONObject trackingPayload = new org.json.JSONObject();
                trackingPayload.put(StringCipher.encrypt(""), uedEvent);
                StatTracker.track(StringCipher.encrypt(""), trackingPayload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static Postcard applyPermission(Postcard postcard) {
        // Reads a string extra from the postcard's bundle; a missing or empty value leaves the
        // postcard unchanged.
        String key = postcard.getExtras().getString(StringCipher.encrypt(""));
        if (!android.text.TextUtils.isEmpty(key) && webPermissionKeys.contains(key)) {
            postcard.withSerializable(StringCipher.encrypt(""), WebPermissionType.LOCATION);
        }
        // The same postcard is returned, so callers can keep chaining on it.
        return postcard;
    }
}
