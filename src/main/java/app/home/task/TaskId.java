/*
 * Enumerates the known task kinds, each with a numeric id and an icon drawable resource. UNKNOWN,
 * with id -1, is what TaskIdLookup.findTaskId returns when no id matches.
 */
package app.home.task;

import cn.torlador.idol.R;

public enum TaskId {
    BIND_PHONE(10, "BindPhone", R.drawable.task_icon_default),
    RANDOM_COINS(11, "RandomCoins", R.drawable.task_icon_default),
    STEP_DRAW_COINS(12, "StepDrawCoins", R.drawable.task_icon_default),
    SIGN_IN(13, "SignIn", R.drawable.task_icon_default),
    SHARE_TO_FRIEND(25, "ShareToFriend", R.drawable.task_icon_share),
    /**
     * Ids do not follow declaration order (25 comes before 23), so a lookup must scan by id value
     * rather than by ordinal.
     */
    INPUT_INVITE_CODE(23, "InputInviteCode", R.drawable.task_icon_input_code),
    INVITE_FRIEND(24, "InviteFriend", R.drawable.task_icon_invite),
    VIDEO_AD(26, "VideoAd", R.drawable.task_icon_video),
    LOOK(33, "Look", R.drawable.task_icon_look),
    GAMEWALL(35, "GameWall", R.drawable.task_icon_gamewall),
    WECHAT_MINI(36, "WechatMini", R.drawable.task_icon_wechat_mini),
    H5_GAME(37, "Doudizhu", R.drawable.task_icon_h5_game),
    UNKNOWN(-1, "Unknown", R.drawable.task_icon_default);

    /**
     * findTaskId matches on this value. Ids must stay unique, or the first declared constant wins
     * the lookup.
     */
    public final int id;

    public final int iconRes;

    TaskId(int id, String desc, int iconRes) {
        this.id = id;
        this.iconRes = iconRes;
    }
}
