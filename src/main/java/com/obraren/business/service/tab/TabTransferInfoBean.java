/*
 * A plain holder: the fields are public and can be changed, the getters only return them, and
 * unset fields stay null or false.
 */
package com.obraren.business.service.tab;

/**
 * 网页发来的底部 tab 锁定信息
 */
public class TabTransferInfoBean {

    public String lockTabName;

    public boolean isLockTab;

    public String msg;

    public String getLockTabName() {
        return lockTabName;
    }

    public boolean isLockTab() {
        return isLockTab;
    }

    public String getMsg() {
        return msg;
    }
}
