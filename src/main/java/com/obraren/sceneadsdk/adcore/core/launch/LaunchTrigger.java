/*
 * Builds a fresh chain of launch handlers on every dispatch call and hands the launch JSON to its
 * head. Each handler is linked to the next in array order, so the array order decides which
 * handler gets the first chance. The result of the head's doLaunch is returned as is.
 */
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Context;

import com.velsania.ContentUrlHandler;

import unnamed.ComponentLaunchHandler;
import unnamed.DeepLinkHandler;
import unnamed.GeneralDialogHandler;
import unnamed.LaunchHandle;
import unnamed.NeverAllowPolicy;
import unnamed.SceneAdJumpHandler;
import unnamed.SignFuliUrlHandler;
import unnamed.WheelSchemeHandler;
import unnamed.WithdrawSchemeHandler;

/**
 * 按启动协议（JSON）打开页面：依次交给各个启动处理器，谁处理了就停下
 */
public class LaunchTrigger {

    public static boolean dispatch(Context context, String launchJson) {
        LaunchHandle[] handles = {
                new ComponentLaunchHandler(),
                new DeepLinkHandler(),
                new GeneralDialogHandler(),
                new SceneAdJumpHandler(),
                new SignFuliUrlHandler(),
                new WheelSchemeHandler(),
                new WithdrawSchemeHandler(),
                new ContentUrlHandler(),
                new NeverAllowPolicy()
        };
        // Stops one short of the end, so the last handler, NeverAllowPolicy, gets no successor.
        for (int i = 0; i < handles.length - 1; i++) {
            handles[i].setNextLaunchHandle(handles[i + 1]);
        }
        return handles[0].doLaunch(context, launchJson);
    }
}
