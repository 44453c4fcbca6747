/*
 * Builds the JSON body of common request fields by filling the inherited json object with app,
 * device, version, account and request-tracking values from SdkConfig2, DeviceUtils, PackageUtils
 * and AccountManager2, then serialising it. Each toJsonString call writes the same keys again,
 * with a fresh request id and echo timestamp.
 */
package unnamed;

import android.content.Context;

import com.cmcm.cmgame.utils.DeviceUtils;
import com.cmcm.cmgame.utils.PackageUtils;
import com.cmcm.cmgame.utils.SdkConfig2;

import java.util.Random;

public class CommonParams extends BaseJsonParams {
    /**
     * Joins the millisecond clock and a non-negative random int, both in hex, with a dash; for
     * example, millis 4096 and random 255 give "1000-ff".
     */
    private String generateRequestId() {
        return Long.toHexString(System.currentTimeMillis())
                + "-" + Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
    }

    @Override
    public String toJsonString() {
        Context context = SdkConfig2.getContext();
        //appId
        json.addProperty("app_id", SdkConfig2.getAppId());
        //设备id
        json.addProperty("device_id", DeviceUtils.getDeviceId(context));
        //版本号
        json.addProperty("client_ver", Integer.toString(PackageUtils.getVersionCode(context)));
        //渠道
        json.addProperty("client_cn", "");
        json.addProperty("client_iid", SdkConfig2.getClientIid());
        //用户token
        json.addProperty("token", AccountManager2.getInstance().getToken2());
        //用户id
        json.addProperty("uid", Long.toString(SdkConfig2.getUid()));
        json.addProperty("restore_payload", AccountManager2.getInstance().getRestorePayLoad2());
        // Seconds since the epoch, from integer division of the millisecond clock.
        json.addProperty("echo_token", Long.toString(System.currentTimeMillis() / 1000));
        json.addProperty("access_key", "YOUR_ACCESS_KEY");
        json.addProperty("request_id", generateRequestId());

        return json.toString();
    }
}
