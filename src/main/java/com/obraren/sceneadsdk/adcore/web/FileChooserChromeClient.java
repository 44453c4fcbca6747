/*
 * Forwards a page's file-chooser requests to a FileChooserCallback. That callback then holds the
 * ValueCallback and has to answer it.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的选择文件请求交给回调
 */
public class FileChooserChromeClient extends WebChromeClient {

    public interface FileChooserCallback {

        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg);
    }

    private final FileChooserCallback callback;

    public FileChooserChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (callback != null) {
            callback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // With no callback, returning false tells WebView the request was not handled. Returning
        // true commits this side to invoking filePathCallback, as the WebView contract requires.
        if (callback == null) {
            return false;
        }
        callback.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
