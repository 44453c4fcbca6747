/*
 * An eager singleton that holds newUserCoinInfo in memory only, as any Object; the value starts as
 * null and is lost when the process ends.
 */
package com.obraren.business.utils;

/**
 * Settings the server sent, kept for the process.
 */
public class CommonSettingConfig {

    private static final CommonSettingConfig INSTANCE = new CommonSettingConfig();

    private Object newUserCoinInfo;

    public static CommonSettingConfig getInstance() {
        return INSTANCE;
    }

    public void setNewUserCoinInfo(Object newUserCoinInfo) {
        this.newUserCoinInfo = newUserCoinInfo;
    }
}
