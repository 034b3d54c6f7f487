package api.response;

import com.google.gson.annotations.SerializedName;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;

/**
 * The related games answer: resp_common and the games recommended.
 */
public class GameRankResponse extends BaseResponse {
    @SerializedName("data")
    public java.util.List<CmRelatedGameBean> data;
}
