/*
 * Gson response wrapper whose JSON data object is exposed as CmGameSdkInfo through getSdkInfo.
 */
package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.annotations.SerializedName;

public class SdkInfoResponse extends BaseBean {

    @SerializedName("data")
    private CmGameSdkInfo sdkInfo;

    public CmGameSdkInfo getSdkInfo() {
        return sdkInfo;
    }
}
