/*
 * Holds one Wi-Fi network's fields for fastjson serialization and derives a signal-strength band
 * from level.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.app.StringCipher;
import com.obraren.business.wifi.SignalStrength;

public class WifiNetwork {
    @JSONField(name = "capabilities")
    public String capabilities;

    @JSONField(name = "SSID")
    public String ssid;

    @JSONField(name = "BSSID")
    public String bssid;

    /**
     * Writing this public field directly leaves signalStrength unchanged; only setLevel keeps the
     * two in step.
     */
    @JSONField(name = "level")
    public int level;

    @JSONField(name = "connected")
    public boolean connected;

    @JSONField(name = "open")
    public boolean open;

    @JSONField(name = "saved")
    public boolean saved;

    // 强度
    private SignalStrength signalStrength;

    public int frequency;

    /**
     * Bands: above -50 up to 0 is STRONG, above -70 up to -50 is STRONGER, and above -80 up to -70
     * is WEAKER. Anything else, including positive values and -80 or below, is WEAK. For example,
     * -65 gives STRONGER and -80 gives WEAK.
     */
    public void setLevel(int level) {
        this.level = level;
        if (level > -50 && level <= 0) {
            this.signalStrength = SignalStrength.STRONG;
        } else if (level > -70 && level <= -50) {
            this.signalStrength = SignalStrength.STRONGER;
        } else if (level > -80 && level <= -70) {
            this.signalStrength = SignalStrength.WEAKER;
        } else {
            this.signalStrength = SignalStrength.WEAK;
        }
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    @Override
    public String toString() {
        // signalStrength has no getter in this class, so this text is the only place it is shown.
        return StringCipher.encrypt("") + ssid + '\'' +
                StringCipher.encrypt("") + bssid + '\'' +
                StringCipher.encrypt("") + capabilities + '\'' +
                StringCipher.encrypt("") + level +
                StringCipher.encrypt("") + connected +
                StringCipher.encrypt("") + open +
                StringCipher.encrypt("") + saved +
                StringCipher.encrypt("") + frequency +
                StringCipher.encrypt("") + signalStrength +
                '}';
    }
}
