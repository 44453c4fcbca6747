/*
 * Reports one dex-loading step as a "loadDex" analytics event through SensorsDataAPI, carrying the
 * step number, message and success flag.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class DexLoadTracker {

    public static void trackDexLoad(boolean isLoad, int stat,String error, boolean isSuccess){
        // When isLoad is false nothing is sent; any failure while building or tracking the event
        // is printed and swallowed.
        if(!isLoad){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("step", stat);
            jsonObject.put("message", error);
            jsonObject.put("succeed", isSuccess);
            SensorsDataAPI.sharedInstance().track("loadDex", jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
