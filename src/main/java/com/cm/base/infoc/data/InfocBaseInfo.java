/*
 * Gathers device, app and session properties and packs them into one ContentValues under
 * underscore-prefixed column names. toContentValues builds this map on its first call by querying
 * each getter, then returns the same instance until clearCache is called. So values such as
 * language or timezone reflect the moment of the first build. getBaseProfileId and getTimestamp
 * are not part of the cached map and are read live on each call.
 */
package com.cm.base.infoc.data;

import android.content.ContentValues;
import android.content.Context;

import java.util.TimeZone;

import unnamed.AnalyticsSwitch;
import unnamed.DeviceUtils;
import com.cm.base.infoc.base.InfocReporter;

public class InfocBaseInfo {
    /**
     * Lazily built snapshot of all base columns; null means the next toContentValues call rebuilds
     * it.
     */
    private ContentValues cachedValues;

    private Context context;

    public InfocBaseInfo(Context context) {
        this.context = context;
    }

    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public String getBrand() {
        return DeviceUtils.getBrand();
    }

    private String channel;
    public String getChannel() {
        return channel;
    }

    public String getPackageName() {
        return this.context.getPackageName();
    }

    private String uid;
    public String getUid() {
        return uid;
    }

    /**
     * Read from the reporter singleton at call time rather than cached here.
     */
    public String getBaseProfileId() {
        return InfocReporter.getInstance().sessionId;
    }

    public String getXaid() {
        return DeviceUtils.getAndroidId(context);
    }

    public String getCmid() {
        // Always empty; it still fills the "_cmid" column.
        return "";
    }
    public String getSdkVersion() {
        return AnalyticsSwitch.getSdkVersion();
    }

    public short getMnc() {
        return DeviceUtils.getSimMnc(context);
    }

    public short getMcc() {
        return DeviceUtils.getSimMcc(context);
    }

    public String getOsVersion() {
        return DeviceUtils.getOsRelease();
    }

    /**
     * Constant 1, stored under "_os".
     */
    public byte getOs() {
        return 1;
    }

    public String getModel() {
        return DeviceUtils.getModel();
    }


    public String getLanguage() {
        return DeviceUtils.getLanguage(context);
    }

    public int getAppVersion() {
        return DeviceUtils.getAppVersionCode(context);
    }

    /**
     * Forces the next toContentValues call to query every getter again, e.g. after the language or
     * SIM changes.
     */
    public void clearCache() {
        cachedValues = null;
    }
    /**
     * Returns the shared cached instance, not a copy, so a caller that changes it alters what
     * later callers receive.
     */
    public ContentValues toContentValues() {
        if (cachedValues == null) {
            cachedValues = new ContentValues();
            cachedValues.put("_cmid", getCmid());
            cachedValues.put("_xaid", getXaid());
            cachedValues.put("_mcc", getMcc());
            cachedValues.put("_mnc", getMnc());
            cachedValues.put("_version_sdk", getSdkVersion());
            cachedValues.put("_version_app", getAppVersion());

            cachedValues.put("_channel", getChannel());
            cachedValues.put("_language", getLanguage());
            cachedValues.put("_brand", getBrand());
            cachedValues.put("_model", getModel());
            cachedValues.put("_timezone", getTimezone());
            cachedValues.put("_package", getPackageName());
            cachedValues.put("_osver", getOsVersion());
            cachedValues.put("_os", getOs());

            cachedValues.put("_api_level", getApiLevel());
            cachedValues.put("_uid", getUid());
        }
        return cachedValues;
    }

    /**
     * Narrowed to short for the "_api_level" column.
     */
    public short getApiLevel() {
        return (short) DeviceUtils.getSdkInt();
    }

    /**
     * Seconds since the epoch, truncated. For example, 1700000000999 ms gives 1700000000.
     */
    public int getTimestamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
