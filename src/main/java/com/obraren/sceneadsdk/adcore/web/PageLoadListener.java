/*
 * Callbacks for one page load: the url started, progress, the title received, and completion.
 */
package com.obraren.sceneadsdk.adcore.web;

/**
 * 网页加载进度
 */
public interface PageLoadListener {

    void onLoadUrl(String url);

    void onProgressChanged(int progress);

    void onReceivedTitle(String title);

    void onComplete();
}
