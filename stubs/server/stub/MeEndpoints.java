// Part of the backend stand-in (see StubServer): the Me tab's endpoints on State's users. A friend's invitation
// code, entered once per user, links the two users and gives each the invitation award.
package stub;

public final class MeEndpoints {
    /** Coins each side gets for an accepted invitation code. */
    public static final int INVITE_AWARD = 100;

    private MeEndpoints() {
    }

    static void register(StubServer s) {
        s.on("api/user/shareaward", r -> {
            State.User u = State.user(r.header("Authorization"));
            if (u == null) return State.fail(1001, "未登录");
            String code = r.param("invitation_code");
            State.User inviter = null;
            for (State.User each : State.users.values()) {
                if (each.invitationCode.equalsIgnoreCase(code == null ? "" : code)) inviter = each;
            }
            if (inviter == null) return State.fail(2001, "邀请码不存在");
            if (inviter == u) return State.fail(2002, "不能填写自己的邀请码");
            if (u.inviterId != 0) return State.fail(2003, "已填写过邀请码");
            u.inviterId = inviter.id;
            u.coins += INVITE_AWARD;
            inviter.coins += INVITE_AWARD;
            return State.ok(u.json());
        });
    }
}
