/*
 * Registers the Xiaoman scene as a content module. nativeInit keeps the Application and starts
 * SyriVio. After that, loadEntrance and loadFragment hand out implementations built from a place
 * id or from a SceneConfig. The stored Application is static and shared with getUserId, which can
 * fall back to the device's Android id only after nativeInit has run.
 */
package com.obraren.content.scene;

import android.app.Activity;
import android.app.Application;

import com.obraren.content.ContentParams;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.module.BaseContentModule;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanFragment;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.syrivio.core.SyriVio;
import com.velsania.scene.xiaoman.XiaomanEntranceImpl;
import com.velsania.scene.xiaoman.XiaomanFragmentImpl;

/**
 * describe: 小满场景（入口素材、活动页）
 */
public final class XiaomanModule extends BaseContentModule implements IXiaomanSceneModule {

    private static Application application;

    /**
     * 小满场景的用户id：已登录的微信用户id，未登录时用设备的 Android id
     */
    public static String getUserId() {
        // The user service may be missing from the ServiceLocator; that case is handled the same
        // way as a logged-out user.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        WxUserLoginResult userInfo = userService == null ? null : userService.getWxUserInfo();
        if (userInfo != null) {
            return userInfo.getUserId();
        }
        // Before a successful nativeInit there is no Application, so with no WeChat user this
        // returns null.
        return application == null ? null : Machine.getAndroidId(application);
    }

    @Override
    public int getCode() {
        return 214;
    }

    @Override
    public String codeName() {
        return "2.1.3.4.1";
    }

    @Override
    public boolean nativeInit(Application app, ContentParams contentParams) {
        if (app == null) {
            return false;
        }
        application = app;
        SyriVio.init(app);
        return true;
    }

    @Override
    public XiaomanEntrance loadEntrance(String placeId) {
        return new XiaomanEntranceImpl(placeId);
    }

    @Override
    public XiaomanFragment loadFragment(Activity activity, SceneConfig config) {
        // config must not be null: its three place ids are read directly and passed unchanged to
        // the page.
        return new XiaomanFragmentImpl(activity, config.placeId, config.videoAdPlaceId, config.otherAdPlaceId);
    }
}
