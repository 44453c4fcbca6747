package com.imusic.ringshow.accessibilitysuper.util;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the permission-fix SDK's helper: the folder on external storage that holds the
 * downloaded permission configs.
 */
public class AccessibilityUtils {

    public static File getStorageDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "permission_config");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
