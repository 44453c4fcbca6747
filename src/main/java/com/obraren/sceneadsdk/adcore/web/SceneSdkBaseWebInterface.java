/*
 * Base for objects exposed to page JavaScript. It keeps the context, WebView and container for
 * subclasses, plus a random UUID fixed per instance that pages can read to tell interfaces apart.
 * downloadFile hands a URL to the system DownloadManager. destroy drops all three references;
 * after that, downloadFile hits a null context and only logs the exception.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obraren.sceneadsdk.base.common.WebContainer;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.UUID;

/**
 * 网页 JS 接口的基类：持有页面、WebView 与容器，每个实例有唯一标识
 */
public class SceneSdkBaseWebInterface {

    protected Context mContext;
    protected WebView webView;
    protected WebContainer webContainer;
    private final String uniqueFlag = UUID.randomUUID().toString();

    public SceneSdkBaseWebInterface(Context context, WebView webView, WebContainer webContainer) {
        this.mContext = context;
        this.webView = webView;
        this.webContainer = webContainer;
    }

    @JavascriptInterface
    public String getUniqueFlag() {
        return uniqueFlag;
    }

    /**
     * 用系统下载管理器下载文件
     */
    public void downloadFile(String fileName, String url) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Saves under the public Downloads folder with the caller's file name. Any exception
            // from parsing or setting up the request is caught below and only logged.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager != null) {
                manager.enqueue(request);
            }
        } catch (Exception e) {
            LogUtils.loge("SceneSdkBaseWebInterface", e);
        }
    }

    public void destroy() {
        mContext = null;
        webView = null;
        webContainer = null;
    }
}
