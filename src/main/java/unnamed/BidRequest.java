/*
 * Holds one bid request as plain public fields that fastjson turns into JSON. Each @JSONField sets
 * the short wire key used in place of the Java name. The root carries an id, an auction type and a
 * list of impressions, plus the device, app and user the request is about. Each nested static
 * class becomes its own JSON object, so imps is written as an array of Imp objects, and banner,
 * device, app, user and ext are written as nested objects.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "at")
    public int auctionType;
    @JSONField(name = "imp")
    public List<Imp> imps;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "app")
    public App app;

    @JSONField(name = "user")
    public User user;

    public static class Imp {
        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "placement_id")
        public String placementId;

        /**
         * The floor price is a String, so it is written as a JSON string rather than a number, and
         * its currency goes separately in bidfloorcur.
         */
        @JSONField(name = "bidfloor")
        public String bidFloor;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;


        /**
         * Left null, the banner key is omitted, because fastjson skips null fields by default.
         */
        @JSONField(name = "banner")
        public Banner banner;

        public static class Banner {
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
        }
    }

    public static class User {
        @JSONField(name = "buyeruid")
        public String buyerUid;
    }


    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "os")
        @Nullable
        public String os = StringCipher.encrypt("");
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        public int connectionType;

        @JSONField(name = "devicetype")
        public int deviceType;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "language")
        @Nullable
        public String language;

        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "mccmnc")
        @Nullable
        public String mccmnc;

        @JSONField(name = "ifa")
        public String ifa;

        /**
         * The hashed identifiers are only carried here as strings, in SHA-1 and MD5 forms; the
         * caller must supply them already hashed.
         */
        @JSONField(name = "Dpidsha1")
        public String dpidSha1;

        @JSONField(name = "didsha1")
        public String didSha1;

        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        @JSONField(name = "didmd5")
        public String didMd5;

        @JSONField(name = "ipv6")
        public String ipv6;

    }

    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "ver")
        public String version;

        /**
         * Nullable; when null, the ext key is left out of the app object.
         */
        @JSONField(name = "ext")
        @Nullable
        public AppExt ext;

        public static class AppExt {
            public int extValue;
        }
    }
}
