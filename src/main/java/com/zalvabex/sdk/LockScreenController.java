package com.zalvabex.sdk;

import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

public interface LockScreenController
        extends PriorityStore, BatteryState, LockScreenListeners {
    void setLocked(boolean locked);

    boolean isLocked();

    void setVisible(boolean visible);

    boolean isVisible();

    boolean isEnabled();

    void setTouchable(boolean touchable);

    boolean isShowing();

    int getStyle();

    LSContainer getLSContainer();

    LSContainer getDefaultContainer();

    boolean isReady();

    LockScreenConfig getCoverInfo();

    long getTimestamp();

    void setEnable(boolean enable);

    void setLSContainer(LSContainer container);

    void setCoverInfo(LockScreenConfig coverInfo);

    void setContainer(LSContainer container);
}
