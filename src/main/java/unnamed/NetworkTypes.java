/*
 * Maps the connection type reported by NetworkUtils to a fixed StringCipher string. The context
 * argument is not used.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.app.StringCipher;

public class NetworkTypes {

    public static String getNetworkTypeName(Context context) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType){
            case NETWORK_ETHERNET:
                return StringCipher.encrypt("");
            case NETWORK_WIFI:
                return StringCipher.encrypt("");
            case NETWORK_4G:
                return StringCipher.encrypt("");
            case NETWORK_3G:
                return StringCipher.encrypt("");
            case NETWORK_2G:
                return StringCipher.encrypt("");
            case NETWORK_UNKNOWN:
                return StringCipher.encrypt("");
            case NETWORK_NO:
                return StringCipher.encrypt("");
            // Any type not listed above gets its own fallback string.
            default:
                return StringCipher.encrypt("");
        }
    }

}
