/*
 * Finds the current process name and tells whether it is the app's main process. The name is
 * cached in processName. It is looked up first by matching this pid in ActivityManager's running
 * processes, then by reading /proc/<pid>/cmdline.
 */
package com.syrivio.core;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtils {
    public static String processName;

    public static String getProcessName(Context context) {
        // A null or empty cache counts as unknown, so a failed lookup is retried on the next call.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        processName = readProcessNameFromCmdline();
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // A name with a colon, such as "com.app:push", is rejected before the package comparison;
        // a null name also gives false.
        if (null != name && name.contains(":")) {
            return false;
        } else {
            if (null != name && name.equals(context.getPackageName())) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static String readProcessNameFromCmdline() {
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            int c = 0;
            StringBuilder processName = new StringBuilder();
            // The name in cmdline ends with a NUL byte, which is read as 0, and end of file gives
            // -1; either stops the loop, so "com.app\0" yields "com.app".
            while ((c = localBufferedReader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Throwable th) {
            return null;
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
