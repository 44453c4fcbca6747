/*
 * Wi-Fi connection settings bound to JSON by fastjson through the JSONField names. The timeout
 * defaults to 30 * 1000 = 30000 ms when the JSON leaves it out.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import com.obraren.app.StringCipher;

public class WifiConfig {

    //wifi名称
    @JSONField(name = "SSID")
    public String ssid;
    //联网需要的mac地址
    @JSONField(name = "BSSID")
    public String bssid;
    //联网超时时间
    @JSONField(name = "timeOutMillis")
    public long timeoutMillis = 30 * 1000;
    //wifi密码
    @JSONField(name = "password")
    public String password;

    @Override
    public String toString() {
        // Each label comes from StringCipher.encrypt and is followed by a field value, with a
        // closing quote after each string field. A null field prints as null.
        return StringCipher.encrypt("") + ssid + '\'' +
                StringCipher.encrypt("") + bssid + '\'' +
                StringCipher.encrypt("") + password + '\'' +
                StringCipher.encrypt("") + timeoutMillis +
                '}';
    }

}
