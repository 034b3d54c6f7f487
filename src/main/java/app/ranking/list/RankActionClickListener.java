package app.ranking.list;

import android.view.View;

import app.idol.detail.IdolInfoData;
import app.util.SessionState;

import e.g_2;

/**
 * Click handler for header views, with action codes set in RankingAdapter's header binding. Any
 * code outside 0 to 9 throws NullPointerException on click.
 */
public final class RankActionClickListener implements View.OnClickListener {
    public RankActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Codes 0 and 1 read SessionState.meta at click time, not at bind time. They do
                // nothing while meta or its idolId is null.
                IdolInfoData idolInfoData = SessionState.meta;
                if (idolInfoData != null) {
                    String idolId = idolInfoData.idolId;
                    if (idolId != null) {
                        e.l.a.b_2<? super String, g_2> userCallback = ((RankingAdapter) target).onUserClick;
                        if (userCallback != null) {
                            userCallback.a(idolId);
                        }
                    }
                }
                return;
            }

            case 1: {
                IdolInfoData idolInfoData = SessionState.meta;
                if (idolInfoData != null) {
                    String idolId = idolInfoData.idolId;
                    if (idolId != null) {
                        e.l.a.b_2<? super String, g_2> itemCallback = ((RankingAdapter) target).onItemClick;
                        if (itemCallback != null) {
                            itemCallback.a(idolId);
                        }
                    }
                }
                return;
            }

            // Codes 2 and 9 call their callbacks with no argument.
            case 2: {
                e.l.a.a<g_2> benefitCallback = ((RankingAdapter) target).onBenefitClick;
                if (benefitCallback != null) {
                    benefitCallback.a();
                }
                return;
            }

            case 3: {
                // Codes 3 to 8 read entries 0, 1 and 2 at click time, so the list must still hold
                // three entries when the click arrives.
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                e.l.a.b_2<? super String, g_2> itemCallback = rankingAdapter.onItemClick;
                if (itemCallback != null) {
                    itemCallback.a(rankingAdapter.items.get(0).id);
                }
                return;
            }

            case 4: {
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                e.l.a.b_2<? super String, g_2> itemCallback = rankingAdapter.onItemClick;
                if (itemCallback != null) {
                    itemCallback.a(rankingAdapter.items.get(1).id);
                }
                return;
            }

            case 5: {
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                e.l.a.b_2<? super String, g_2> itemCallback = rankingAdapter.onItemClick;
                if (itemCallback != null) {
                    itemCallback.a(rankingAdapter.items.get(2).id);
                }
                return;
            }

            case 6: {
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                e.l.a.b_2<? super String, g_2> userCallback = rankingAdapter.onUserClick;
                if (userCallback != null) {
                    userCallback.a(rankingAdapter.items.get(0).id);
                }
                return;
            }

            case 7: {
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                e.l.a.b_2<? super String, g_2> userCallback = rankingAdapter.onUserClick;
                if (userCallback != null) {
                    userCallback.a(rankingAdapter.items.get(1).id);
                }
                return;
            }

            case 8: {
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                e.l.a.b_2<? super String, g_2> userCallback = rankingAdapter.onUserClick;
                if (userCallback != null) {
                    userCallback.a(rankingAdapter.items.get(2).id);
                }
                return;
            }

            case 9: {
                e.l.a.a<g_2> ruleCallback = ((RankingAdapter) target).onRuleClick;
                if (ruleCallback != null) {
                    ruleCallback.a();
                }
                return;
            }
        }
        throw null;
    }

    public final int action;
    public final Object target;
}
