/*
 * A lazily built singleton that holds ad switches in two places. An in-memory HashMap covers flags
 * that last only for the process: status, visibility, active, pending, enabled, label and value.
 * DefaultPrefsStore preferences on the app context cover values that must survive restarts. Cached
 * getters fall back to a fixed default when a key was never set: isVisible and isActive default to
 * true, the others to false or an empty string. setSwitchAndNotify writes the premium flag and
 * posts the resulting isAllowed value as a sticky AdSwitchEvent.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.AppInfoUtils;
import com.obraren.sceneadsdk.debug.DebugConfigManager;
import com.obraren.tool.utils.DeviceIdUtils;
import com.obraren.tool.utils.LogUtil;
import com.obraren.tool.utils.OsChecker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告配置类
 *
 */
public class AdSettings {

    /**
     * The cache getters and setters below look values up only through these key fields, each
     * computed once per instance by StringCipher.encrypt.
     */
    private final String readyKey = StringCipher.encrypt("");
    private static final String enabledKey = StringCipher.encrypt("");

    private final String visibleKey = StringCipher.encrypt("");
    private final String activeKey = StringCipher.encrypt("");

    private final String nameKey = StringCipher.encrypt("");
    private final String tagKey = StringCipher.encrypt("");
    private final String valueKey = StringCipher.encrypt("");
    private final String labelKey = StringCipher.encrypt("");

    private final String pendingKey = StringCipher.encrypt("");
    private final String statusKey = StringCipher.encrypt("");
    private final String premiumKey = StringCipher.encrypt("");

    /**
     * Lost when the process ends; hasStoredValue and getValue consult only this map, never the
     * preferences.
     */
    private HashMap<String, Object> cache = new HashMap<>();

    private static final Set<String> blockedDevices = new HashSet<>();

    static {
        blockedDevices.add(StringCipher.encrypt(""));
        blockedDevices.add(StringCipher.encrypt(""));
        blockedDevices.add(StringCipher.encrypt(""));
        blockedDevices.add(StringCipher.encrypt(""));
        blockedDevices.add(StringCipher.encrypt(""));
        blockedDevices.add(StringCipher.encrypt(""));
    }

    /**
     * 是否偶数结尾device_id
     */
    public static boolean isEvenDeviceId(Context mContext) {
        String deviceId = getDeviceId(mContext);
        if (!(TextUtils.isEmpty(deviceId))) {
            // Integer.valueOf(char) boxes the character's code, not its digit value. For digits
            // the parity still matches, since '7' is 55 (odd) and '8' is 56 (even). Hex letters
            // follow their codes too, so 'a' is 97 (odd) and 'b' is 98 (even).
            Integer lastcode = Integer.valueOf(deviceId.charAt(deviceId.length() - 1));//取device_id末尾
            return (lastcode % 2 == 0);
        } else {
            return false;
        }
    }

    /**
     * On Android Q and above the id comes from AndroidIdProvider. Below Q, the SDK's disable
     * switch forces an empty id, which isEvenDeviceId treats as not even.
     */
    private static String getDeviceId(Context context) {
        // 安卓Q及以上获取Android Id
        if (OsChecker.isAndroidQ()) {
            return AndroidIdProvider.getAndroidId(context);
        } else {
            //是否禁用android id 获取
            if (SceneAdSdk.isDisableAndroidId()) {
                return "";
            }
            return DeviceIdUtils.getDeviceIdentifier(context);
        }
    }

    /**
     * 获取当前实例
     */
    public static AdSettings getInstance() {
        // Double-checked locking: because instance is volatile, a thread that passes the first
        // check without locking still sees a fully built object.
        if (null == instance) {
            synchronized (AdSettings.class) {
                if (null == instance) {
                    instance = new AdSettings();
                }
            }
        }
        return instance;
    }

    private static volatile AdSettings instance;

    /**
     * Held only in memory; getCallback returns null until setCallback has run.
     */
    private ValueMatcher callback;

    private static Boolean cachedEnabled = null;
    /**
     * 判断是否显示广告总开关
     */
    public boolean isRecycleEnabled() {
        // isSupported always returns true, so the result is the stored premium flag when present,
        // and true when that key was never written.
        if (!AdSettings.isSupported()) {
            return false;
        }
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        if (se.contains(premiumKey)) {
            return se.getBoolean(premiumKey, true);
        }
        return AdSettings.isSupported();
    }

    private static boolean isSupported() {
        return true;
    }

    /**
     * 获取渠道id
     */
    public int getChannelId() {
        // 优先使用调试配置中的渠道id，为0时取应用信息
        DebugConfigManager manager = DebugConfigManager.getInstance();
        String key = StringCipher.encrypt("");
        String defValue = StringCipher.encrypt("");
        // A debug value that is not an integer makes parseInt throw NumberFormatException, which
        // this method does not catch.
        int channelId = Integer.parseInt(manager.getString(key, defValue));
        if (channelId == 0) {
            channelId = AppInfoUtils.getVersionCode(Utils.getApp(), Utils.getApp().getPackageName());
        }
        return channelId;
    }

    /**
     * 缓存状态属性
     */
    public boolean isStatusEnabled() {
        if (cache.containsKey(statusKey)) {
            // The cast unboxes whatever setStatus stored; if null were stored, this would throw
            // NullPointerException.
            return (Boolean) cache.get(statusKey);
        }
        return false;
    }

    /**
     * 获取回调
     */
    public ValueMatcher getCallback() {
        return callback;
    }

    /**
     * 存储数据
     */
    public void saveValue(String value) {
        // The value goes to both the cache, which getValue and hasStoredValue read, and the
        // preferences; apply writes asynchronously.
        cache.put(valueKey, value);
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        se.putString(StringCipher.encrypt(""), value);
        se.apply();
    }

    public AdSettings setDebugFlag(String str) {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        se.putBoolean(StringCipher.encrypt("")
                , !TextUtils.isEmpty(str) && str.contains(StringCipher.encrypt("")));
        se.commit();
        return this;
    }

    /**
     * 调试模式下，用于设置渠道信息
     */
    public void setChannelId(int channel) {
        DebugConfigManager manager = DebugConfigManager.getInstance();
        String key = StringCipher.encrypt("");
        // The channel is stored as a decimal string, the form that Integer.parseInt in
        // getChannelId expects.
        manager.putString(key, String.valueOf(channel));
    }

    /**
     * 读取存储的字符串
     */
    @Nullable
    public String getStoredValue() {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        // Returns null when nothing has been stored under this key.
        return se.getString(StringCipher.encrypt(""), null);
    }

    /**
     * 设置状态
     *
     * @param status 正常与否
     */
    public void setStatus(boolean status) {
        cache.put(statusKey, status);
    }

    public boolean isVisible() {
        if (cache.containsKey(visibleKey)) {
            return (Boolean) cache.get(visibleKey);
        }
        // Visible by default until setVisible has stored a value.
        return true;
    }

    /**
     * 直接设置是否允许显示广告
     */
    public void setAdEnabled(boolean enable) {
        // Logs the new value first, then persists it with apply.
        LogUtil.log(StringCipher.encrypt(""), StringCipher.encrypt("") + enable);
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        se.putBoolean(StringCipher.encrypt(""), enable);
        se.apply();
    }

    /**
     * 设置回调函数
     */
    public void setCallback(ValueMatcher callback) {
        this.callback = callback;
    }

    /**
     * 获取封装的值
     */
    public String getValue() {
        if (cache.containsKey(valueKey)) {
            return (String) cache.get(valueKey);
        }
        return "";
    }

    /**
     * 设置Label的值
     */
    public void setLabel(String info) {
        cache.put(labelKey, info);
    }

    /**
     * 获取开关状态信息
     */
    public boolean checkEnabled() {
        // Gives exactly the same result as isRecycleEnabled.
        return isRecycleEnabled();
    }

    public boolean isConsentGiven() {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        return se.getBoolean(StringCipher.encrypt(""), false);
    }

    public AdSettings setConsent(boolean enabled) {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        se.putBoolean(StringCipher.encrypt(""), enabled);
        se.apply();
        return this;
    }

    /**
     * 同步存储
     */
    public void saveConsent(boolean enabled) {
        // commit, unlike the apply used in setConsent, blocks until the write is done.
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        se.putBoolean(StringCipher.encrypt(""), enabled);
        se.commit();
    }

    public boolean isAutoShow() {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        return se.getBoolean(StringCipher.encrypt(""), true);
    }

    public void setVisible(boolean visible) {
        cache.put(visibleKey, visible);
    }

    /**
     * 判断是否允许显示广告
     */
    public boolean isAllowed() {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        // A stored true here blocks ads whatever the premium switch says; otherwise the answer
        // comes from isRecycleEnabled.
        if (se.getBoolean(StringCipher.encrypt(""), false)) {
            return false;
        }
        return isRecycleEnabled();
    }

    public boolean isActive() {
        if (cache.containsKey(activeKey)) {
            return (Boolean) cache.get(activeKey);
        }
        return true;
    }

    public boolean isPersonalized() {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        return se.getBoolean(StringCipher.encrypt(""), false);
    }

    public boolean isDebugOn() {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        return se.getBoolean(StringCipher.encrypt(""), false);
    }

    /**
     * 获取主动开关状态
     *
     * @return true 开启
     */
    public boolean isSwitchOn() {
        if (cache.containsKey(enabledKey)) {
            // Casting to primitive boolean unboxes the cached value, which throws
            // NullPointerException if null was stored.
            return (boolean) cache.get(enabledKey);
        }
        return false;
    }

    /**
     * 平台获取账户信息
     *
     * @return 账户信息
     */
    public String getAccountId() {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        // Returns an empty string, not null, when nothing is stored.
        return se.getString(StringCipher.encrypt(""), "");
    }

    /**
     * 获取Label的值
     */
    public String getLabel() {
        if (cache.containsKey(labelKey)) {
            return (String) cache.get(labelKey);
        }
        return "";
    }

    public void saveToken(String key) {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        se.putString(StringCipher.encrypt(""), key);
        se.apply();
    }

    /**
     * 是否准备完成
     */
    public boolean isReady() {
        if (cache.containsKey(readyKey)) {
            return (Boolean) cache.get(readyKey);
        }
        return false;
    }

    public AdSettings setPersistedFlag(boolean str) {
        boolean flag = str;
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        // Persisted with apply; the instance is returned so calls can chain.
        se.putBoolean(StringCipher.encrypt(""), flag);
        se.apply();
        return this;
    }

    /**
     * 强开功能模式开关
     * 同步保存开关状态并发送粘性事件
     *
     * @param en 是否允许放广
     */
    public AdSettings setSwitchAndNotify(boolean en) {
        if (isSupported()) {
            DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
            // commit makes the write finish before isAllowed reads the preferences. Because the
            // event is sticky, a subscriber that registers later still receives the latest
            // AdSwitchEvent.
            se.putBoolean(premiumKey, en);
            se.commit();
            EventBus.getDefault().postSticky(new AdSwitchEvent(isAllowed()));
        }
        return this;
    }

    public void setPending(boolean flag) {
        cache.put(pendingKey, flag);
    }

    public AdSettings setPersistedOption(boolean enabled) {
        boolean flag = enabled;
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        // Persisted with apply; the instance is returned for chaining.
        se.putBoolean(StringCipher.encrypt(""), flag);
        se.apply();
        return this;
    }

    /**
     * 去掉首尾空白后存储，空值不存储
     */
    public void saveTrimmedValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        // A whitespace-only key passes the empty check but is stored as an empty string after
        // trim, for example "  " becomes "".
        se.putString(StringCipher.encrypt(""), key.trim());
        se.apply();
    }

    /**
     * 设置开启状态
     */
    public AdSettings setEnabledFlag(boolean enabled) {
        // Memory only; isSwitchOn reads it back, and it resets to false when the process restarts.
        cache.put(enabledKey, enabled);
        return this;
    }

    public boolean isVerified() {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        return se.getBoolean(StringCipher.encrypt(""), false);
    }

    public boolean isRejected() {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        return se.getBoolean(StringCipher.encrypt(""), false);
    }

    public String getSessionToken() {
        DefaultPrefsStore se = DefaultPrefsStore.of(Utils.getApp());
        return se.getString(StringCipher.encrypt(""), "");
    }

    public boolean isPending() {
        if (cache.containsKey(pendingKey)) {
            return (Boolean) cache.get(pendingKey);
        }
        return false;
    }

    /**
     * 检查是否具有存储值
     */
    public boolean hasStoredValue() {
        // True after any saveValue in this process, even if the saved value was null; the
        // preferences are never checked.
        return cache.containsKey(valueKey);
    }

}
