/*
 * Dispatches a tap on the ranking header to one of the RankingAdapter callbacks, chosen by the
 * integer code given at construction. The adapter creates one instance per header view on each
 * bind and passes itself as target. onClick casts target back to RankingAdapter and reads the
 * callback field only when the tap happens, so a callback assigned after binding still fires.
 * Codes 0 and 1 pass the idol id from SessionState.meta, codes 3 to 8 pass the id of ranked entry
 * 0, 1 or 2, and codes 2 and 9 take no argument; a null callback turns the tap into a no-op.
 */
package app.ranking.list;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import android.view.View;

import app.idol.detail.IdolInfoData;
import app.util.SessionState;

import kotlin.Unit;

public final class RankActionClickListener implements View.OnClickListener {
    public RankActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 send the same idol id to different callbacks: 0 goes to onUserClick (the
        // adapter binds it to attentionHelp) and 1 goes to onItemClick (bound to the myAttention
        // card).
        switch (action) {
            case 0: {
                // The meta is read when the tap happens, not when the view was bound, so the id
                // follows the current session; if meta or its idolId is null the tap is dropped.
                IdolInfoData idolInfoData = SessionState.meta;
                if (idolInfoData != null) {
                    String idolId = idolInfoData.idolId;
                    if (idolId != null) {
                        Function1<? super String, Unit> userCallback = ((RankingAdapter) target).onUserClick;
                        if (userCallback != null) {
                            userCallback.invoke(idolId);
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
                        Function1<? super String, Unit> itemCallback = ((RankingAdapter) target).onItemClick;
                        if (itemCallback != null) {
                            itemCallback.invoke(idolId);
                        }
                    }
                }
                return;
            }

            // Bound to the header's benefit text; onBenefitClick takes no argument.
            case 2: {
                Function0<Unit> benefitCallback = ((RankingAdapter) target).onBenefitClick;
                if (benefitCallback != null) {
                    benefitCallback.invoke();
                }
                return;
            }

            case 3: {
                // Codes 3 to 8 read entries 0, 1 and 2 at click time; a tap on an empty second or
                // third slot does nothing.
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                Function1<? super String, Unit> itemCallback = rankingAdapter.onItemClick;
                if (itemCallback != null) {
                    // Entry 0 is read without a size check. getItemCount returns 0 for an empty
                    // list, so the header and this listener only exist when entry 0 was present at
                    // bind time.
                    itemCallback.invoke(rankingAdapter.items.get(0).id);
                }
                return;
            }

            case 4: {
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                Function1<? super String, Unit> itemCallback = rankingAdapter.onItemClick;
                if (itemCallback != null && rankingAdapter.items.size() > 1) {
                    itemCallback.invoke(rankingAdapter.items.get(1).id);
                }
                return;
            }

            case 5: {
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                Function1<? super String, Unit> itemCallback = rankingAdapter.onItemClick;
                if (itemCallback != null && rankingAdapter.items.size() > 2) {
                    itemCallback.invoke(rankingAdapter.items.get(2).id);
                }
                return;
            }

            // Codes 6 to 8 mirror 3 to 5 but go to onUserClick, matching the help, help1 and help2
            // buttons of the first, second and third slots.
            case 6: {
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                Function1<? super String, Unit> userCallback = rankingAdapter.onUserClick;
                if (userCallback != null) {
                    userCallback.invoke(rankingAdapter.items.get(0).id);
                }
                return;
            }

            case 7: {
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                Function1<? super String, Unit> userCallback = rankingAdapter.onUserClick;
                if (userCallback != null && rankingAdapter.items.size() > 1) {
                    userCallback.invoke(rankingAdapter.items.get(1).id);
                }
                return;
            }

            case 8: {
                RankingAdapter rankingAdapter = (RankingAdapter) target;
                Function1<? super String, Unit> userCallback = rankingAdapter.onUserClick;
                if (userCallback != null && rankingAdapter.items.size() > 2) {
                    userCallback.invoke(rankingAdapter.items.get(2).id);
                }
                return;
            }

            case 9: {
                // Bound to the addAttention text, which the adapter shows when there is no
                // logged-in session or no meta.
                Function0<Unit> ruleCallback = ((RankingAdapter) target).onRuleClick;
                if (ruleCallback != null) {
                    ruleCallback.invoke();
                }
                return;
            }
        }
        // Only a code outside 0 to 9 reaches this line; throw null raises a NullPointerException.
        throw null;
    }

    /**
     * Selects the branch in onClick; the adapter passes values 0 to 9.
     */
    public final int action;
    /**
     * Declared as Object and cast to RankingAdapter in every branch, so any other type throws
     * ClassCastException on click.
     */
    public final Object target;
}
