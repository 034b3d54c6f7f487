package api.response;

import com.google.gson.annotations.SerializedName;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;

/**
 * The classify tabs answer: resp_common and the tabs.
 */
public class GameResponse extends BaseResponse {
    @SerializedName("data")
    public CmGameClassifyTabsInfo data;
}
