/*
 * Builds JSON payloads for ad loading, impression, click, close, reward and configuration events
 * from a StatisticsAdBean, adds a fixed set of device and app fields, and passes them to
 * AdController to be recorded. Each static report method creates a fresh JSONObject and fills
 * shared fields through fillAdPositionInfo, fillAdBaseInfo, or both. It then adds its own values
 * and calls reportAndUpload on a singleton created on first use. That singleton holds the
 * device/app map, built once in the constructor; buildEventJson copies it into every event and
 * adds network, city and timestamp fields. A static table of error codes decides which
 * source-request results are sent for one strategy type, and two event names are also forwarded to
 * ThirdPartyStatsManager.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.controller.AdController;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdLoaderConfig;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.AdStatisticsData;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.SdkVersionUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyStatsManager;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static entry points all go through one instance created lazily by SingletonHolder, so the
 * device map is built at most once, on the first report.
 */
public class AdStatisticsReporter {
    /**
     * log的tag
     */
    public static String TAG = StringCipher.encrypt("");

    /**
     * Maps an error code to the message text that isCodeMatched accepts for it. An empty value
     * accepts any message, and a value containing the split separator lists several accepted
     * messages. It is filled in the static block and only read afterwards.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    /**
     * Device and app fields computed once by buildCommonParams and wrapped unmodifiable;
     * buildEventJson copies them as the base of every event, so per-event values never leak
     * between events.
     */
    private final Map<String, Object> commonParams;

    /**
     * 上报广告加载耗时
     */
    public static void reportAdLoadTake(StatisticsAdBean stgEntity, long adSuccess) {
        // stgEntity must be non-null, because fillAdPositionInfo dereferences it at once and only
        // JSONException is caught anywhere on this path.
        JSONObject params = new JSONObject();
        try {
            // Only the position fields are shared here, not fillAdBaseInfo, so mediation, creative
            // and SDK-version fields are not part of this event.
            fillAdPositionInfo(stgEntity, params);
            params.put(StringCipher.encrypt(""), stgEntity.getSourceId());
            params.put(StringCipher.encrypt(""), stgEntity.getPlacementId());
            params.put(StringCipher.encrypt(""), stgEntity.getStgId());
            params.put(StringCipher.encrypt(""), stgEntity.getStgName());
            params.put(StringCipher.encrypt(""), stgEntity.getCrowdId());
            params.put(StringCipher.encrypt(""), stgEntity.getAdModule());
            params.put(StringCipher.encrypt(""), stgEntity.getAdModuleName());
            params.put(StringCipher.encrypt(""), stgEntity.getStgType());
            params.put(StringCipher.encrypt(""), stgEntity.getAdEcpm());
            params.put(StringCipher.encrypt(""), stgEntity.getAdEcpmReveal());
            params.put(StringCipher.encrypt(""), stgEntity.getFillCount());
            params.put(StringCipher.encrypt(""), stgEntity.getUnitRequestNum());
            params.put(StringCipher.encrypt(""), stgEntity.getUnitRequestType());
            params.put(StringCipher.encrypt(""), stgEntity.getPriority());
            params.put(StringCipher.encrypt(""), stgEntity.getWeight());
            params.put(StringCipher.encrypt(""), stgEntity.getStratifyBestWaiting());
            params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
            // The caller's adSuccess value is stored as a long, next to the bean's own request
            // start and finish times.
            params.put(StringCipher.encrypt(""), adSuccess);
            params.put(StringCipher.encrypt(""), stgEntity.getSessionId());
            params.put(StringCipher.encrypt(""), stgEntity.getCachePlacementId());
            params.put(StringCipher.encrypt(""), stgEntity.getCacheSourceId());
            // -1 marks an unknown cached ecpm, so the field is left out instead of being sent as
            // -1.
            if(stgEntity.getCachePlacementEcpm() != -1) {
                params.put(StringCipher.encrypt(""), stgEntity.getCachePlacementEcpm());
            }
            params.put(StringCipher.encrypt(""), stgEntity.getCachePlacementPriority());
            params.put(StringCipher.encrypt(""), stgEntity.getCurrentPlacementId());
            params.put(StringCipher.encrypt(""), stgEntity.getCurrentSourceId());
            // Same -1 rule as the cached ecpm: the current placement's ecpm is sent only when
            // known.
            if(stgEntity.getCurrentPlacementEcpm() != -1) {
                params.put(StringCipher.encrypt(""), stgEntity.getCurrentPlacementEcpm());
            }
            params.put(StringCipher.encrypt(""), stgEntity.getCurrentPlacementPriority());
            // The cache take is sent only when it is positive, so zero and negative values leave
            // the key out.
            if(stgEntity.getCacheTake() > 0) {
                params.put(StringCipher.encrypt(""), stgEntity.getCacheTake());
            }
            // The upload sits inside the try block, so a JSONException from any put above skips
            // the whole event.
            getInstance().reportAndUpload(StringCipher.encrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告请求结束
     * @param stgEntity 策略实体
     */
    public static void reportAdRequest(StatisticsAdBean stgEntity, int adTake) {
        // A null bean produces no event at all.
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        try {
            fillAdBaseInfo(stgEntity, params);
            params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getAdRequestTake());
            // Both durations are sent: the bean's own request take just above and the adTake value
            // passed by the caller.
            params.put(StringCipher.encrypt(""), adTake);
            getInstance().reportAndUpload(StringCipher.encrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充广告基础信息
     */
    private static void fillAdBaseInfo(StatisticsAdBean stgEntity, JSONObject params) {
        // fillAdPositionInfo catches its own JSONException, so a failure there still lets the base
        // fields below be added.
        fillAdPositionInfo(stgEntity, params);
        // A JSONException stops the remaining puts in this block but is caught here, so callers
        // still upload whatever was filled.
        try {
            params.put(StringCipher.encrypt(""), stgEntity.getSourceId());
            params.put(StringCipher.encrypt(""), stgEntity.getPlacementId());
            params.put(StringCipher.encrypt(""), stgEntity.getMediation());
            params.put(StringCipher.encrypt(""), stgEntity.getMediationId());
            params.put(StringCipher.encrypt(""), stgEntity.getStgId());
            params.put(StringCipher.encrypt(""), stgEntity.getStgName());
            params.put(StringCipher.encrypt(""), stgEntity.getCrowdId());
            params.put(StringCipher.encrypt(""), stgEntity.getAdModule());
            params.put(StringCipher.encrypt(""), stgEntity.getAdModuleName());
            params.put(StringCipher.encrypt(""), stgEntity.getStgType());
            long stratifyBestWaiting = stgEntity.getStratifyBestWaiting();
            // -1 means no value, and the field is omitted rather than sent as -1.
            if (stratifyBestWaiting != -1) {
                params.put(StringCipher.encrypt(""), stratifyBestWaiting);
            }
            String aderIds = stgEntity.getAderIds();
            // Each optional string from here on is added only when TextUtils.isEmpty is false, so
            // both null and "" leave its key out.
            if (!TextUtils.isEmpty(aderIds)) {
                params.put(StringCipher.encrypt(""), aderIds);
            }
            String bestAdAppName = stgEntity.getAdAppName();
            if (!TextUtils.isEmpty(bestAdAppName)) {
                params.put(StringCipher.encrypt(""), bestAdAppName);
            }
            String bestAdAppPackageName = stgEntity.getAdAppPackageName();
            if (!TextUtils.isEmpty(bestAdAppPackageName)) {
                params.put(StringCipher.encrypt(""), bestAdAppPackageName);
            }
            String bestAdAppDeveloperName = stgEntity.getAdAppDeveloperName();
            if (!TextUtils.isEmpty(bestAdAppDeveloperName)) {
                params.put(StringCipher.encrypt(""), bestAdAppDeveloperName);
            }
            String adReflectionAbnormalClassName = stgEntity.getAdReflectionAbnormalClassName();
            if (!TextUtils.isEmpty(adReflectionAbnormalClassName)) {
                params.put(StringCipher.encrypt(""), adReflectionAbnormalClassName);
            }
            String bestAdvertiser = stgEntity.getAdvertiser();
            if (!TextUtils.isEmpty(bestAdvertiser)) {
                params.put(StringCipher.encrypt(""), bestAdvertiser);
            }
            String adWords = stgEntity.getAdTitle();
            if (!TextUtils.isEmpty(adWords)) {
                params.put(StringCipher.encrypt(""), adWords);
            }
            String adIntro = stgEntity.getAdDesc();
            if (!TextUtils.isEmpty(adIntro)) {
                params.put(StringCipher.encrypt(""), adIntro);
            }
            String bgUrl = stgEntity.getAdIcon();
            if (!TextUtils.isEmpty(bgUrl)) {
                params.put(StringCipher.encrypt(""), bgUrl);
            }
            String adUrl = stgEntity.getAdImage();
            if (!TextUtils.isEmpty(adUrl)) {
                params.put(StringCipher.encrypt(""), adUrl);
            }
            String promotionPrdEcpm = stgEntity.getPromotionPrdEcpm();
            // Unlike the strings around it, this one is checked only for null, so an empty string
            // is still sent.
            if (promotionPrdEcpm != null) {
                params.put(StringCipher.encrypt(""), promotionPrdEcpm);
            }
            params.put(StringCipher.encrypt(""), stgEntity.getAdEcpm());
            params.put(StringCipher.encrypt(""), stgEntity.getAdEcpmReveal());
            params.put(StringCipher.encrypt(""), stgEntity.getAdType());
            String adStyleName = stgEntity.getAdStyleName();
            if(!TextUtils.isEmpty(adStyleName)) {
                params.put(StringCipher.encrypt(""), adStyleName);
            }
            params.put(StringCipher.encrypt(""), stgEntity.getAdStyle());
            params.put(StringCipher.encrypt(""), stgEntity.getAdMode());
            params.put(StringCipher.encrypt(""), stgEntity.getPriority());
            params.put(StringCipher.encrypt(""), stgEntity.getWeight());
            params.put(StringCipher.encrypt(""), stgEntity.getSessionId());
            // The version code is added only together with a non-empty version name; with an empty
            // name, neither field is sent.
            String adSdkVersionName = stgEntity.getAdSdkVersionName();
            if (!TextUtils.isEmpty(adSdkVersionName)) {
                int adSdkVersionCode = stgEntity.getAdSdkVersionCode();
                params.put(StringCipher.encrypt(""), adSdkVersionCode);
                params.put(StringCipher.encrypt(""), adSdkVersionName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportAdClose(StatisticsAdBean stgEntity) {
        // Close event: base fields plus unit request count and type, request times and the close
        // duration taken from the bean.
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        try {
            fillAdBaseInfo(stgEntity, params);
            params.put(StringCipher.encrypt(""), stgEntity.getUnitRequestNum());
            params.put(StringCipher.encrypt(""), stgEntity.getUnitRequestType());
            params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getAdCloseTake());
            getInstance().reportAndUpload(StringCipher.encrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 统一上报数据结构
     */
    public static void reportBean(AdStatisticsData adStatisticsData) {
        // Serializes the bean with fastjson through a JsonFieldFilter built from its runtime
        // class, then reparses the string because reportAndUpload takes an org.json JSONObject.
        // adStatisticsData must be non-null, because getClass is called on it directly.
        String jsonString = JSON.toJSONString(adStatisticsData, new JsonFieldFilter(adStatisticsData.getClass()), new SerializerFeature[]{});
        try {
            JSONObject params = new JSONObject(jsonString);
            getInstance().reportAndUpload(StringCipher.encrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告曝光上报
     */
    public static void reportAdImpression(StatisticsAdBean stgEntity, int code, String message) {
        // A null bean produces no event; otherwise the caller's code and message are stored
        // alongside the impression details.
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        try {
            fillAdBaseInfo(stgEntity, params);
            params.put(StringCipher.encrypt(""), code);
            params.put(StringCipher.encrypt(""), message);
            params.put(StringCipher.encrypt(""), stgEntity.getImpressionType());
            params.put(StringCipher.encrypt(""), stgEntity.getImpressionOrder());
            params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
            String adpoolAdposId = stgEntity.getAdpoolAdposId();
            if (adpoolAdposId != null) {
                params.put(StringCipher.encrypt(""), adpoolAdposId);
            }
            params.put(StringCipher.encrypt(""), stgEntity.getAdImpressionTake());
            // -1 marks an unknown ad-pool cached ecpm, so the field is left out.
            if (stgEntity.getAdPoolCachePlacementEcpm() != -1) {
                params.put(StringCipher.encrypt(""), stgEntity.getAdPoolCachePlacementEcpm());
            }
            params.put(StringCipher.encrypt(""), stgEntity.getTodayImpTimes());
            params.put(StringCipher.encrypt(""), stgEntity.getTotalImpTimes());
            // Chooses between two reportAndUpload calls: one for code 200 and one for any other
            // code.
            if (code == 200) {
                AdStatisticsReporter.getInstance().reportAndUpload(StringCipher.encrypt(""), params);
            } else {
                AdStatisticsReporter.getInstance().reportAndUpload(StringCipher.encrypt(""), params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告初始化
     */
    public static void reportAdInitEvent(StatisticsAdBean stgEntity) {
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        // No try block is needed here because fillAdBaseInfo handles its own JSONException.
        fillAdBaseInfo(stgEntity, params);
        getInstance().reportAndUpload(StringCipher.encrypt(""), params);
    }

    /**
     * 广告基本数据上报
     */
    public static void reportAdBaseEvent(StatisticsAdBean stgEntity) {
        // Carries only the base ad fields; with a null bean, nothing is sent.
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        fillAdBaseInfo(stgEntity, params);
        getInstance().reportAndUpload(StringCipher.encrypt(""), params);
    }


    /**
     * 广告竞价上报
     */
    public static void reportAdWin(StatisticsAdBean stgEntity) {
        // Win event: impression type and order, request times, ad-pool position id when present,
        // and impression take.
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        try {
            fillAdBaseInfo(stgEntity, params);
            params.put(StringCipher.encrypt(""), stgEntity.getImpressionType());
            params.put(StringCipher.encrypt(""), stgEntity.getImpressionOrder());
            params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
            String adpoolAdposId = stgEntity.getAdpoolAdposId();
            if (adpoolAdposId != null) {
                params.put(StringCipher.encrypt(""), adpoolAdposId);
            }
            params.put(StringCipher.encrypt(""), stgEntity.getAdImpressionTake());
            // The win-specific ad-pool cached ecpm follows the same -1-means-absent rule as the
            // impression event.
            if (stgEntity.getWinAdPoolCachePlacementEcpm() != -1) {
                params.put(StringCipher.encrypt(""), stgEntity.getWinAdPoolCachePlacementEcpm());
            }
            getInstance().reportAndUpload(StringCipher.encrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取策略上报
     */
    public static void reportConfigResult(StatisticsAdBean stgEntity) {
        // There is no null check, so stgEntity must be non-null.
        JSONObject params = new JSONObject();
        try {
            fillAdPositionInfo(stgEntity, params);
            params.put(StringCipher.encrypt(""), stgEntity.getStgType());
            params.put(StringCipher.encrypt(""), stgEntity.getStgId());
            params.put(StringCipher.encrypt(""), stgEntity.getStgName());
            params.put(StringCipher.encrypt(""), stgEntity.getCrowdId());
            params.put(StringCipher.encrypt(""), stgEntity.getAdModule());
            params.put(StringCipher.encrypt(""), stgEntity.getAdModuleName());
            params.put(StringCipher.encrypt(""), stgEntity.getConfigResultCode());
            params.put(StringCipher.encrypt(""), stgEntity.getConfigResultMessage());
            params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getAdRequestTake());
            params.put(StringCipher.encrypt(""), stgEntity.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The upload sits outside the try block, so a JSONException still sends the partly filled
        // params instead of dropping the event.
        getInstance().reportAndUpload(StringCipher.encrypt(""), params);
    }

    /**
     * Returns true when the code is listed and its stored text is empty, equals errorMessage, or
     * contains the separator with one split part equal to errorMessage. For example, stored text
     * "a<sep>b" with message "b" splits into "a" and "b" and matches on the second part. An
     * unlisted code returns false.
     */
    private static boolean isCodeMatched(int code, String errorMessage) {
        if (errorMessages.containsKey(code)) {
            String s = errorMessages.get(code);
            if (TextUtils.isEmpty(s)) {
                // Empty stored text accepts any message for that code, including null.
                return true;
            }
            if (s != null) {
                if (!s.contains(StringCipher.encrypt(""))) {
                    // Without the separator, the whole stored text must equal the message exactly;
                    // a null message gives false.
                    return s.equals(errorMessage);
                }

                // split takes a regular expression, so the separator is read as a pattern rather
                // than literal text.
                String[] split = s.split(StringCipher.encrypt(""));
                for (String s1 : split) {
                    if (s1.equals(errorMessage)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 广告源请求上报
     */
    public static void reportSourceRequest(StatisticsAdBean stgEntity, int code, String message) {
        if (stgEntity == null) return;
        // Beans outside the upload scope are not sent; in debug builds their would-be payload is
        // only logged.
        if (!stgEntity.isSourceRequestUpload()) { // 不在上报范围
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject params = new JSONObject();
                    fillAdBaseInfo(stgEntity, params);
                    params.put(StringCipher.encrypt(""), code);
                    params.put(StringCipher.encrypt(""), message);
                    params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
                    params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
                    params.put(StringCipher.encrypt(""), stgEntity.getAdRequestTake());
                    // The payload is nested under a key in a wrapper object, so the formatted log
                    // line shows a label together with the params.
                    JSONObject o2 = new JSONObject();
                    o2.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    o2.put(StringCipher.encrypt(""), params);
                    LogUtils.logd(TAG, JsonUtils.formatJson(o2.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returning here keeps the filter below from running for beans that are not in scope.
            return;
        }
        // Strategy types other than the compared one are reported for any code. That one type is
        // reported only when isCodeMatched accepts the code and message pair.
        if (!stgEntity.getStgType().equals(StringCipher.encrypt(""))
                || isCodeMatched(code, message)) {
            JSONObject params = new JSONObject();
            try {
                fillAdBaseInfo(stgEntity, params);
                params.put(StringCipher.encrypt(""), code);
                params.put(StringCipher.encrypt(""), message);
                params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
                params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
                params.put(StringCipher.encrypt(""), stgEntity.getAdRequestTake());
                getInstance().reportAndUpload(StringCipher.encrypt(""), params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A rejected code/message pair is not uploaded; debug builds log the payload in the
            // same wrapped form as the out-of-scope case.
            if (SceneAdSdk.isDebug()) {
                try {
                    JSONObject params = new JSONObject();
                    fillAdBaseInfo(stgEntity, params);
                    params.put(StringCipher.encrypt(""), code);
                    params.put(StringCipher.encrypt(""), message);
                    params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
                    params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
                    params.put(StringCipher.encrypt(""), stgEntity.getAdRequestTake());
                    JSONObject o2 = new JSONObject();
                    o2.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    o2.put(StringCipher.encrypt(""), params);
                    LogUtils.logd(TAG, JsonUtils.formatJson(o2.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static AdStatisticsReporter getInstance() {
        // The JVM initializes SingletonHolder on first access, which makes creation lazy and
        // thread-safe. The constructor reads the package manager, resources and window service, so
        // SceneAdSdk.getApplication() must already be set.
        return AdStatisticsReporter.SingletonHolder.INSTANCE;
    }

    static {
        // Codes listed here are the only ones isCodeMatched can accept.
        errorMessages.put(310001, StringCipher.encrypt(""));
        errorMessages.put(40021, StringCipher.encrypt(""));
        errorMessages.put(40006, StringCipher.encrypt(""));
        errorMessages.put(40004, StringCipher.encrypt(""));
        errorMessages.put(40003, StringCipher.encrypt(""));
        errorMessages.put(20001, StringCipher.encrypt(""));
        errorMessages.put(6000, StringCipher.encrypt(""));
        errorMessages.put(5004, StringCipher.encrypt(""));
        // 200 maps to an empty string, so isCodeMatched accepts code 200 with any message.
        errorMessages.put(200, "");
    }

    private AdStatisticsReporter() {
        // The device/app map is computed once here and reused by every later event from this
        // instance.
        commonParams = buildCommonParams();
    }

    /**
     * 构建每个事件都带上的设备与应用公共参数
     */
    private Map<String, Object> buildCommonParams() {
        // Fills a plain HashMap step by step and returns it wrapped unmodifiable at the end.
        Map<String, Object> map = new HashMap<>();
        map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        String osVersionKey = StringCipher.encrypt("");
        String osVersion = Build.VERSION.RELEASE;
        // A null release string is replaced by fixed fallback text, and the same value is stored
        // under two keys.
        map.put(osVersionKey, osVersion == null ? StringCipher.encrypt("") : osVersion);
        map.put(StringCipher.encrypt(""),
                osVersion == null ? StringCipher.encrypt("") : osVersion);
        // The manufacturer is stored under two separate keys.
        map.put(StringCipher.encrypt(""), StatisticsDataAUtils.getManufacturer());
        map.put(StringCipher.encrypt(""), StatisticsDataAUtils.getManufacturer());
        map.put(StringCipher.encrypt(""), Build.BRAND);
        String model = Build.MODEL;
        // An empty or null model is replaced by fixed text; otherwise it is trimmed and stored
        // under two keys.
        if (TextUtils.isEmpty(model)) {
            map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
            map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        } else {
            map.put(StringCipher.encrypt(""), model.trim());
            map.put(StringCipher.encrypt(""), model.trim());
        }
        // If the package lookup throws, the three version entries are simply absent from the map.
        try {
            PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager()
                    .getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            map.put(StringCipher.encrypt(""), packageInfo.versionName);
            map.put(StringCipher.encrypt(""), packageInfo.versionCode);
            map.put(StringCipher.encrypt(""), packageInfo.versionName);
        } catch (Exception e) {
            // 取不到包信息时不带版本字段
        }
        // The DisplayMetrics sizes are starting values and stay the result when the real-size
        // query is skipped or throws.
        DisplayMetrics displayMetrics = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            Display defaultDisplay = ((WindowManager) SceneAdSdk.getApplication()
                    .getSystemService(StringCipher.encrypt(""))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            // On API 17 and above, getRealSize replaces them with the full display size, which can
            // include system bars that DisplayMetrics leaves out.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }
            // Width and height come from StatisticsDataAUtils using the rotation, and each is
            // stored under two keys.
            map.put(StringCipher.encrypt(""),
                    StatisticsDataAUtils.getScreenWidth(rotation, widthPixels, heightPixels));
            map.put(StringCipher.encrypt(""),
                    StatisticsDataAUtils.getScreenHeight(rotation, widthPixels, heightPixels));
            map.put(StringCipher.encrypt(""),
                    StatisticsDataAUtils.getScreenWidth(rotation, widthPixels, heightPixels));
            map.put(StringCipher.encrypt(""),
                    StatisticsDataAUtils.getScreenHeight(rotation, widthPixels, heightPixels));
        } catch (Exception e) {
            // If the window service or a display call throws, the sizes are stored as they stand,
            // without the rotation-based helpers.
            map.put(StringCipher.encrypt(""), widthPixels);
            map.put(StringCipher.encrypt(""), heightPixels);
            map.put(StringCipher.encrypt(""), widthPixels);
            map.put(StringCipher.encrypt(""), heightPixels);
        }
        String deviceAndroidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        // The Android ID is stored under two keys, but only when it is non-empty.
        if (!TextUtils.isEmpty(deviceAndroidId)) {
            map.put(StringCipher.encrypt(""), deviceAndroidId);
            map.put(StringCipher.encrypt(""), deviceAndroidId);
        }
        map.put(StringCipher.encrypt(""), SceneAdSdk.getPrdid());
        map.put(StringCipher.encrypt(""), 636);
        map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        map.put(StringCipher.encrypt(""), StringCipher.encrypt(""));
        // Wrapping the map unmodifiable keeps the shared map from being changed; buildEventJson
        // copies it before adding anything.
        return Collections.unmodifiableMap(map);
    }

    private static class SingletonHolder {
        /**
         * Created when getInstance first touches SingletonHolder, not when the outer class loads.
         */
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * 广告位请求上报
     */
    public static void reportAdPosRequest(StatisticsAdBean stgEntity) {
        // A minimal payload without the shared fill helpers: position id, session, current config
        // id and group-package support. stgEntity must be non-null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.encrypt(""), stgEntity.getAdPosId());
            jsonObject.put(StringCipher.encrypt(""), stgEntity.getSessionId());
            jsonObject.put(StringCipher.encrypt(""), AdLoaderConfig.getInstance().getCurrentConfigId());
            jsonObject.put(StringCipher.encrypt(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is outside the try block, so a JSONException still uploads whatever keys were set
        // before it.
        getInstance().reportAndUpload(StringCipher.encrypt(""), jsonObject);
    }

    /**
     * 配置上报
     */
    public static void reportConfigRequest(StatisticsAdBean stgEntity) {
        // Request timing and result code for the configuration fetch, together with the current
        // config id and group-package flag; stgEntity must be non-null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
            jsonObject.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
            jsonObject.put(StringCipher.encrypt(""), stgEntity.getAdRequestTake());
            jsonObject.put(StringCipher.encrypt(""), stgEntity.getConfigResultCode());
            jsonObject.put(StringCipher.encrypt(""), AdLoaderConfig.getInstance().getCurrentConfigId());
            jsonObject.put(StringCipher.encrypt(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is outside the try block, so a JSONException still uploads whatever keys were set
        // before it.
        getInstance().reportAndUpload(StringCipher.encrypt(""), jsonObject);
    }


    /**
     * 广告简单数据上报
     */
    public static void reportAdSimpleEvent(StatisticsAdBean stgEntity) {
        // Sends only the base ad fields; with a null bean, nothing is sent.
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        fillAdBaseInfo(stgEntity, params);
        getInstance().reportAndUpload(StringCipher.encrypt(""), params);
    }

    /**
     * 填充广告位信息
     */
    private static void fillAdPositionInfo(StatisticsAdBean stgEntity, JSONObject params) {
        // Writes fields that are shared by most events; a JSONException stops the remaining puts
        // but is caught here, so the caller continues.
        try {
            params.put(StringCipher.encrypt(""), stgEntity.getPositionId());
            params.put(StringCipher.encrypt(""), stgEntity.getAdPosId());
            params.put(StringCipher.encrypt(""), stgEntity.getAdPosDbId());
            String vAdPosId = stgEntity.getvAdPosId();
            // When getvAdPosId is empty, getAdPosId and getAdPosName fill those two keys instead.
            // The real position name is then added again under its own key either way.
            if (TextUtils.isEmpty(vAdPosId)) {
                params.put(StringCipher.encrypt(""), stgEntity.getAdPosId());
                params.put(StringCipher.encrypt(""), stgEntity.getAdPosName());
            } else {
                params.put(StringCipher.encrypt(""), vAdPosId);
                params.put(StringCipher.encrypt(""), stgEntity.getvAdPosName());
            }
            params.put(StringCipher.encrypt(""), stgEntity.getAdPosName());
            params.put(StringCipher.encrypt(""), stgEntity.getAdPositionType());
            params.put(StringCipher.encrypt(""), stgEntity.getAdPositionTypeName());
            params.put(StringCipher.encrypt(""), stgEntity.getShowLimit());
            params.put(StringCipher.encrypt(""), stgEntity.getEcpmLimit());
            // The current config id and group-package flag are read from global singletons at
            // report time, not from the bean.
            params.put(StringCipher.encrypt(""), AdLoaderConfig.getInstance().getCurrentConfigId());
            params.put(StringCipher.encrypt(""), SceneAdSdk.getParams().isSupportGroupPackages());
            params.put(StringCipher.encrypt(""), stgEntity.getLoadMode());
            // The user service is optional; when it or its login result is null, the IP and city
            // keys are omitted.
            IUserService iUserService = ServiceLocator.getService(IUserService.class);
            if (iUserService != null) {
                WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    // Android's org.json put removes a key when given null, so a null IP or city
                    // leaves that key unset.
                    params.put(StringCipher.encrypt(""), currentIp);
                    params.put(StringCipher.encrypt(""), currentCity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录事件，不做第三方上报
     * @param eventName 事件名
     * @param params    参数内容
     */
    public static void saveEvent(String eventName, JSONObject params) {
        // Builds the same merged payload as reportAndUpload and records it, but does not forward
        // it to ThirdPartyStatsManager.
        getInstance().storeEvent(eventName, params);
    }

    /**
     * 激励关闭
     */
    public static void reportAdRewardClose(StatisticsAdBean stgEntity) {
        // Reward-close event: base fields, unit request count and type, request times and the
        // reward-close duration.
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        try {
            fillAdBaseInfo(stgEntity, params);
            params.put(StringCipher.encrypt(""), stgEntity.getUnitRequestNum());
            params.put(StringCipher.encrypt(""), stgEntity.getUnitRequestType());
            params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getAdRewardCloseTake());
            getInstance().reportAndUpload(StringCipher.encrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private JSONObject buildEventJson(String eventName, JSONObject params) throws JSONException {
        // Starts from a copy of commonParams, so puts below never touch the shared unmodifiable
        // map.
        JSONObject json = new JSONObject(commonParams);

        // The network type is read once and reused for three of the fields below.
        String networkType = NetworkTypes.getNetworkTypeName(SceneAdSdk.getApplication());
        json.put(StringCipher.encrypt(""), networkType);
        // The result of getService is used without a null check, so ISdkConfigService must be
        // registered before any event is built.
        json.put(StringCipher.encrypt(""), ServiceLocator.getService(ISdkConfigService.class).getCity());
        // Timestamp.toString gives the local time as yyyy-mm-dd hh:mm:ss followed by a fractional
        // part.
        json.put(StringCipher.encrypt(""), new Timestamp(System.currentTimeMillis()).toString());
        // Event params are copied in after the common, network, city and time fields.
        StatisticsDataAUtils.copyParams(params, json);
        String currentEvent = eventName;
        // A boolean telling whether the network type equals one fixed name.
        json.put(StringCipher.encrypt(""), networkType.equals(StringCipher.encrypt("")));
        json.put(StringCipher.encrypt(""), networkType);
        json.put(StringCipher.encrypt(""), true);
        if (SceneAdSdk.isDebug()) {
            JSONObject o2 = new JSONObject();
            // In debug builds, events whose name starts with the given prefix log only their own
            // params, and all others log the full merged payload.
            if (currentEvent.startsWith(StringCipher.encrypt(""))) {
                o2.put(currentEvent, params);
            } else {
                o2.put(currentEvent, json);
            }

            LogUtils.logd(TAG, JsonUtils.formatJson(o2.toString()));
        }

        // The returned object holds the common fields plus the event fields, ready for
        // recordEvent.
        return json;
    }

    /**
     * 激励任务到达
     */
    public static void reportAdRewardTake(StatisticsAdBean stgEntity) {
        // Reward-reached event: base fields, unit request count and type, request times and the
        // reward take from the bean.
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        try {
            fillAdBaseInfo(stgEntity, params);
            params.put(StringCipher.encrypt(""), stgEntity.getUnitRequestNum());
            params.put(StringCipher.encrypt(""), stgEntity.getUnitRequestType());
            params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getAdRewardTake());
            getInstance().reportAndUpload(StringCipher.encrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getSdkVersion() {
        // Delegates directly to SdkVersionUtils; nothing here caches the value.
        return SdkVersionUtils.getVersionName();
    }

    /**
     * 广告点击
     */
    public static void reportAdClick(StatisticsAdBean stgEntity) {
        // Click event: base fields, unit request count and type, request times, ad-pool position
        // id when non-null, and click take.
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        try {
            fillAdBaseInfo(stgEntity, params);
            params.put(StringCipher.encrypt(""), stgEntity.getUnitRequestNum());
            params.put(StringCipher.encrypt(""), stgEntity.getUnitRequestType());
            params.put(StringCipher.encrypt(""), stgEntity.getStartRequestTime());
            params.put(StringCipher.encrypt(""), stgEntity.getFinishRequestTime());
            String adpoolAdposId = stgEntity.getAdpoolAdposId();
            if (adpoolAdposId != null) {
                params.put(StringCipher.encrypt(""), adpoolAdposId);
            }
            params.put(StringCipher.encrypt(""), stgEntity.getAdClickTake());
            getInstance().reportAndUpload(StringCipher.encrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告展示事件
     */
    public static void reportAdShowEvent(StatisticsAdBean stgEntity) {
        // Show event with base fields only; with a null bean, nothing is sent.
        if (stgEntity == null) return;
        JSONObject params = new JSONObject();
        fillAdBaseInfo(stgEntity, params);
        getInstance().reportAndUpload(StringCipher.encrypt(""), params);
    }


    public void reportAndUpload(String eventName, JSONObject params) {
        try {
            // A JSONException while building is caught below and ends the call, so nothing is
            // recorded or forwarded for that event.
            JSONObject json = buildEventJson(eventName, params);
            // Every built event is first recorded through AdController with the merged json.
            AdController.getInstance(SceneAdSdk.getApplication()).recordEvent(eventName, json);
            // Only these two event names are also sent to ThirdPartyStatsManager, using the same
            // merged json.
            if (eventName.equals(StringCipher.encrypt("")) || eventName.equals(StringCipher.encrypt(""))) {
                ThirdPartyStatsManager.getInstance().execUpload(SceneAdSdk.getApplication(), eventName, json);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 保存数据和事件名
     */
    public void storeEvent(String eventName, JSONObject params) {
        try {
            // Same build step as reportAndUpload; a JSONException here means the event is not
            // recorded.
            JSONObject json = buildEventJson(eventName, params);
            AdController.getInstance(SceneAdSdk.getApplication()).recordEvent(eventName, json);
        } catch (JSONException e) {
        }
    }
}
