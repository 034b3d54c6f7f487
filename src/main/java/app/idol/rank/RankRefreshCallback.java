package app.idol.rank;

import app.api.DataCallback;
import app.idol.detail.dialog.AutoCloseDialog;
import app.util.ApiRequest;
import app.util.SessionState;

import cn.torlador.idol.MainActivity;
import cn.torlador.idol.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import e.l.a.a;

public final class RankRefreshCallback extends DataCallback {
    public final IdolRankFragment fragment;

    public RankRefreshCallback(IdolRankFragment fragment, String str) {
        super(str);
        this.fragment = fragment;
    }

    @Override
    public void onData(Object data) {
        // Null data raises NullPointerException through `throw null`.
        if(data == null) {
            e.l.b.d_2.a("data");
            throw null;
        } else {
            MainActivity hostActivity = IdolRankFragment.getHostActivity(this.fragment);
            // Without a host activity, neither the dialog nor the user info request happens.
            if(hostActivity != null) {
                AutoCloseDialog autoCloseDialog = new AutoCloseDialog(hostActivity);
                final class AutoRefreshAction extends e.l.b.e_2 implements a<e.g_2> {
                    public AutoRefreshAction() {
                        super(0);
                    }

                    public Object a() {
                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) RankRefreshCallback.this.fragment._$_findCachedViewById(R.id.refreshLayout);
                        if(smartRefreshLayout != null) {
                            // start the refresh later when the layout is not attached to a handler yet
                            int delay = smartRefreshLayout.getHandler() == null ? 400 : 0;
                            int spinner = smartRefreshLayout.f;
                            float ratio = (smartRefreshLayout.n0 / 2.0f) + 0.5f;
                            int height = smartRefreshLayout.h0;
                            // This reduces to ratio whenever height is non-zero. A zero height
                            // gives 0 instead of dividing by zero.
                            float dragRate = ratio * height * 1.0f / (height == 0 ? 1 : height);
                            // The refresh starts only from the None state when the check passes,
                            // so a second close does not restart it.
                            if (smartRefreshLayout.w0 == c.n.a.a.g.b_2.None && smartRefreshLayout.b(smartRefreshLayout.A)) {
                                c.n.a.a.e_2 refreshRunnable = new c.n.a.a.e_2(smartRefreshLayout, dragRate, spinner, false);
                                smartRefreshLayout.setViceState(c.n.a.a.g.b_2.Refreshing);
                                if (delay > 0) {
                                    smartRefreshLayout.postDelayed(refreshRunnable, delay);
                                } else {
                                    refreshRunnable.run();
                                }
                            }
                        }
                        return e.g_2.a;
                    }
                }
                autoCloseDialog.closeAction = new AutoRefreshAction();
                autoCloseDialog.show();
                IdolRankFragment fragment = this.fragment;
                // This is sent right after the dialog is shown and does not wait for the close
                // action.
                ApiRequest.getUserInfo(fragment.idolService, SessionState.getTokenText(), null, 2, null).enqueue(new UserInfoParseCallback(fragment, "UserInfo"));
            }
        }
    }
}
