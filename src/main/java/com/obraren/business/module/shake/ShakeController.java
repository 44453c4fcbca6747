/*
 * Holds the shake toggle and sensitivity. sensitivity is static and set without the instance,
 * while enabled lives on the single INSTANCE.
 */
package com.obraren.business.module.shake;

/**
 * 摇一摇的开关和灵敏度
 */
public class ShakeController {

    private static final ShakeController INSTANCE = new ShakeController();
    private static int sensitivity;
    private boolean enabled;

    public static ShakeController getInstance() {
        return INSTANCE;
    }

    public static void setSensitivity(int value) {
        sensitivity = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
