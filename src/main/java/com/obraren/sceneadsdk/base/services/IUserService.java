/*
 * User service giving the login result, the application context and getUserInfoCTime; the default
 * returns null and 0.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

/**
 * 用户服务
 */
public interface IUserService {

    WxUserLoginResult getWxUserInfo();

    Context getApplicationContext();

    long getUserInfoCTime();
}
