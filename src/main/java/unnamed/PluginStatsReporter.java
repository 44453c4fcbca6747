/*
 * Builds statistics events about plugins and sends each through StatisticsTracker. Every method
 * fills a fresh JSONObject with string values. Most start with ReflectUtil.readStaticInt and
 * Build.VERSION.SDK_INT, then add event-specific values such as a caller's event name, fixed
 * StringCipher strings, a map or joined URL lists. A JSONException is only printed, so the event
 * is still tracked with whatever fields were put before the failure. No state is kept between
 * calls.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginStatsReporter {
    /**
     * Sends the caller's event name together with readStaticInt, the SDK level and
     * readStaticString.
     */
    public static void reportEvent(Context context, String eventName) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(ReflectUtil.readStaticInt()));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringCipher.encrypt(""), ReflectUtil.readStaticString());
            params.put(StringCipher.encrypt(""), eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }

    /**
     * statusCode takes the place of readStaticInt in the first field.
     */
    public static void reportMapEvent(Context context, int statusCode, Map<String, Boolean> dataMap) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(statusCode));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            // The map is stored as serialized text, not a nested object. For example, {a=true}
            // becomes the string {"a":true}.
            String dataStr = new JSONObject(dataMap).toString();
            params.put(StringCipher.encrypt(""), dataStr);
            params.put(StringCipher.encrypt(""), ReflectUtil.readStaticString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }

    /**
     * Like reportEvent, but two fixed StringCipher values replace readStaticString.
     */
    public static void reportDetailedEvent(Context context, String eventName) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(ReflectUtil.readStaticInt()));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
            params.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
            params.put(StringCipher.encrypt(""), eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }

    /**
     * Takes the same inputs as reportEvent and puts them in the same order.
     */
    public static void reportSimpleEvent(Context context, String eventName) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(ReflectUtil.readStaticInt()));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringCipher.encrypt(""), ReflectUtil.readStaticString());
            params.put(StringCipher.encrypt(""), eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }

    public static void reportPluginList(Context context, List<PluginListBean> pluginList) {
        // A StringCipher separator is appended after every URL, so it also trails the last one.
        // For URLs u1 and u2 the text is u1, sep, u2, sep. An empty list leaves only the fixed
        // prefix in the value.
        StringBuilder pluginUrls = new StringBuilder();
        for (PluginListBean plugin : pluginList) {
            pluginUrls.append(plugin.getUrl()).append(StringCipher.encrypt(""));
        }

        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(ReflectUtil.readStaticInt()));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringCipher.encrypt(""), 
                StringCipher.encrypt("") + pluginUrls.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }

    /**
     * Apart from the two common values, every field is a fixed StringCipher string.
     */
    public static void reportBasicEvent(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(ReflectUtil.readStaticInt()));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
            params.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
            params.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }

    public static void reportPluginUrlsDetail(Context context, List<PluginListBean> pluginList) {
        // The URLs are joined the same way as in reportPluginList but without the prefix, and go
        // in their own field after two fixed ones.
        StringBuilder pluginUrls = new StringBuilder();
        for (PluginListBean plugin : pluginList) {
            pluginUrls.append(plugin.getUrl()).append(StringCipher.encrypt(""));
        }

        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(ReflectUtil.readStaticInt()));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
            params.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
            params.put(StringCipher.encrypt(""),
                pluginUrls.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }

    public static void reportListWithFlag(Context context, List<String> stringList, boolean isEmpty) {
        StringBuilder listContent = new StringBuilder();
        for (String item : stringList) {
            listContent.append(item).append(StringCipher.encrypt(""));
        }

        String emptyMessage = "";
        // The message is set only when isEmpty is false and the list has items. For example,
        // isEmpty false with ["a"] gets the fixed message, while isEmpty true always sends "".
        if (!isEmpty && stringList != null && stringList.size() > 0) {
            emptyMessage = StringCipher.encrypt("");
        }

        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(ReflectUtil.readStaticInt()));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
            params.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
            params.put(StringCipher.encrypt(""), listContent.toString());
            params.put(StringCipher.encrypt(""), emptyMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }

    /**
     * Sends only the two common values plus one fixed string.
     */
    public static void reportMinimal(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(ReflectUtil.readStaticInt()));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }

    /**
     * Sends the two common values plus two fixed strings.
     */
    public static void reportDeviceEvent(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(ReflectUtil.readStaticInt()));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
            params.put(StringCipher.encrypt(""),
                StringCipher.encrypt(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }

    private static String listToString(List<String> list) {
        String result = "";
        // Null and empty lists both become "". Otherwise Arrays.toString is used, so ["a", "b"]
        // gives "[a, b]".
        if (list == null || list.size() <= 0) {
            return result;
        }
        
        String[] array = list.toArray(new String[]{});
        result = Arrays.toString(array);
        return result;
    }

    public static void reportTwoLists(Context context, List<String> statusList, List<String> packageList) {
        String statusString = listToString(statusList);
        String packageString = listToString(packageList);

        JSONObject params = new JSONObject();
        try {
            params.put(StringCipher.encrypt(""), String.valueOf(ReflectUtil.readStaticInt()));
            params.put(StringCipher.encrypt(""), String.valueOf(Build.VERSION.SDK_INT));
            // Both lists are folded into one value, as prefix, status text, separator, package
            // text. An empty list leaves its segment empty, but the separators stay.
            params.put(StringCipher.encrypt(""),
                    StringCipher.encrypt("") +
                    statusString +
                    StringCipher.encrypt("") +
                    packageString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsTracker.getInstance(context).trackEvent(StringCipher.encrypt(""), params);
    }
}
