/*
 * Holds the campaign user id, app key and secret key in static fields backed by LocalStore, so
 * each value survives a restart. Setters write both the field and storage, while getters read
 * storage only when the field is empty and then cache what they read.
 */
package com.syrivio.core;

import android.text.TextUtils;

public class CampaignStore {

    /**
     * These keys name the LocalStore entries, so changing one makes values saved under the old key
     * unreadable.
     */
    private static String SP_KEY_APP_KEY = "bx_campaign_app_key";
    private static String SP_KEY_SECRET_KEY = "bx_campaign_secret_key";

    private static String SP_KEY_USER_ID = "bx_campaign_user_id";
    public static String userId;
    public static String appKey;
    public static String secretKey;

    /**
     * An empty or null cached id triggers a LocalStore read, and if storage also holds nothing the
     * field stays empty and the next call reads again.
     */
    public static String getUserId() {

        if (TextUtils.isEmpty(userId)) {
            userId = LocalStore.getInstance(SyriVio.getContext()).getString(SP_KEY_USER_ID);
        }

        return userId;
    }

    public static void setUserId(String userId) {
        CampaignStore.userId = userId;
        LocalStore.getInstance(SyriVio.getContext()).putString(SP_KEY_USER_ID, userId);
    }

    public static void setAppKey(String appKey) {
        CampaignStore.appKey = appKey;
        LocalStore.getInstance(SyriVio.getContext()).putString(SP_KEY_APP_KEY, appKey);
    }

    public static void setSecretKey(String secretKey) {
        CampaignStore.secretKey = secretKey;
        LocalStore.getInstance(SyriVio.getContext()).putString(SP_KEY_SECRET_KEY, secretKey);
    }

    public static String getSecretKey() {

        if (TextUtils.isEmpty(secretKey)) {
            secretKey = LocalStore.getInstance(SyriVio.getContext()).getString(SP_KEY_SECRET_KEY);
        }

        return secretKey;
    }

    public static String getAppKey() {

        if (TextUtils.isEmpty(appKey)) {
            appKey = LocalStore.getInstance(SyriVio.getContext()).getString(SP_KEY_APP_KEY);
        }

        return appKey;
    }

}
