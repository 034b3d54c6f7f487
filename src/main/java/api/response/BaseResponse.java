/*
 * Base for Gson-mapped API replies, where each reply carries a resp_common block whose status and
 * exemsg fields decide success.
 */
package api.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    public static class CommonResp {
        @SerializedName("status")
        public int status;
        @SerializedName("exemsg")
        public String excMsg;
    }

    @SerializedName("resp_common")
    public CommonResp respCommon;

    /**
     * Success needs status 0 and a null or empty exemsg; respCommon must be non-null here.
     */
    public boolean isSuccessful() {
        return respCommon.status == 0 && TextUtils.isEmpty(respCommon.excMsg);
    }

    public CommonResp getRespCommon() {
        return respCommon;
    }

    public void setRespCommon(CommonResp respCommon) {
        this.respCommon = respCommon;
    }
}
