/*
 * Supplies the lock-screen container: a white background, and a new ContentLSFragment on every
 * getContent call. register creates one instance and installs it into the lock-screen service
 * found through ServiceLocator.
 */
package com.velsania;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.obraren.content.ContentLSFragment;
import com.obraren.content.ContentLog;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

/**
 * 类描述：锁屏容器
 */

public final class ContentLsContainer implements LSContainer {

    /**
     * Instances are created only through register.
     */
    private ContentLsContainer() {}

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public Fragment getContent() {
        return new ContentLSFragment();
    }

    public static void register() {
        try {
            IModuleLSService lsService = ServiceLocator.getService(IModuleLSService.class);
            ContentLsContainer container = new ContentLsContainer();
            lsService.setLSContainer(container);
        } catch (NullPointerException e) {
            ContentLog.developE(e);
        }

    }

}
