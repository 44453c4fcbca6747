/*
 * Process-wide holder for the current WeChat login: the bean stays in memory once read or saved
 * and persists as JSON in MmkvStore, and saving also hands the server token to NetworkHelper.
 */
package com.obraren.business.account;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.tool.network.NetworkHelper;

import unnamed.MmkvStore;

public class WeixinLoginCache {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile WeixinLoginCache sInstance;
    private WeixinLoginBean loginBean;

    public static WeixinLoginCache getInstance() {
        if (sInstance == null) {
            synchronized (WeixinLoginCache.class) {
                if (sInstance == null) {
                    sInstance = new WeixinLoginCache();
                }
            }
        }
        return sInstance;
    }

    public WeixinLoginBean getLoginBean() {
        if (loginBean != null) {
            return loginBean;
        }
        // Only reached when nothing is in memory; with no stored entry the default null makes
        // fastjson return null, so the next call reads storage again.
        String loginStr = MmkvStore.getInstance().getString(StringCipher.encrypt2(""), null);
        loginBean = JSON.parseObject(loginStr, WeixinLoginBean.class);
        return loginBean;
    }

    public void saveLoginBean(WeixinLoginBean loginBean) {
        // A null bean is ignored, so the previous login stays in memory and in storage.
        if (loginBean == null) {
            return;
        }
        this.loginBean = loginBean;
        NetworkHelper.setToken(loginBean.serveAccessToken);
        String jsonString = JSON.toJSON(loginBean).toString();
        MmkvStore.getInstance().putString(StringCipher.encrypt2(""), jsonString);
    }
}
