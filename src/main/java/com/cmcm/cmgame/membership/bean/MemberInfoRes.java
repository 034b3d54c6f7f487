package com.cmcm.cmgame.membership.bean;

import com.cmcm.cmgame.bean.CommonRes;
import com.google.gson.annotations.SerializedName;

/**
 * The member info answer: vip state, first-time flag, level and deadline, tool benefits.
 */
public class MemberInfoRes {
    @SerializedName("resp_common")
    private CommonRes respCommon;
    @SerializedName("is_vip")
    private boolean vip;
    @SerializedName("is_first")
    private boolean first;
    @SerializedName("base")
    private Base base = new Base();
    @SerializedName("tool_benefits")
    private Benefit[] toolBenefits;

    public static class Base {
        @SerializedName("level")
        private int level;
        @SerializedName("deadline")
        private long deadline;

        public int getLevel() {
            return level;
        }

        public long getDeadline() {
            return deadline;
        }
    }

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isFirst() {
        return first;
    }

    public Base getBase() {
        return base;
    }

    public Benefit[] getToolBenefits() {
        return toolBenefits;
    }
}
