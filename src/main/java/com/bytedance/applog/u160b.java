package com.bytedance.applog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class u160b extends ConfigHandler {
    public Context τ;

    public u160b(Context context) {
        super(true, false);
        this.τ = context;
    }

    @Override
    public boolean handle(JSONObject json) throws JSONException {
        String pkgName = τ.getPackageName();
        try {
            PackageManager packageManager = τ.getPackageManager();
            ApplicationInfo appinfo = packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            Bundle metaData = appinfo.metaData;
            if (metaData != null) {
                String appkeyKey = "UMENG_APPKEY";
                if (!TextUtils.isEmpty(appkeyKey)) {
                    String appkey = metaData.getString(appkeyKey);
                    // A missing entry yields null, and put with null removes any existing
                    // "appkey".
                    json.put("appkey", appkey);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
