/*
 * Plain data holder for one WeChat login: WeixinLoginHelper fills the platform fields from the
 * share SDK's result map, and WeixinLoginCache stores the bean as fastjson JSON and passes
 * serveAccessToken to NetworkHelper. Fields are public so fastjson can read and write them
 * directly, and serveAccessToken travels under the JSON key token.
 */
package com.obraren.business.account;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

/**
 * Keep stops code shrinking from removing or renaming this class, so the field names in stored
 * JSON stay stable.
 */
@Keep
public class WeixinLoginBean {


    /** openid */
    public String openid;


    /**
     * Filled from its own key in the platform data map, separately from openid.
     */
    public String uid;

    /** 3方平台的 accesstoken */
    public String accessToken;

    /** 3方平台的 refreshtoken */
    public String refreshToken;

    /** token过期时间 */
    public String expiration;

    /** 微信用户昵称 */
    public String name;

    /** 微信用户性别 */
    public String gender;

    /** 微信用户头像链接 */
    public String iconUrl;

    /** 微信用户所在城市 */
    public String city;

    /** 微信用户所在省份 */
    public String prvinice;

    /** 微信用户所在国家 */
    public String country;


    /** 服务器accesstoken */
    @JSONField(name = "token")
    public String serveAccessToken;


    /**
     * Builds a text dump by putting a label from StringCipher.encrypt2 before each field value and
     * a quote after it; null fields appear as null.
     */
    @Override
    public String toString() {
        return StringCipher.encrypt2("") +
                openid + '\'' +
                StringCipher.encrypt2("") + uid + '\'' +
                StringCipher.encrypt2("") + accessToken + '\'' +
                StringCipher.encrypt2("") + refreshToken + '\'' +
                StringCipher.encrypt2("") + expiration + '\'' +
                StringCipher.encrypt2("") + name + '\'' +
                StringCipher.encrypt2("") + gender + '\'' +
                StringCipher.encrypt2("") + iconUrl + '\'' +
                StringCipher.encrypt2("") + city + '\'' +
                StringCipher.encrypt2("") + prvinice + '\'' +
                StringCipher.encrypt2("") + country + '\'' +
                StringCipher.encrypt2("") +
                serveAccessToken + '\'' +
                '}';
    }
}
