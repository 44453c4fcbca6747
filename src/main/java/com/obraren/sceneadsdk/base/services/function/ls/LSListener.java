/*
 * Called to lock the screen, with the context, intent and action of the broadcast that set it off.
 */
package com.obraren.sceneadsdk.base.services.function.ls;

import android.content.Context;
import android.content.Intent;

/**
 * 锁屏触发回调（action 为触发的系统广播）
 */
public interface LSListener {

    void lock(Context context, Intent intent, String action);
}
