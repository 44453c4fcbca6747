/*
 * Adds a sig_hash field to each record. handle looks up this app's own package with the platform's
 * signatures flag, hashes the first signature's bytes through HashUtils and puts the result into
 * the JSON.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get signature hash of the app (sig_hash).
 */
public class SignatureHashProvider extends ConfigHandler {
    public final Context context;

    public SignatureHashProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean handle(JSONObject recordJson) throws JSONException {
        PackageInfo packageInfo;
        PackageManager manager = this.context.getPackageManager();
        String str = null;
        try {
            packageInfo = manager.getPackageInfo(this.context.getPackageName(), 64);
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.logError("U SHALL NOT PASS!", e);
            packageInfo = null;
        }
        // Missing package info, a null or empty signature array, or a null first signature all
        // leave str null, so the field is left out.
        if (!(packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length <= 0)) {
            Signature signature = packageInfo.signatures[0];
            if (signature != null) {
                str = HashUtils.hash(signature.toByteArray());
            }
        }
        if (str != null) {
            recordJson.put("sig_hash", str);
        }
        // Returns true even when no hash was added.
        return true;
    }
}
