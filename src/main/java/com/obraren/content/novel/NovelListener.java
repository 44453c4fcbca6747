/*
 * Success carries the novel loader; failure comes through ContentListener.
 */
package com.obraren.content.novel;

import com.obraren.content.ContentListener;

/**
 * 小说加载回调
 */
public interface NovelListener extends ContentListener {

    void onLoaded(NovelLoader loader);
}
