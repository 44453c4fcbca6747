/*
 * onFinish is the only callback, and it carries whether the user was treated as new.
 */
package com.obraren.business.service.newuser;

/**
 * 描述：新手流程（壁纸、插屏、加速页）结束的回调
 */
public interface INewUserListener {

    void onFinish(boolean isNewUser);
}
