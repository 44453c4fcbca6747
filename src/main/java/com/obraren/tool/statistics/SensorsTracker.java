/*
 * Wraps the Sensors Data analytics SDK (SensorsDataAPI) for the app. init configures and starts
 * the SDK, sets profile and super properties, and installs a track callback and an event listener;
 * the static helpers then send events through the shared SDK instance. enableCollection identifies
 * the user and fetches a remote config, whose entries sanitizeProperties filters before they are
 * registered as super properties. Entries rejected during filtering go into the shared static
 * pendingProperties list, and two seconds after a successful fetch each item in it is reported as
 * an event. init has to run first, since every other method uses SensorsDataAPI.sharedInstance().
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.app.StringCipher;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.LogUtil;
import com.obraren.tool.utils.ReflectUtils;
import com.obraren.tool.utils.TaskUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelReader;
import unnamed.NetworkClient;
import unnamed.ProductIdProvider;
import unnamed.RuntimeConfig;

/**
 * 神策数据统计管理器
 */

public class SensorsTracker {

    /**
     * Preference flag read and written through ReflectUtils; its default is true, so the one-time
     * profile properties are set only while it has never been cleared.
     */
    private final static String firstRunKey = StringCipher.encrypt("");
    private final static String configKey = StringCipher.encrypt("");
    private final static String TAG = SensorsTracker.class.getSimpleName();
    /**
     * Shared static list appended to by sanitizeProperties and isValidEventName and read in the
     * delayed task after a successful fetch; this class adds items but never removes them.
     */
    private static List<PropertyItem> pendingProperties = new ArrayList<>();
    /**
     * Case-insensitive pattern that a whole key must match, because isValidEventName calls
     * matches() rather than find().
     */
    private static final Pattern eventNamePattern = Pattern.compile(StringCipher.encrypt(""), Pattern.CASE_INSENSITIVE);

    /**
     * A null or empty name drops the event; null properties are replaced by an empty object so the
     * SDK never receives null.
     */
    public static void trackEvent2(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        if (properties == null) {
            properties = new JSONObject();
        }

        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * Converts the fastjson config into an org.json object for the SDK. Keys rejected by
     * isValidEventName are skipped. Values that are a CharSequence, Number, org.json JSONArray,
     * Boolean or Date are copied; any other type, or a key whose handling throws, is recorded in
     * pendingProperties instead. Null input yields an empty object.
     */
    private static JSONObject sanitizeProperties(com.alibaba.fastjson.JSONObject properties) {
        JSONObject result = new JSONObject();
        if (properties == null) {
            return result;
        }
        Set<String> keys = properties.keySet();
        for (String key : keys) {
            if (!isValidEventName(key)) {
                continue;
            }
            // Each key has its own try, so one failing entry is recorded and the loop still goes
            // on to the remaining keys.
            try {
                Object value = properties.get(key);
                // A null value fails every instanceof test, so the else branch's toString throws
                // and the catch records the key with the shorter message.
                if (value instanceof CharSequence
                    || value instanceof Number
                    || value instanceof JSONArray
                    || value instanceof Boolean
                    || value instanceof Date) {
                    // One specific key allows 16382 characters and every other key allows 8191. An
                    // over-long string is replaced in the source object by its cut prefix plus a
                    // suffix and is also recorded in pendingProperties.
                    if (StringCipher.encrypt("").equals(key)) {
                        if (value instanceof String && ((String) value).length() > 16382) {
                            properties.put(key, ((String) value).substring(0, 16382) + StringCipher.encrypt(""));
                            pendingProperties.add(new PropertyItem(key, StringCipher.encrypt("") + key + StringCipher.encrypt("") + value.toString() + StringCipher.encrypt("")));
                        }
                    } else {
                        if (value instanceof String && ((String) value).length() > 8191) {
                            properties.put(key, ((String) value).substring(0, 8191) + StringCipher.encrypt(""));
                            LogUtil.log(StringCipher.encrypt("") + key + StringCipher.encrypt("") + value.toString() + StringCipher.encrypt(""));
                            pendingProperties.add(new PropertyItem(key, StringCipher.encrypt("") + key + StringCipher.encrypt("") + value.toString() + StringCipher.encrypt("")));
                        }
                    }
                    result.put(key, value);
                } else {
                    // 无效的数据类型，加入到待上报属性列表
                    pendingProperties.add(new PropertyItem(key, StringCipher.encrypt("") + key + StringCipher.encrypt("") + value.toString() + StringCipher.encrypt("")));
                }
            } catch (Exception e) {
                // 无法获取value，加入到待上报属性列表
                pendingProperties.add(new PropertyItem(key, StringCipher.encrypt("") + key + StringCipher.encrypt("")));
            }
        }

        return result;
    }

    /**
     * 包含版本号的埋点事件信息
     */
    public static void trackEventWithVersion(String path, String extInfo) {
        // The event carries the path, extInfo only when it is non-empty, and the device SDK level
        // as text, for example "30" on an API 30 device. A JSONException from put is printed and
        // no event is sent.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringCipher.encrypt(""), path);

            if (!StringUtils.isEmpty(extInfo)) {
                properties.put(StringCipher.encrypt(""), extInfo);
            }

            properties.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));

            SensorsDataAPI.sharedInstance().track(StringCipher.encrypt(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables data collection, identifies the user and fetches the remote super properties.
     *
     * @param context Context的实现类
     */
    public static void enableCollection(Context context) {
        // Collection is enabled first, then later events are tied to the product id from
        // ProductIdProvider, and last the asynchronous remote property fetch starts.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(ProductIdProvider.getProductId(context));

        fetchRemoteProperties(context);
    }

    /**
     * The server URL comes from the fifth provider, using its test URL when EnvironmentUtils
     * reports a test environment. With enableCollection false the SDK starts with collection
     * disabled and no identify or fetch happens here. enableCollection can still be called later.
     * devModel sets SDK logging both in the options and again after start.
     */
    public static void init(Application application, boolean enableCollection, boolean devModel) {

        SAConfigOptions saConfigOptions = new SAConfigOptions(EnvironmentUtils.isTestEnvironment() ? ProviderRouter.getInstance().getFifthProvider().getTestSensorsServerUrl() : ProviderRouter.getInstance().getFifthProvider().getSensorsServerUrl());
        saConfigOptions.enableHeatMap(true);
        saConfigOptions.enableLog(devModel);

        if(!enableCollection) {
            saConfigOptions.disableDataCollect();
        }
        // The SDK is started with the finished options before any sharedInstance call below, and
        // enableCollection runs only after the start.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        if(enableCollection) {
            enableCollection(application);
        }

        // The channel is read once and reused for both the profile and the super properties.
        String channel = ChannelReader.getChannel(application);

        //初始化用户属性
        try {
            JSONObject item = new JSONObject();
            item.put(StringCipher.encrypt(""), ProviderRouter.getInstance().getFifthProvider().getProductCode());
            item.put(StringCipher.encrypt(""), channel);
            item.put(StringCipher.encrypt(""), AppUtils.getAppName());

            // The profile is sent with profileSetOnce only while the flag is still true; the flag
            // is then cleared so later launches skip this step.
            if (ReflectUtils.getBoolean(firstRunKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(item);
                ReflectUtils.putBoolean(firstRunKey, false);
            }

            JSONObject superProperties = new JSONObject();
            superProperties.put(StringCipher.encrypt(""), ProviderRouter.getInstance().getFifthProvider().getProductCode());
            superProperties.put(StringCipher.encrypt(""), channel);
            // True when NetworkHelper has a non-empty saved string, false when it is null or
            // empty.
            superProperties.put(StringCipher.encrypt(""), TextUtils.isEmpty(NetworkHelper.getSavedString()) ? false : true);
            superProperties.put(StringCipher.encrypt(""), ProviderRouter.getInstance().getSixthProvider().getPrdId());
            superProperties.put(StringCipher.encrypt(""), RuntimeConfig.getStoredValue());
            superProperties.put(StringCipher.encrypt(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperties.put(StringCipher.encrypt(""), channel);
            superProperties.put(StringCipher.encrypt(""), AppUtils.getAppVersionCode());
            superProperties.put(StringCipher.encrypt(""), BuildConfig.VERSION_CODE);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
            //ignored
        }

        // Reached even when building the properties above throws, because that block swallows
        // every exception.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {

            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
                // The callback returns true, so no event is dropped. For two specific names it
                // calls reportEvent and schedules a flush 300 ms later at most once per day of
                // year, then stores that day. The stored default is 0 and real days run from 1 to
                // 366, so the first such event always triggers. Example: if 45 is stored, an event
                // on day 46 triggers and stores 46, and a second event on day 46 does nothing.
                if (eventName.equals(StringCipher.encrypt("")) ||
                    eventName.equals(StringCipher.encrypt(""))) {
                    if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != ReflectUtils.getInt(StringCipher.encrypt(""), 0)) {
                        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

                        NetworkClient.getInstance(application).reportEvent();

                        TaskUtils.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 300);
                        ReflectUtils.putInt(StringCipher.encrypt(""), day);
                    }
                }
                return true;
            }
        });

        // Requests a flush one second after any tracked event whose info field equals a specific
        // value. If that field is missing, getString throws a JSONException, which is printed and
        // ignored. The other listener callbacks do nothing.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventInfo) {
                try {
                    if (eventInfo.getString(StringCipher.encrypt("")).equals(StringCipher.encrypt(""))) {
                        TaskUtils.postDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });

        SensorsDataAPI.sharedInstance().enableLog(devModel);
        // Auto tracking and installation tracking start only after the callback and listener are
        // in place, so those events also pass through them.
        enableAutoTrack2();
        trackInstallation2();
    }

    /**
     * A null context returns without fetching. On failure only the two error strings are logged.
     * On success the sanitized config is registered as super properties, and 2000 ms later each
     * pendingProperties item is tracked as an event with its key and message.
     */
    private static void fetchRemoteProperties(Context context) {
        if (context == null) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        NetworkClient.getInstance(applicationContext).fetchConfig(new IResponse<com.alibaba.fastjson.JSONObject> () {
            @Override
            public void onFailure(String s, String s1) {
                LogUtil.log(StringCipher.encrypt("") + s + StringCipher.encrypt("") + s1);
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject o) {
                JSONObject sensorsProps = sanitizeProperties(o);
                SensorsDataAPI.sharedInstance().registerSuperProperties(sensorsProps);
                TaskUtils.postDelayed(() -> {
                    try {
                        JSONObject properties = new JSONObject();
                        // One properties object is reused, and each put overwrites the previous
                        // item's fields, so each event carries only the current item's key and
                        // message.
                        for (PropertyItem item : pendingProperties) {
                            properties.put(StringCipher.encrypt(""), item.getKey());
                            properties.put(StringCipher.encrypt(""), item.getValue());
                            trackEvent2(StringCipher.encrypt(""), properties);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, 2000);
            }
        });
    }

    /**
     * 包含版本号的埋点事件信息（加入拓展信息）
     */
    public static void trackEventWithVersionAndExtra(String path, String extInfo) {
        // Builds the same shape of properties as trackEventWithVersion: the path, extInfo only
        // when it is non-empty, and the SDK level as text. A JSONException is printed and the
        // event is skipped.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringCipher.encrypt(""), path);

            if (!StringUtils.isEmpty(extInfo)) {
                properties.put(StringCipher.encrypt(""), extInfo);
            }

            properties.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));

            SensorsDataAPI.sharedInstance().track(StringCipher.encrypt(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void trackInstallation2() {
        // Passes a fixed event name to the SDK's installation tracking, as the last step of init.
        SensorsDataAPI.sharedInstance().trackInstallation(StringCipher.encrypt(""));
    }


    /**
     * Builds a three-field event from the key, the value and an empty string. A JSONException is
     * only printed, and the event is still sent with whatever fields were already put.
     */
    public static void trackKeyValue(String key, String value) {
        JSONObject event = new JSONObject();
        try {
            event.put(StringCipher.encrypt(""), key);
            event.put(StringCipher.encrypt(""), value);
            event.put(StringCipher.encrypt(""), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent2(StringCipher.encrypt(""), event);
    }

    /**
     * Registers the given string as the value of one fixed super property, so later events carry
     * it until it is registered again.
     */
    public static void registerStringProperty(String propkey) {
        try {
            JSONObject super_properties = new JSONObject();
            super_properties.put(StringCipher.encrypt(""), propkey);
            SensorsDataAPI.sharedInstance().registerSuperProperties(super_properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutable key and message pair held in pendingProperties. The value holds the text reported
     * later, which is not the original property value.
     */
    public static class PropertyItem {

        private String key;
        private String value;

        public PropertyItem(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Called by sanitizeProperties for each key. A null or empty key, or one that does not fully
     * match the pattern, is recorded in pendingProperties and returns false, so it is left out of
     * the result.
     */
    private static boolean isValidEventName(String eventName) {
        if (eventName == null || eventName.length() < 1) {
            pendingProperties.add(new PropertyItem(
                StringCipher.encrypt(""),
                StringCipher.encrypt("")));
            return false;
        }
        Matcher matcher = eventNamePattern.matcher(eventName);
        if (!matcher.matches()) {
            pendingProperties.add(new PropertyItem(
                eventName,
                StringCipher.encrypt("") + eventName + StringCipher.encrypt("")));
            return false;
        }

        return true;
    }

    /**
     * Same flow as registerStringProperty, but stores a boolean under its own fixed super
     * property.
     */
    public static void registerBooleanProperty(boolean propkey) {
        try {
            JSONObject super_properties = new JSONObject();
            super_properties.put(StringCipher.encrypt(""), propkey);
            SensorsDataAPI.sharedInstance().registerSuperProperties(super_properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void enableWebViewTracking(WebView webView) {
        // A null WebView is ignored; otherwise the SDK's X5 WebView tracking is enabled with the
        // flag set to true.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    private static void enableAutoTrack2() {
        // Turns on start, end and screen-view auto tracking plus fragment screen views. Any
        // exception is printed, so init still goes on to installation tracking.
        try {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
