/*
 * Reads from MmkvStore's account store whether the new-user process is finished; it defaults to
 * false when nothing is stored.
 */
package com.obraren.business.service.newuser;

import com.obraren.app.StringCipher;

import unnamed.MmkvStore;

public class NewUserChecker {


    /**
     * 判断是不是已经做完新用户过程了
     */
    public static boolean isFinishNewUserProcess() {
        return MmkvStore.getInstance().getAccountStore().getBoolean(StringCipher.encrypt(""), false);
    }

}
