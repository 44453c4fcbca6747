/*
 * Account-related EventBus event with an Object payload; the one-argument constructor leaves data
 * null.
 */
package com.obraren.sceneadsdk.base.common.account;

import com.obraren.sceneadsdk.base.common.BaseEvent;

/**
 * 账户事件
 */
public class AccountEvent extends BaseEvent<Object> {

    public AccountEvent(int what) {
        super(what);
    }

    public AccountEvent(int what, Object data) {
        super(what, data);
    }
}
