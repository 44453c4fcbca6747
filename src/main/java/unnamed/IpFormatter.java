package unnamed;

/**
 * IPv4 addresses as Android's WifiInfo gives them: an int in little-endian byte order.
 */
public class IpFormatter {

    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
