/*
 * Lazily created singleton holding one login flag, which is written through setLoggedIn.
 */
package com.obraren.sceneadsdk.deviceActivate;

/**
 * 设备激活状态
 */
public class DeviceActivateManager {

    private static DeviceActivateManager instance;

    private boolean loggedIn;

    public static synchronized DeviceActivateManager getInstance() {
        if (instance == null) {
            instance = new DeviceActivateManager();
        }
        return instance;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
