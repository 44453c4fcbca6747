/*
 * Fetches a URL with a blocking okhttp call and streams the response body to storage through
 * ExternalStorageUtils.writeStream.
 */
package com.syrivio.core;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads one file into ExternalStorageUtils's root dir / dir / fileName: 0 when saved, -1 on failure. */
public class FileDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public int download(String url, String dir, String fileName) {
        // execute blocks the calling thread, so this must run off the main thread;
        // try-with-resources closes the response after the body has been copied.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return -1;
            }
            InputStream is = response.body().byteStream();
            File file = new ExternalStorageUtils().writeStream(fileName, dir, is);
            // writeStream returns null when the copy fails, which maps to -1.
            return file != null && file.exists() ? 0 : -1;
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null" for the log.
            LogUtil.logErrorLine(String.valueOf(e.getMessage()));
            return -1;
        }
    }
}
