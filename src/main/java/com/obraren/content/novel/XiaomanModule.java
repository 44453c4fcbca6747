/*
 * Content module that initializes the NovelSdk with keys from the content key config and hands
 * novel loaders to callers through their listener. loadNovel returns early, without any callback,
 * when checkInit() is false.
 */
package com.obraren.content.novel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.velsania.novel.xiaoman.NovelLoaderImpl;
import com.velsania.novel.xiaoman.WebActivityLifecycleTracker;
import com.obraren.content.ContentKeyConfig;
import com.obraren.content.ContentParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.BaseContentModule;
import com.obraren.content.module.IXiaomanNovelModule;

import iwangzha.com.novel.manager.NovelSdk;

/**
 * describe: 小满小说
 */
public final class XiaomanModule extends BaseContentModule implements IXiaomanNovelModule {

    @Override
    public int getCode() {
        // Fixed identifier returned to the module framework.
        return 214;
    }

    @Override
    public boolean nativeInit(Application application, ContentParams contentParams) {
        if (application == null || contentParams == null) {
            return false;
        }

        ContentKeyConfig contentConfig = contentParams.getContentKeyConfig();
        if (contentConfig == null) {
            return false;
        }

        String appKey = contentConfig.getXiaomanContentAppKey();
        String secretKey = contentConfig.getXiaomanContentSecretKey();
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secretKey)) {
            return false;
        }

        // The SDK is initialized before the debug flag is set, and the web lifecycle tracker is
        // registered only after both.
        NovelSdk.init(application, appKey, secretKey);
        NovelSdk.setDebug(contentParams.isDebug());
        application.registerActivityLifecycleCallbacks(new WebActivityLifecycleTracker());
        return true;
    }

    @Override
    public String codeName() {
        return "2.1.3.4.1";
    }

    @Override
    public void loadNovel(Activity activity, NovelParams novelParams, ContentConfig contentConfig) {
        // Both early returns are silent: the caller gets no error and no callback.
        if (!checkInit()) {
            return;
        }
        NovelListener listener = novelParams.getListener();
        if (listener == null) {
            return;
        }

        // The loader gets the activity, the params and the content config unchanged, and is passed
        // straight to the listener.
        listener.onLoaded(new NovelLoaderImpl(activity, novelParams, contentConfig));
    }
}
