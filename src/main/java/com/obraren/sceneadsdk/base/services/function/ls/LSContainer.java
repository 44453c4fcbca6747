/*
 * What the lock screen shows: a background drawable and a Fragment as its content.
 */
package com.obraren.sceneadsdk.base.services.function.ls;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

/**
 * 锁屏页面内容容器：背景与内容页
 */
public interface LSContainer {

    Drawable getBackground();

    Fragment getContent();
}
