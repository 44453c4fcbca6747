/*
 * Implements the ad SDK's lock-screen service hook by handing each container it receives straight
 * to LockScreenKt.setLockContainer, without keeping it here.
 */
package com.zalvabex.sdk;

import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

/**
 * The lock-screen module's service: the container that other modules hand in is shown by the lock
 * screen.
 */
public class LSModuleService implements IModuleLSService {

    @Override
    public void setLSContainer(LSContainer container) {
        LockScreenKt.setLockContainer(container);
    }
}
