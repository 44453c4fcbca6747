/*
 * Module interface for one info source, joining the module contract with InfoApi. Its
 * DefaultModule, which Module returns when nothing is registered, only logs a not-supported
 * warning, so loadInfo then does nothing.
 */
package com.obraren.content.module;

import android.content.Context;

import com.obraren.content.ContentLog;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.api.InfoApi;

/**
 * 百度资讯模块
 */
public interface IBaiduModule extends IContentModule, InfoApi {

    final class DefaultModule extends BaseDefaultModule implements IBaiduModule {

        @Override
        public void loadInfo(Context context, InfoParams infoParams, ContentConfig contentConfig) {
            ContentLog.notSupport("没有百度内容源");
        }

        @Override
        public void test03(String s) {}
    }
}
