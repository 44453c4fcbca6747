/*
 * Sends user profile properties and events to Sensors Analytics, using DefaultPrefsStore as a
 * record of keys already reported. profileSet2 uploads only when the profile has at least one key
 * missing from that store. After uploading, it writes every key and value of the profile into the
 * store. On a JSON error it removes the profile's keys instead. track3 forwards an event and only
 * prints any exception.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.app.StringCipher;
import com.obraren.tool.utils.ReportUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户属性
 *
 */
public class ProfileTracker {

    /**
     * 设置用户属性
     */
    public static void profileSet2(JSONObject profile, boolean firstTime) {
        if (profile == null) {
            return;
        }
        try {
            //上一次上报后没有新增键值对，不上报；
            if (!hasNewProfileKey(profile)) {
                return;
            }

            // The report-value key is added after the new-key check and is then stored with the
            // rest, so on later calls it never counts as new by itself.
            profile.put(StringCipher.encrypt(""), ReportUtils.getReportValue());
            if (firstTime) {
                // First-time calls use profileSetOnce, which keeps properties already set on the
                // server; other calls use profileSet, which overwrites them.
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(profile);
            }

            //保存本次的上传过的数据(本次的新增键值对)
            saveProfileCache(profile);
        } catch (JSONException e) {
            e.printStackTrace();
            //删除本次新增的键值对及此条上报数据
            removeProfileKeys(profile);
        }
    }

    /**
     * 如果上传错误，进行删除
     */
    private static void removeProfileKeys(JSONObject profile) {
        Iterator<String> keys = profile.keys();
        DefaultPrefsStore sp = DefaultPrefsStore.getInstance(Utils.getApp());
        while (keys.hasNext()) {
            // Every key of the profile is removed, including keys stored by earlier calls, and the
            // store is saved after each removal.
            sp.remove(keys.next());
            sp.save();
        }
    }

    /**
     * 保存本次提交成功的缓存
     *
     * @param profile 属性
     */
    private static void saveProfileCache(JSONObject profile) throws JSONException {
        Iterator<String> keys = profile.keys();
        DefaultPrefsStore sp = DefaultPrefsStore.getInstance(Utils.getApp());
        while (keys.hasNext()) {
            String key = keys.next();
            // Values are stored as strings, but only the presence of a key is checked later, so a
            // changed value under an existing key does not cause an upload.
            sp.putString(key, String.valueOf(profile.get(key)));
            sp.save();
        }
    }

    /**
     * 上报事件
     */
    public static void track3(String profileKey, JSONObject o) {
        try {
            SensorsDataAPI.sharedInstance().track(profileKey, o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有尚未保存过的key
     *
     * @param profile JSON对象
     * @return 是否有新的key
     */
    private static boolean hasNewProfileKey(JSONObject profile) {
        Iterator<String> keys = profile.keys();
        DefaultPrefsStore sp = DefaultPrefsStore.getInstance(Utils.getApp());
        while (keys.hasNext()) {
            // Returns at the first missing key; an empty profile yields false and is never
            // uploaded.
            if (!sp.contains(keys.next())) {
                return true;
            }
        }
        return false;
    }
}
