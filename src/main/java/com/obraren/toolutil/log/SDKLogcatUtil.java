/*
 * Decides whether tool and SDK logging may print, and passes that decision to third-party SDK log
 * switches. isLogcatEnabled returns true at once while ToggleState is on. Otherwise it reads a
 * stored MMKV flag or a debug file the first time and caches the answer in two static fields.
 * applyDebugMode takes the same answer and forwards it to the SDK selected by SdkType.
 */
package com.obraren.toolutil.log;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.toolutil.ToggleState;

import unnamed.FileHelper;
import unnamed.MmkvStore;
import unnamed.XmossSdkProxy;

public class SDKLogcatUtil {

    /**
     * SDK 日志控制开关
     */
    private static boolean logcatChecked;
    /**
     * logcatEnabled holds a real answer only once logcatChecked is true. Both fields are written
     * only inside the synchronized isLogcatEnabled.
     */
    private static boolean logcatEnabled;

    public static synchronized boolean isLogcatEnabled() {
        // ToggleState is checked before the cache on every call. Turning it on takes effect
        // immediately and leaves the cached file result unchanged.
        if (ToggleState.isEnabled()) {
            return true;
        }
        if (logcatChecked) {
            return logcatEnabled;
        }

        logcatEnabled = readLogcatFlagFromFile();
        logcatChecked = true;
        return logcatEnabled;
    }

    /**
     * SDK 日志打开的枚举
     */
    public enum SdkType{
        SCENE,
        XMOSS,

        HUYI;
    }

    /**
     * 动态查询用户是否开启日志，开启就直接修改给SDK使用
     */
    public static void applyDebugMode(SdkType type) {
        boolean enabled = isLogcatEnabled();

        switch (type) {
            case SCENE:
                LogUtils.setDebug(enabled);
                break;
            case XMOSS:
                XmossSdkProxy.setLogcatEnabled2(enabled);
                XmossSdkProxy.setWriteLogFile2(enabled);
                break;
            // HUYI falls through to here and changes no SDK setting.
            default:
                break;
        }
    }

    private static boolean readLogcatFlagFromFile() {
        // A stored key wins over the file whether it holds true or false. Once the key exists, the
        // file is no longer read.
        if (MmkvStore.getInstance().hasKey("CAN_LOGCAT_FROM_SD")) {
            return MmkvStore.getInstance().getBoolean("CAN_LOGCAT_FROM_SD", false);
        }

        boolean result = Boolean.parseBoolean(FileHelper.readValue("/debug.txt", "LOGCAT"));
        // Only a true result is saved. Boolean.parseBoolean gives false for any text other than
        // "true" in any letter case, so a false or missing value leaves no key. The file is then
        // read again the next time the cache is empty.
        if (result) {
            MmkvStore.getInstance().putBoolean("CAN_LOGCAT_FROM_SD", true);

            // The key is written before this log call. The nested isLogcatEnabled reached through
            // LogUtil.print runs on the same thread, and the synchronized lock is reentrant. That
            // nested call finds the key, caches true and returns without reading the file again.
            LogUtil.debug("CanLogFromFile", "读取文件允许打开日志：" );
        }
        return result;
    }
}
