/*
 * Membership callback that posts each result onto the classify view's thread. Only the first
 * change from non-VIP to VIP sets classifyView.isVip and calls refreshData; a later non-VIP result
 * leaves the flag set.
 */
package app.dorbelix;

import com.cmcm.cmgame.GameInfoClassifyView;

import app.dorbelix.log.sdk.LogUtils;
import c.e.a.membership.ui.MembershipCallbackAdapter;

/**
 * vip状态监听
 */
public class VipStatusCallback extends MembershipCallbackAdapter {

    public final GameInfoClassifyView classifyView;

    public VipStatusCallback(GameInfoClassifyView classifyView) {
        this.classifyView = classifyView;
    }

    @Override
    public void onMembershipResult(final boolean isVip, boolean isNewUser, int vipLevel, long vipExpireTimestamp) {
        classifyView.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.logger.debug("gamesdk_classify", "addMemberInfoCallback onVipStatusChange Vip:" + isVip);
                if (!classifyView.isVip && isVip) {
                    // 刷新
                    classifyView.isVip = true;
                    GameInfoClassifyView.refreshData(classifyView);
                }
            }
        });
    }

}
