/*
 * Statistics helpers: parse a string list out of a config JSON, start background Handler threads,
 * and build Stat records and the upload JSON for them. createStat stamps each Stat with the
 * session id and cache time. buildUploadPayload later reads those fields, adds the current session
 * and times, and wraps everything in one array under a top-level key.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.SdkVersionUtils;
import com.obraren.sceneadsdk.base.utils.TimeUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 统计
 */
public final class StatUtils {

    /**
     * 读取 JSON 中数组里每个对象的字符串字段
     */
    @Nullable
    public static List<String> parseStringList(final JSONObject jsonObject) {
        if (jsonObject == null) {
            // Null input gives null, never an empty list.
            return null;
        }
        final JSONArray extConfigsArray = jsonObject.optJSONArray(StringCipher.encrypt(""));
        List<String> extConfigs = null;
        // A missing or empty array also leaves the result null.
        if (extConfigsArray != null && extConfigsArray.length() != 0) {
            extConfigs = new ArrayList<>(extConfigsArray.length());
            for (int i = 0; i < extConfigsArray.length(); i++) {
                // optString yields an empty string when the field is missing, so each array entry
                // still adds one item.
                String item = extConfigsArray.optJSONObject(i)
                        .optString(StringCipher.encrypt(""));
                extConfigs.add(item);
            }
        }
        return extConfigs;
    }

    /**
     * 创建一个 Handler
     */
    @NonNull
    public static Handler createHandler(@NonNull String threadName) {
        // Passing a null callback means messages go only to the Handler's own handleMessage.
        return createHandler(threadName, null);
    }

    /**
     * 创建一个 Handler
     */
    @NonNull
    public static Handler createHandler(@NonNull String threadName, @Nullable Handler.Callback callback) {
        HandlerThread handlerThread = new HandlerThread(threadName);
        // The thread must be started before getLooper, which waits until the looper exists. The
        // thread is never quit here, so the caller owns it through the returned Handler's looper.
        handlerThread.start();
        return new Handler(handlerThread.getLooper(), callback);
    }

    /**
     * 创建一个上传用的统计对象
     */
    @NonNull
    public static Stat createStat(String eventId, JSONObject contentJson) {
        Stat stat = new Stat();
        stat.sessionId = SdkVersionUtils.getSessionId();
        stat.eventName = eventId;
        // A null content becomes an empty string, which buildUploadPayload later turns into an
        // empty JSON object.
        stat.content = contentJson == null ? "" : contentJson.toString();
        stat.statCacheTime = TimeUtils.getCurrentTime();
        // New stats start as not yet uploadable and not uploaded; both flags are set here and not
        // changed by the code shown.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        return stat;
    }

    /**
     * 构建上传json
     */
    @Nullable
    public static JSONObject buildUploadPayload(List<Stat> stats, long nowTime) {
        JSONObject jsonObject = new JSONObject();
        JSONArray eventStatsArray = new JSONArray();
        try {
            long currentTime = TimeUtils.getCurrentTime();
            String localSessionId = SdkVersionUtils.getSessionId();
            // One event object is built per Stat, and list order is kept in the array.
            for (Stat stat : stats) {
                JSONObject eventObject = new JSONObject();
                eventObject.put(StringCipher.encrypt(""), stat.eventName);
                eventObject.put(StringCipher.encrypt(""), stat.sessionId);
                JSONObject contentObject;
                if (TextUtils.isEmpty(stat.content)) {
                    contentObject = new JSONObject();
                } else {
                    // Parsing stored content can throw JSONException, which ends the loop before
                    // the array is attached.
                    contentObject = new JSONObject(stat.content);
                }
                // Both the current local session id and the Stat's own session id are written, so
                // events cached in an earlier session can be told apart.
                contentObject.put(StringCipher.encrypt(""), localSessionId);
                contentObject.put(StringCipher.encrypt(""), nowTime);
                contentObject.put(StringCipher.encrypt(""), stat.sessionId);
                eventObject.put(StringCipher.encrypt(""), contentObject);
                // This gives the time each stat spent cached: one cached at 1000 and sent when the
                // current time is 4000 records 3000.
                eventObject.put(StringCipher.encrypt(""), currentTime - stat.statCacheTime);
                eventStatsArray.put(eventObject);
            }
            jsonObject.put(StringCipher.encrypt(""), eventStatsArray);
        } catch (JSONException e) {
            logError(StringCipher.encrypt("") + e);
        }
        // Only an object holding this key is returned; otherwise the caller gets null.
        if (jsonObject.has(StringCipher.encrypt(""))) {
            return jsonObject;
        }
        return null;
    }

    public static void logError(String string) {
    }
}
