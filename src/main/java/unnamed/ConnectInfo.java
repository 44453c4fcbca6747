/*
 * Fastjson-mapped holder that pairs a connection error code with its WifiConfig.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ConnectInfo {

    @JSONField(name = "connectionErrorCode")
    public String connectionErrorCode;

    @JSONField(name = "connectBean")
    public WifiConfig connectBean;
}
