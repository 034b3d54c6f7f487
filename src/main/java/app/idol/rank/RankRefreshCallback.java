/*
 * Reacts to a response by showing a countdown dialog whose close action starts an automatic
 * refresh of the fragment's refresh layout. It then requests fresh user info, which
 * UserInfoParseCallback handles. The response itself is not read beyond the null check. Nothing
 * happens when the fragment has no host activity.
 */
package app.idol.rank;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.api.DataCallback;
import app.idol.search.dialog.CloseCountdownDialog;
import app.util.ApiRequest;
import app.util.SessionState;

import cn.torlador.idol.MainActivity;
import cn.torlador.idol.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.jvm.functions.Function0;

public final class RankRefreshCallback extends DataCallback {
    public final IdolRankFragment fragment;

    public RankRefreshCallback(IdolRankFragment fragment, String str) {
        super(str);
        this.fragment = fragment;
    }

    @Override
    public void onData(Object data) {
        if(data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        } else {
            MainActivity hostActivity = IdolRankFragment.access$getHostActivity$p(this.fragment);
            if(hostActivity != null) {
                CloseCountdownDialog autoCloseDialog = new CloseCountdownDialog(hostActivity);
                final class AutoRefreshAction extends Lambda<Unit> implements Function0<Unit> {
                    public AutoRefreshAction() {
                        super(0);
                    }

                    public Unit invoke() {
                        // The layout is looked up when the close action runs, not when the dialog
                        // opens, and a missing view simply skips the refresh.
                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) RankRefreshCallback.this.fragment.findCachedView(R.id.refreshLayout);
                        if(smartRefreshLayout != null) {
                            smartRefreshLayout.autoRefresh();
                        }
                        return Unit.INSTANCE;
                    }
                }
                autoCloseDialog.closeAction = new AutoRefreshAction();
                autoCloseDialog.show();
                IdolRankFragment fragment = this.fragment;
                // The user info request is queued right after the dialog appears and does not wait
                // for it to close.
                ApiRequest.getUserInfo(fragment.userApi, SessionState.getTokenText()).enqueue(new UserInfoParseCallback(fragment, "UserInfo"));
            }
        }
    }
}
