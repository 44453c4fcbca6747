/*
 * A singleton whose two methods each show a toast on the current top activity.
 */
package com.obraren.business.module.person;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.DebugLogger;

/**
 * 个人中心模块：打开用户协议、隐私政策。
 * 两份文件的地址不在这份代码里，打开时只提示暂未提供。
 */
public class PersonModule {

    /**
     * Marked volatile so that a thread reading it outside the lock sees a fully built instance.
     */
    private static volatile PersonModule sInstance;

    public static PersonModule getInstance() {
        if (sInstance == null) {
            synchronized (PersonModule.class) {
                if (sInstance == null) {
                    sInstance = new PersonModule();
                }
            }
        }
        return sInstance;
    }

    public void openUserAgreement() {
        DebugLogger.showToast(ActivityUtils.getTopActivity(), "用户协议暂未提供");
    }

    public void openPrivacyPolicy() {
        DebugLogger.showToast(ActivityUtils.getTopActivity(), "隐私政策暂未提供");
    }
}
