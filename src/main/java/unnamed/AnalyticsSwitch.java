/*
 * Static settings read by the infoc reporter. init must run first: until then the server address
 * and base info are null, and getExtraValues returns an empty ContentValues. The singleton
 * instance only serves refresh and getExtraValues, and both work on the same static base info.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.cm.base.infoc.data.InfocBaseInfo;

import java.util.Calendar;

/**
 * Settings of the infoc reporter: on/off (on by default), server address ("scheme://host"), the
 * device fields sent with each event, the network it uploads on and how long cached packets live.
 */
public final class AnalyticsSwitch {

    public enum NetworkMode {
        All,
        ONLY_WIFI
    }

    private static final String SDK_VERSION = "1.0.0";
    private static final AnalyticsSwitch instance = new AnalyticsSwitch();
    /**
     * No method in this class assigns it, so it stays true.
     */
    private static volatile boolean enabled = true;
    private static volatile String serverAddress;
    private static volatile InfocBaseInfo baseInfo;

    private AnalyticsSwitch() {
    }

    public static void init(Context context, String address) {
        // Uses the application context, whichever context the caller passes.
        baseInfo = new InfocBaseInfo(context.getApplicationContext());
        serverAddress = address;
    }

    public static AnalyticsSwitch getInstance() {
        return instance;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getServerAddress() {
        return serverAddress;
    }

    public static InfocBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public static NetworkMode getMode() {
        return NetworkMode.All;
    }

    /** Cached packets are kept this many retention units. */
    public static int getRetentionDays() {
        // With the unit below, CacheStore.isExpired moves the clock back 7 days of the year, so a
        // cached file last written more than a week ago counts as expired.
        return 7;
    }

    /** The Calendar field of the retention period. */
    public static int getRetentionUnit() {
        return Calendar.DAY_OF_YEAR;
    }

    /** Reads the device fields again (language, SIM...) at the next getExtraValues. */
    public void refresh() {
        if (baseInfo != null) {
            baseInfo.clearCache();
        }
    }

    /** The device fields that go into the common fields of every event. */
    public ContentValues getExtraValues() {
        return baseInfo != null ? baseInfo.toContentValues() : new ContentValues();
    }
}
