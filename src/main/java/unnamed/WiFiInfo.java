package unnamed;

/**
 * 列表中的一个热点：扫描到的网络，以及已知的密码（没有时为 null）
 */
public class WiFiInfo {

    private final WifiNetwork detail;

    private final String password;

    public WiFiInfo(WifiNetwork detail, String password) {
        this.detail = detail;
        this.password = password;
    }

    public WifiNetwork getDetail() {
        return detail;
    }

    public String getPassword() {
        return password;
    }
}
