/*
 * A config step that copies a string from the app's manifest meta-data into the given JSON under
 * "appkey" and always returns true.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppKeyProvider extends ConfigHandler {
    public Context context;

    public AppKeyProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean handle(JSONObject json) throws JSONException {
        String pkgName = context.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_META_DATA is required for appinfo.metaData to be filled. Without it the Bundle
            // is null.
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
            // When the package lookup fails, the trace is printed and json is left unchanged, yet
            // handle still returns true.
            e.printStackTrace();
        }
        return true;
    }
}
