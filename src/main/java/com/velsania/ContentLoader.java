/*
 * Fetches a content config for a content id and routes it to a platform module. The module is
 * chosen by the params type and the config's platform field. Callers chain the with* setters and
 * then call load, which sends the request with this object as both success and failure callback.
 * Unsupported platforms and network failures both end in onErrorResponse, which reports a message
 * to the listener held by the params. Only one params object is kept, so the last with*Params call
 * decides the branch.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.content.ContentListener;
import com.obraren.content.ContentLog;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.model.ContentConfigPlatform;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.ICsjModule;
import com.obraren.content.module.ICsjNovelModule;
import com.obraren.content.module.IKsModule;
import com.obraren.content.module.IXiaomanNovelModule;
import com.obraren.content.module.Module;
import com.obraren.content.network.ContentNetworkController;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;

public class ContentLoader implements Response.Listener<ContentConfig>, Response.ErrorListener {

    private final ContentNetworkController network;
    private final Context appContext;
    /**
     * Read by load when the request is built, so set it before calling load.
     */
    private String contentId;

    /**
     * Holds whichever NovelParams, VideoParams or InfoParams was set last. Its runtime type
     * selects both the branch in onResponse and the listener in onErrorResponse.
     */
    private Object params;
    /**
     * Given to the novel and video modules. It stays null unless withActivity is called, as is the
     * case for info loads.
     */
    private Activity activity;

    public ContentLoader(Context context) {
        network = new ContentNetworkController(context);
        // Info modules receive this application context instead of the caller's context.
        appContext = context.getApplicationContext(); // 获得应用上下文
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message;
        // A null error still reaches the listener, with a fixed fallback message.
        if(error == null) {
            message = "系统错误";
        } else {
            message = error.getMessage();
        }

        // With null or unrecognised params no listener is found, and the failure is dropped
        // without any callback.
        ContentListener listener = null;
        if(params instanceof NovelParams) {
            listener = ((NovelParams)params).getListener();
        } else if(params instanceof VideoParams) {
            listener = ((VideoParams)params).getListener();
        } else if(params instanceof InfoParams) {
            listener = ((InfoParams)params).getListener();
        }

        if(listener != null) {
            listener.onLoadedError(message);
        }
    }

    public ContentLoader withVideoParams(VideoParams params) {
        this.params = params;
        return this;
    }

    public ContentLoader withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ContentLoader withNovelParams(NovelParams params) {
        this.params = params;
        return this;
    }

    /**
     * Call this after the setters. The result arrives later through onResponse or onErrorResponse,
     * and each call sends a new request.
     */
    public void load() {
        network.getContentConfig(contentId)
                .success(this)
                .fail(this)
                .requestAfterLogin();
    }

    @Override
    public void onResponse(ContentConfig response) {
        // A platform that matches no branch for the params type is reported as unsupported. For
        // example, a video platform returned for NovelParams ends in onErrorResponse.
        String platform = response.platform;
        if(params instanceof NovelParams) {
            final NovelParams params = ((NovelParams)this.params);
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                ContentLog.d( "小满小说 : " + platform);
                Module.get(IXiaomanNovelModule.class).loadNovel(activity, params, response);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                ContentLog.d("穿山甲小说 : " + platform);
                Module.get(ICsjNovelModule.class).loadNovel(activity, params, response);
            } else {
                String message = "小说暂不支持 : " + platform + "平台";
                ContentLog.notSupport(message);
                // Reuses the network failure path, so the caller sees the same onLoadedError
                // callback for an unsupported platform.
                onErrorResponse(new VolleyError(message));
            }

        }else if(params instanceof  VideoParams) {
            VideoParams params = ((VideoParams)this.params);
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                ContentLog.d("穿山甲小视屏 : " + platform);
                Module.get(ICsjModule.class).loadVideo(activity, params, response);
            } else if(ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                ContentLog.d("快手小视屏 : " + platform);
                Module.get(IKsModule.class).loadVideo(activity, params, response);
            } else if(ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                ContentLog.d("快手直播电商 : " + platform);
                // Shares IKsModule.loadVideo with the branch above; only the log line differs
                // here.
                Module.get(IKsModule.class).loadVideo(activity, params, response);
            } else {
                String message = "视频暂不支持 : " + platform + "平台";
                ContentLog.notSupport(message);
                onErrorResponse(new VolleyError(message));
            }
        }else if(params instanceof InfoParams) {
            InfoParams params = ((InfoParams)this.params);
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentLog.d( "百度资讯 : " + platform);
                // Info modules get appContext, not the activity, so info loads work without
                // withActivity.
                Module.get(IBaiduModule.class).loadInfo(appContext, params, response);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)){
                ContentLog.d( "穿山甲资讯 : " + platform);
                Module.get(ICsjModule.class).loadInfo(appContext, params, response);
            } else {
                String message = "资讯暂不支持 : " + platform + "平台";
                ContentLog.notSupport(message);
                onErrorResponse(new VolleyError(message));
            }
        }
    }


    public ContentLoader withInfoParams(InfoParams params) {
        this.params = params;
        return this;
    }

    public ContentLoader withContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }
}
