/*
 * Supplies a device ID, cached in a static field that every method shares. getDeviceId returns the
 * cached value, or a freshly generated ID that it does not store, and returns null when IDs are
 * disabled. fetchDeviceIdAsync fills the cache at once when it is empty. When the cache started
 * empty or the source's Ͻ() value is new, it also starts a background thread that refetches and
 * overwrites the cache with any non-empty result. fetchDeviceId serializes generation on the
 * private lock object.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mob.commons.b.d;

import java.util.HashSet;

public final class DeviceIdHelper implements ReportSource {

    /**
     * 已处理过的id集合
     */
    private static HashSet<String> reportedIds = new HashSet<String>();

    /**
     * 锁
     */
    private static Object lock = new Object();
    /**
     * 缓存的设备ID
     */
    static String deviceId;

    public static String getDeviceId() {
        if (!isDeviceIdDisabled()) {
            // 优先使用缓存的设备ID，没有时临时生成
            String deviceId = DeviceIdHelper.deviceId;
            if (deviceId != null) {
                return deviceId;
            } else {
                DeviceIdGenerator dig = new DeviceIdGenerator();
                return dig.generate(true, true);
            }
        } else {
            // 禁用时返回null
            return null;
        }
    }

    /**
     * 获取设备ID，必要时在后台线程刷新。
     *
     * @param source 上报源
     * @return 设备ID
     */
    public static synchronized String fetchDeviceIdAsync(final com.mob.commons.u769 source) {
        final boolean firstExec;
        if (source != null) {
            com.mob.commons.u3c4.ᨿ(source);
            // A source counts as first-seen only once per Ͻ() value for the life of the process,
            // since reportedIds is never cleared; a null source never triggers the background
            // refresh on its own.
            if (reportedIds.contains(source.Ͻ())) {
                firstExec = false;
            } else {
                firstExec = true;
                reportedIds.add(source.Ͻ());
            }
        } else {
            firstExec = false;
        }

        // Records whether the cache started empty, so the refresh below still runs after this call
        // has just generated an ID itself.
        final boolean checkOCStatus = TextUtils.isEmpty(deviceId);
        if (checkOCStatus) {
            DeviceIdGenerator dig = new DeviceIdGenerator();
            deviceId = dig.generate(true, true);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = fetchDeviceId(source, null);
            if (TextUtils.isEmpty(deviceId)) {
                // When both generation paths yield nothing, the fallback value is returned but not
                // cached, so the next call tries generation again.
                return new DeviceIdGenerator().fallback();
            }
            return DeviceIdHelper.deviceId;
        }
        if (checkOCStatus || firstExec) {
            // The thread reads deviceId when it runs, and an empty result leaves the cache
            // unchanged; any Throwable is passed to ᕇ and not rethrown.
            new Thread() {
                public void run() {
                    try {
                        String did = fetchDeviceId(source, deviceId);
                        if (!TextUtils.isEmpty(did)) {
                            deviceId = did;
                        }
                    } catch (Throwable t) {
                        com.mob.tools.u1547.〥().ᕇ(t);
                    }
                }
            }.start();
        }
        return deviceId;
    }

    public static String getDeviceIdCompat(Context context) {
        return d.અ(context);
    }

    public static boolean isDeviceIdDisabled() {
        return com.mob.commons.ua85.ध();
    }

    private static String fetchDeviceId(com.mob.commons.u769 source, String oldDeviceId) {
        synchronized (lock) {
            DeviceIdGenerator dig = new DeviceIdGenerator();
            com.mob.commons.u808.ፂ();
            String result;
            // A local generate(false, true) is used when ᠬ() is true or ᵔ() is false; otherwise
            // generateFrom receives the source and the previous ID.
            if (com.mob.commons.ua85.ᠬ() || !com.mob.commons.ua85.ᵔ()) {
                result = dig.generate(false, true);
            } else {
                result = dig.generateFrom(source, oldDeviceId);
            }
            return result;
        }
    }

}
