/*
 * Gson response wrapper whose JSON "data" field deserializes into the classify-tabs info object,
 * read through its getter.
 */
package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.google.gson.annotations.SerializedName;

public class ClassifyTabsResponse extends BaseBean {
    @SerializedName("data")
    private CmGameClassifyTabsInfo classifyTabsInfo;

    public CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }
}
