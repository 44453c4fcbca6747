/*
 * One scene offers three ways in: an entrance handed to a listener, a fragment that is never null,
 * or an activity started from a context.
 */
package com.obraren.content.module.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.content.scene.xiaoman.XiaomanEntranceListener;
import com.obraren.content.scene.xiaoman.XiaomanFragment;

/**
 * 一个小满场景：入口、页面、活动页
 */
public interface SceneXiaomanApi {

    void getEntrance(Context context, XiaomanEntranceListener entranceListener);

    @NonNull
    XiaomanFragment getFragment();

    void startActivity(Context context);
}
