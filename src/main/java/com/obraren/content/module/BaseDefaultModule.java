/*
 * Default modules have no application of their own, so getApplicationContent uses ContentSdk's
 * application and falls back to SceneAdSdk's when init has not run.
 */
package com.obraren.content.module;

import android.content.Context;

import com.obraren.content.ContentSdk;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 没有注册实现时的默认模块的基类
 */
public abstract class BaseDefaultModule implements IContentModule {

    @Override
    public Context getApplicationContent() {
        Context context = ContentSdk.getApplication();
        return context != null ? context : SceneAdSdk.getApplication();
    }
}
