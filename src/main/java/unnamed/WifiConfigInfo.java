/*
 * fastjson maps the JSON keys wifiPwd and wifiBssid onto these two fields.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class WifiConfigInfo {

    @JSONField(name = "wifiPwd")
    public String password;
    @JSONField(name = "wifiBssid")
    public String bssid;
}
