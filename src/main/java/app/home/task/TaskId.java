package app.home.task;

/**
 * Each id must stay unique, since findTaskId returns the first match. Several constants share one
 * icon resource.
 */
public enum TaskId {
    BIND_PHONE(10, "BindPhone", 2131165512),
    RANDOM_COINS(11, "RandomCoins", 2131165512),
    STEP_DRAW_COINS(12, "StepDrawCoins", 2131165512),
    SIGN_IN(13, "SignIn", 2131165512),
    SHARE_TO_FRIEND(25, "ShareToFriend", 2131165771),
    INPUT_INVITE_CODE(23, "InputInviteCode", 2131165769),
    INVITE_FRIEND(24, "InviteFriend", 2131165770),
    VIDEO_AD(26, "VideoAd", 2131165772),
    LOOK(33, "Look", 2131165555),
    GAMEWALL(35, "GameWall", 2131165553),
    WECHAT_MINI(36, "WechatMini", 2131165557),
    H5_GAME(37, "Doudizhu", 2131165554),
    /**
     * TaskIdLookup.findTaskId returns this for any id that no other constant carries.
     */
    UNKNOWN(-1, "Unknown", 2131165512);

    public final int id;

    public final int iconRes;

    /**
     * desc is accepted but not stored; only id and iconRes are kept.
     */
    TaskId(int id, String desc, int iconRes) {
        this.id = id;
        this.iconRes = iconRes;
    }
}
