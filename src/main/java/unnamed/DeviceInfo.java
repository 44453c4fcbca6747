/*
 * Assembles device and app details for network requests. buildDeviceInfo starts from
 * NetworkHelper's base JSON and adds hardware, system and app fields under keys produced by
 * StringCipher. It finishes with an MD5 signature over the product id, the device id and the base
 * info's timestamp. The other helpers build small request strings or wrappers, map a network type
 * to a numeric code, and pick the device id according to ToggleState and the SDK's Android ID
 * switch.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.utils.HardwareUtils;
import com.obraren.tool.utils.HashUtil;
import com.obraren.tool.utils.SignUtil;
import com.obraren.toolutil.ToggleState;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {


    /**
     * The result is a plain concatenation of a cipher-produced prefix, param and value; nothing is
     * inserted between param and value.
     */
    public static String buildParam(String param, String value) {
        String encryptedParam;
        if(!ToggleState.isEnabled()){
            encryptedParam = StringCipher.encrypt("") ;
        }else{
            encryptedParam = StringCipher.encrypt("") ;
        }
        return encryptedParam + param + value;
    }

    /**
     * Nests the given object under a single cipher-produced key in a new object; if put throws
     * JSONException, the exception is printed and the returned object is empty.
     */
    public static JSONObject  wrapParams( JSONObject params){
        JSONObject param = new JSONObject();

        try {
            param.put(StringCipher.encrypt(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * When ToggleState is on, the hardware id is returned directly; otherwise the SDK's Android ID
     * switch yields an empty string, and only when that switch is off is the hardware id returned.
     */
    public static String getDeviceId(Context context) {
        if(ToggleState.isEnabled()){
            return HardwareUtils.getHardwareId(context);
        }else{
            if(SceneAdSdk.isDisableAndroidId()){
                return "";
            }
        }
        return HardwareUtils.getHardwareId(context);
    }

    /**
     * Asks the system LocationManager, fetched from the application context, whether one provider
     * is enabled; both the service name and the provider name come from StringCipher.
     */
    public static boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) AppCommonUtils.getApplication().getSystemService(StringCipher.encrypt(""));
        return locationManager.isProviderEnabled(StringCipher.encrypt(""));
    }

    /**
     * Maps a NetworkUtils type to a fixed code: ethernet 0, wifi 1, 5G 2, 4G 3, 3G 4, 2G 5,
     * unknown 6; any other constant keeps the default 7.
     */
    public static int networkTypeToCode(NetworkUtils.NetworkType type) {
        int networkType = 7;
        switch (type) {
            case NETWORK_ETHERNET:
                networkType = 0;
                break;
            case NETWORK_WIFI:
                networkType = 1;
                break;
            case NETWORK_5G:
                networkType = 2;
                break;
            case NETWORK_4G:
                networkType = 3;
                break;
            case NETWORK_3G:
                networkType = 4;
                break;
            case NETWORK_2G:
                networkType = 5;
                break;
            case NETWORK_UNKNOWN:
                networkType = 6;
                break;
            default:
                break;
        }

        return networkType;
    }
    public static JSONObject buildDeviceInfo( Context context) {
        JSONObject info = NetworkHelper.getBaseInfo(context);
        // With a null context the base info is returned without the added fields or the signature.
        if (context == null) {
            return info;
        }
        long timestamp;
        try {
            // The timestamp is read from the base info before any field is added and is later
            // signed; if the key is absent, optLong gives 0 and that 0 is what gets signed.
            timestamp = info.optLong(StringCipher.encrypt(""));
            // The Android ID is passed through SignUtil together with three cipher-produced
            // arguments, and the returned value is stored.
            info.put(StringCipher.encrypt(""), SignUtil.getInstance().sign(AndroidIdProvider.getAndroidId(context), StringCipher.encrypt(""), StringCipher.encrypt(""), StringCipher.encrypt("")));

            info.put(StringCipher.encrypt(""), RuntimeConfig.isCachedFlagOn());

            info.put(StringCipher.encrypt(""), AppUtils.getAppVersionCode());
            info.put(StringCipher.encrypt(""), Build.MODEL);
            info.put(StringCipher.encrypt(""), RuntimeConfig.getStoredValue());
            info.put(StringCipher.encrypt(""), HardwareUtils.getSimInfo(context));
            info.put(StringCipher.encrypt(""), Build.VERSION.SDK_INT);
            // These four fields are filled with the constant -1 rather than read from the device.
            info.put(StringCipher.encrypt(""), -1);
            info.put(StringCipher.encrypt(""), -1);
            info.put(StringCipher.encrypt(""), -1);
            info.put(StringCipher.encrypt(""), -1);
            info.put(StringCipher.encrypt(""), HardwareUtils.getMemoryInfo());
            info.put(StringCipher.encrypt(""), HardwareUtils.getStorageInfo());
            info.put(StringCipher.encrypt(""), Machine.getDisplay(context));
            info.put(StringCipher.encrypt(""), Machine.buildNetworkState(context));
            info.put(StringCipher.encrypt(""), Build.MANUFACTURER);
            info.put(StringCipher.encrypt(""), AdSettings.getInstance().getValue());
            info.put(StringCipher.encrypt(""), ResourceInfo.getInstance().getScreenInfo(AppCommonUtils.getApplication().getResources()));

            // The signature is the lower-cased MD5 of cipher-produced separators interleaved with
            // the product id, the device id and the timestamp; it does not cover the other fields
            // added above.
            String sign = HashUtil.md5(StringCipher.encrypt("")
                    + AppKeys.productId + StringCipher.encrypt("")
                    + getDeviceId(context) + StringCipher.encrypt("")
                    + timestamp + StringCipher.encrypt("")).toLowerCase();

            info.put(StringCipher.encrypt(""), sign);
        } catch (Exception e) {
            // Any failure stops adding fields at that point; fields already added stay, and the
            // object is still returned.
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Returns only the base info, with none of the fields or the signature that buildDeviceInfo
     * adds.
     */
    public static JSONObject getDeviceInfo(Context context) {
        return NetworkHelper.getBaseInfo(context) ;
    }


    /**
     * Joins productId directly followed by userId, then cipher-produced separators around three
     * values: 0 when closePrdCache is true and 1 otherwise, a literal "0", and the current time in
     * milliseconds.
     */
    public static String buildUrlParam(String userId, String productId, boolean closePrdCache){
       return productId + userId + StringCipher.encrypt("") + (closePrdCache ? 0 : 1) + StringCipher.encrypt("")
                + "0" + StringCipher.encrypt("") + System.currentTimeMillis();
    }
}
