/*
 * Module interface for scene entrances and activity pages. ContentSdk.init registers a real one;
 * until then Module returns DefaultModule, whose two methods log a not-supported warning and
 * return null, so callers must handle a null entrance or fragment.
 */
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.ContentLog;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanFragment;

/**
 * 小满场景模块：入口素材和活动页
 */
public interface IXiaomanSceneModule extends IContentModule {

    XiaomanEntrance loadEntrance(String placeId);

    XiaomanFragment loadFragment(Activity activity, SceneConfig config);

    final class DefaultModule extends BaseDefaultModule implements IXiaomanSceneModule {

        @Override
        public XiaomanEntrance loadEntrance(String placeId) {
            ContentLog.notSupport("没有小满场景");
            return null;
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, SceneConfig config) {
            ContentLog.notSupport("没有小满场景");
            return null;
        }

        @Override
        public void test03(String s) {}
    }
}
