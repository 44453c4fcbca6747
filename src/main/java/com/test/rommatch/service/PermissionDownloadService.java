/*
 * Fetches a file over HTTP on a new background thread and saves it in the storage folder given by
 * AccessibilityUtils. The bytes go to a file ending in .part first, which is renamed to the final
 * name only after the whole body has been written. On any error the partial file is removed. No
 * caller is told when the download ends or whether it worked.
 */
package com.test.rommatch.service;

import android.content.Context;
import android.text.TextUtils;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a permission config file (e.g. necessary_permission_config.json) into the config
 * folder on external storage, where the loaders look first. Without an address or a file name it
 * does nothing.
 */
public class PermissionDownloadService {

    public static void startDownload(Context context, final String url, final String fileName) {
        if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return;
        }
        // A separate thread keeps network I/O off the caller's thread; on Android's main thread it
        // would throw.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(AccessibilityUtils.getStorageDir(), fileName);
                File part = new File(target.getPath() + ".part");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Renaming only after the copy has finished means a reader never finds a
                    // half-written file under the final name.
                    part.renameTo(target);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached on a failure at any step, whether opening the connection, reading or
                    // writing, so a failed download leaves no partial file behind.
                    part.delete();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
