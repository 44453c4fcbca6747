/*
 * Loads experiment groupings from the server, caches them by code and hands each caller the
 * experiment value for its code through a callback. fetchAbValue answers at once from a filled
 * cache; with an empty cache it queues the callback under its code and starts requestGroupings,
 * which on success rebuilds the cache and answers every queued callback, and on failure fails them
 * all. The cache, the queue and the requesting flag are static; loading and the timing fields
 * belong to the singleton. Values handed out with onSuccess are reported through trackExperiment.
 */
package com.obraren.business.module.abtest;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.app.StringCipher;
import com.obraren.business.net.BusinessApiKt;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.ObjectUtils;
import com.obraren.toolutil.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ab分组管理器
 */

public class AbTestManager {
    /**
     * Stops fetchAbValue from starting another request while one is in flight; set and reset in
     * the same places as requesting.
     */
    private volatile boolean loading = false;

    private static volatile AbTestManager instance;

    /**
     * ab逻辑-业务层默认值
     */
    public static final String DEFAULT_AB_VALUE = StringCipher.encrypt("");

    /**
     * ab逻辑-获取不到实验值
     */
    public static final String MISSING_AB_VALUE = StringCipher.encrypt("");

    /**
     * Callbacks waiting for the first load, keyed by grouping code; several callers for one code
     * share a list.
     */
    private static final HashMap<Integer, List<AbCallback>> pendingCallbacks = new HashMap<>();

    /**
     * Keyed by each bean's mCode; an empty map is read as not loaded yet by getGrouping,
     * resolveAbValue and fetchAbValue.
     */
    private static final HashMap<Integer, GroupingInfoBean> groupingCache = new HashMap<>();

    private static final String TAG = AbTestManager.class.getSimpleName();

    private static final String LOG_PREFIX = StringCipher.encrypt("")+AbTestManager.class.getSimpleName()+StringCipher.encrypt("");
    private static final String LOG_SUFFIX = StringCipher.encrypt("")+AbTestManager.class.getSimpleName()+StringCipher.encrypt("");

    /**
     * Makes requestGroupings return early while a request is pending; cleared in both response
     * paths.
     */
    private static boolean requesting = false;

    private static void logDebug(String str){
        LogUtil.error(TAG,LOG_PREFIX+str+LOG_SUFFIX);
    }

    /**
     * Start time set per request; the duration computed from it is sent with every trackExperiment
     * event.
     */
    private long requestStartTime;
    private long requestDuration;

    /**
     * Replaces the whole cache, so codes absent from the latest response disappear.
     */
    private void updateCache(HashMap<Integer, GroupingInfoBean> data){
        if(groupingCache.size()>0){
            groupingCache.clear();
        }
        groupingCache.putAll(data);
    }

    public interface TrackingKeys{
        String TRACK_EVENT_NAME = StringCipher.encrypt("");
        String TRACK_PARAM_NAME = StringCipher.encrypt("");
        String TRACK_VALUE_NAME = StringCipher.encrypt("");
    }

    /**
     * Double-checked locking; volatile on instance makes the built object visible to threads that
     * skip the lock.
     */
    public static AbTestManager getInstance() {
        if (instance == null) {
            synchronized (AbTestManager.class) {
                if (instance == null) {
                    instance = new AbTestManager();
                }
            }
        }
        return instance;
    }

    public interface AbCallback {
        void onSuccess(String value);

        void onFailure2();
    }

    /**
     * Returns null both before any load and for an unknown code, so the result alone doesn't tell
     * the two apart.
     */
    public static GroupingInfoBean getGrouping(int code) {
        if (groupingCache.size() <= 0) {
            logDebug(StringCipher.encrypt(""));
            return null;
        }
        return groupingCache.get(code);
    }

    /**
     * Three outcomes: DEFAULT_AB_VALUE when the cache is empty, MISSING_AB_VALUE when the code has
     * no entry, otherwise the bean's parsed value.
     */
    private String resolveAbValue(int grouping){
        if (groupingCache.size() <= 0) {
            return DEFAULT_AB_VALUE;
        }
        GroupingInfoBean grouping1 = groupingCache.get(grouping);
        if(grouping1==null){
           return AbTestManager.MISSING_AB_VALUE;
        }
        return grouping1.getAbValue();
    }

    /**
     * 发起请求获取分组信息
     */
    public void requestGroupings() {
        if(requesting){
            return;
        }
        requesting = true;

        requestStartTime = System.currentTimeMillis();

        // 发起请求获取分组信息
        loading = true;
        BusinessApiKt.getGroupingInfo(new IResponse<List<GroupingInfoBean>>() {
            @Override
            public void onSuccess(List<GroupingInfoBean> data) {
                // Measured before parsing, so it covers only the wait for the response.
                requestDuration = System.currentTimeMillis() - requestStartTime;
                HashMap<Integer, GroupingInfoBean> groupingInfoBeanHashMap = new HashMap<>();
                for (int i = 0; i < data.size(); i++) {
                    GroupingInfoBean itemData = data.get(i);
                    // Null or empty entries are skipped; parseAbValue runs before insertion so
                    // cached beans already carry their value.
                    if (itemData == null || ObjectUtils.isEmpty(itemData)) {
                        continue;
                    }
                    itemData.parseAbValue();
                    groupingInfoBeanHashMap.put(itemData.mCode, itemData);
                }
                // 添加本地缓存
                updateCache(groupingInfoBeanHashMap);

                // 遍历全部回调 回调value值
                if (pendingCallbacks.size() <= 0) {
                    // With nobody waiting, the flags reset and the method returns without tracking
                    // anything.
                    requesting = false;
                    loading = false;
                    if (pendingCallbacks.size() > 0) {
                        for (Map.Entry<Integer, List<AbCallback>> entry : pendingCallbacks.entrySet()) {
                            for (AbCallback item : entry.getValue()) {
                                item.onFailure2();
                            }
                        }
                    }
                    return;
                }

                // Each queued code is resolved against the fresh cache; a value passing the check
                // below goes to onSuccess and is tracked, otherwise onFailure2 is called.
                for (Map.Entry<Integer, List<AbCallback>> entry : pendingCallbacks.entrySet()) {
                   int  grouping = entry.getKey();
                   String abValue = resolveAbValue(grouping);
                    for (AbCallback item : entry.getValue()) {
                        if (!StringCipher.encrypt("").equals(abValue)&&
                                !StringCipher.encrypt("").equals(abValue) ) {
                            item.onSuccess(abValue);
                            trackExperiment(grouping,abValue,StringCipher.encrypt(""));
                        } else {
                            item.onFailure2();
                        }
                    }
                }
                // Emptied once every queued callback is answered, then the flags reset so a later
                // empty-cache call can start a new load.
                pendingCallbacks.clear();
                requesting = false;
                loading = false;
            }

            @Override
            public void onFailure(String status, String message) {
                // The cache is left untouched; every queued callback gets onFailure2 and the queue
                // is emptied.
                logDebug(StringCipher.encrypt("")+message);
                requesting = false;
                loading = false;
                if (pendingCallbacks.size() > 0) {
                    for (Map.Entry<Integer, List<AbCallback>> entry : pendingCallbacks.entrySet()) {
                        for (AbCallback item : entry.getValue()) {
                            item.onFailure2();
                        }
                    }
                    pendingCallbacks.clear();
                }
            }
        });

    }

    /**
     * Sends one event with the last request duration, code, value and source label through the
     * shared SensorsDataAPI instance; a JSONException is only printed and never reaches the
     * caller.
     */
    public void trackExperiment(int grouping,String abValue,String originalSource){
        JSONObject object = new JSONObject();
        try {
            object.put(StringCipher.encrypt(""), requestDuration);
            object.put(StringCipher.encrypt(""), grouping);
            object.put(StringCipher.encrypt(""), abValue);
            object.put(StringCipher.encrypt(""), originalSource);

            SensorsDataAPI.sharedInstance().track(StringCipher.encrypt(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void fetchAbValue(int grouping, AbCallback callback) {
        LogUtil.info(this,StringCipher.encrypt("")+grouping);
        // Callbacks are queued and a request started unless one is already loading; the answer
        // then comes later from requestGroupings.
        if (groupingCache.size() <= 0) {
            if (callback != null) {
                List<AbCallback> callbacks = pendingCallbacks.get(grouping);
                if (callbacks == null) {
                    callbacks = new ArrayList<>();
                }
                callbacks.add(callback);
                pendingCallbacks.put(grouping, callbacks);
            }
            if (loading) {
                return;
            }
            requestGroupings();
            return;
        }
        // Once loaded the answer is synchronous: an unknown code fails at once, a known code
        // succeeds and is tracked, with no value check like the one in requestGroupings.
        GroupingInfoBean grouping1 = groupingCache.get(grouping);
        if(grouping1==null){
            logDebug(MISSING_AB_VALUE);
            callback.onFailure2();
        } else {
            String abValue = grouping1.getAbValue();
            logDebug(StringCipher.encrypt("")+abValue);
            callback.onSuccess(abValue);
            trackExperiment(grouping,abValue, StringCipher.encrypt(""));
        }
    }
}
