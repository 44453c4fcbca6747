/*
 * Receiver type for the system-dialogs-closed broadcast, through which a Home key press is
 * noticed.
 */
package com.obraren.sceneadsdk.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听 Home 键（系统对话框关闭广播）
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
