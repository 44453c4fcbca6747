/*
 * Entry point for content loading. Constructing it sends a content_init statistics request and
 * registers the lock-screen container. Each load overload passes its params to a new
 * ContentLoader, which fetches the config and dispatches by platform. The Xiaoman scene API is
 * created on first use and then reused.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;

import com.obraren.content.ContentApi;
import com.obraren.content.info.InfoParams;
import com.obraren.content.module.api.SceneApi;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;

public final class ContentApiImpl implements ContentApi {

    /**
     * Created on the first launchXiaoman call and reused for every later call.
     */
    private SceneApi api;

    public ContentApiImpl() {
        // 初始化
        ContentStatistics.newRequest("content_init")
                .request();

        ContentLsContainer.register();
    }

    @Override
    public SceneXiaomanApi launchXiaoman(String data) {
        if (api == null) {
            api = new SceneApiImpl();
        }
        return api.launchXiaoman(data);
    }

    @Override
    public void load(Context context, InfoParams params) {
        // A null params still starts a request, with a null content id. The loader then has no
        // listener to report to and no branch to dispatch into.
        String contentId = params == null ? null : params.getContentId();
        new ContentLoader(context)
                .withContentId(contentId)
                .withInfoParams(params)
                .load();
    }

    @Override
    public void preloadInfo(Activity activity, InfoParams params) {
        // Preloading is the same as an info load. The Activity is passed only as a Context, so no
        // activity is set on the loader.
        load(activity, params);
    }

    @Override
    public void load(Activity activity, VideoParams params) {
        // Video and novel loads also set the activity, because their modules receive the activity
        // rather than the application context.
        String contentId = params == null ? null : params.getContentId();
        new ContentLoader(activity)
                .withActivity(activity)
                .withContentId(contentId)
                .withVideoParams(params)
                .load();
    }


    @Override
    public void load(Activity activity, NovelParams params) {
        String contentId = params == null ? null : params.getContentId();
        new ContentLoader(activity)
                .withActivity(activity)
                .withContentId(contentId)
                .withNovelParams(params)
                .load();
    }

}
