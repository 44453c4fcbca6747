/*
 * Getter and setter pairs for the four lock-screen listener types: setLock pairs with
 * getLockListener, setSetting with getSettingListener, setUnLock with getUnLockListener and
 * setLifecycle with getLifecycle.
 */
package com.zalvabex.sdk;

import com.obraren.sceneadsdk.base.services.function.ls.LSLifecycleListener;
import com.obraren.sceneadsdk.base.services.function.ls.LSListener;
import com.obraren.sceneadsdk.base.services.function.ls.LSSettingListener;
import com.obraren.sceneadsdk.base.services.function.ls.UnLockListener;

public interface LockScreenListeners {

    UnLockListener getUnLockListener();

    LSLifecycleListener getLifecycle();

    LSListener getLockListener();

    LSSettingListener getSettingListener();

    void setLifecycle(LSLifecycleListener listener);

    void setLock(LSListener listener);

    void setSetting(LSSettingListener listener);

    void setUnLock(UnLockListener listener);

}
