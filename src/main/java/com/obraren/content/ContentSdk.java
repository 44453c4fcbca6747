/*
 * Static holder for the application and one shared ContentApi. init must run first: it stores the
 * application, sets log debugging and registers both modules, so later Module.get calls return
 * them instead of the defaults.
 */
package com.obraren.content;

import android.app.Application;

import com.obraren.content.module.BaseContentModule;
import com.obraren.content.module.IContentModule;
import com.obraren.content.module.IXiaomanNovelModule;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.module.Module;
import com.velsania.ContentApiImpl;

/**
 * 内容SDK入口：{@link #init} 由 Application 调用，初始化并注册各内容源模块；{@link #api()} 给出共用的接口实现
 */
public final class ContentSdk {

    private static Application application;
    private static ContentApi api;

    private ContentSdk() {}

    public static void init(Application app, ContentParams params) {
        application = app;
        // Null params means debug stays off.
        ContentLog.setDebug(params != null && params.isDebug());
        register(IXiaomanNovelModule.class, new com.obraren.content.novel.XiaomanModule(), params);
        register(IXiaomanSceneModule.class, new com.obraren.content.scene.XiaomanModule(), params);
    }

    private static <T extends IContentModule> void register(Class<T> type, T module, ContentParams params) {
        // The module must extend BaseContentModule for this cast. A failed init is only logged:
        // the module is still registered, so lookups return it rather than the default.
        if (!((BaseContentModule) module).init(application, params)) {
            ContentLog.e("content_sdk", type.getSimpleName() + " 初始化失败");
        }
        Module.register(type, module);
    }

    /**
     * Lazy creation under the class lock, so every caller gets the same instance.
     */
    public static synchronized ContentApi api() {
        if (api == null) {
            api = new ContentApiImpl();
        }
        return api;
    }

    public static Application getApplication() {
        return application;
    }
}
