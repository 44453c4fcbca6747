package com.zalvabex.sdk;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.text.DateFormat;

public final class LockScreenLog {

    /**
     * 输出日志文件.
     */
    private static final String FILE_NAME = "lock_screen.txt";

    private static int lineNo;
    private static StringBuffer buffer;

    /**
     * 打印信息.
     *
     * @param tag CLASS
     * @param msg 信息
     */
    public static void logInfo(String tag, String msg) {
        if (buffer == null) {
            return;
        }

        LogUtils.logd(tag, msg);
        buffer.append(lineNo++)
                .append(':')
                .append(msg)
                .append('\n');
    }

    /**
     * 打印异常.
     *
     * @param tag CLASS
     * @param msg 信息
     */
    public static void logError(String tag, String msg) {
        if (buffer == null) {
            return;
        }
        LogUtils.loge(tag, msg);
        buffer.append(lineNo++)
                .append(':')
                .append(msg)
                .append('\n');
    }

    /**
     * 开始记录.
     */
    public static void start() {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        String name = DateFormat.getDateTimeInstance()
                .format(System.currentTimeMillis());
        buffer.append("--- 锁屏开始 ---")
                .append('\n')
                .append(name)
                .append('\n');
        lineNo = 1;
    }

    /**
     * 停止记录.
     */
    public static void stop() {
        if (buffer == null) {
            return;
        }
        buffer.append("--- 锁屏结束 ---").append("\r\n");
        // 写入文件.
        LogUtils.saveLocal(FILE_NAME).write(buffer.toString());
        // 重置buffer.
        buffer = null;
    }

}
