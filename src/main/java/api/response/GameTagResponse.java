package api.response;

import com.google.gson.annotations.SerializedName;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;

/**
 * The game info answer: resp_common and the game list with its ad ids.
 */
public class GameTagResponse extends BaseResponse {
    @SerializedName("data")
    public CmGameSdkInfo data;
}
