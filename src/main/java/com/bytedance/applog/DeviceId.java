/*
 * Supplies a persistent random id: the provider reads "cdid" from the SharedPreferences passed as
 * args[0], and creates and stores a UUID on first use.
 */
package com.bytedance.applog;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceId {

    public static ArgsFunction<String> cdidProvider = new ArgsFunction<String>() {
        @Override
        public String apply(Object[] args) {
            final SharedPreferences sp = (SharedPreferences) args[0];
            String cdid = sp.getString("cdid", "");
            // Both an empty and a missing value trigger generation, so later calls return the
            // stored id.
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                PathHelper.putString(sp, "cdid", cdid);
            }
            return cdid;
        }
    };
}
