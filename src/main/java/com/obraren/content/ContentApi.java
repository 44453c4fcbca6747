/*
 * Calls the host app makes to start each kind of content. The overloads of load choose the kind by
 * the params type passed: info, video or novel.
 */
package com.obraren.content;

import android.app.Activity;
import android.content.Context;

import com.obraren.content.info.InfoParams;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;

/**
 * 内容SDK对外接口
 */
public interface ContentApi {

    SceneXiaomanApi launchXiaoman(String data);

    void load(Context context, InfoParams params);

    void preloadInfo(Activity activity, InfoParams params);

    void load(Activity activity, VideoParams params);

    void load(Activity activity, NovelParams params);
}
