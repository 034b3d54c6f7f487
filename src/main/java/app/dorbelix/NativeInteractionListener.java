/*
 * Per-row listener for a self-rendered list ad. A show reports code 1, and both plain and creative
 * clicks report code 2. Each report goes through ListAdHolder.reportFeedEvent with the row's
 * feedId, and each event also calls AppContext.onAdEvent. The position field appears only in log
 * messages.
 */
package app.dorbelix;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;

public class NativeInteractionListener implements TTNativeAd.AdInteractionListener {
    public final ListAdHolder holder;

    public final int position;

    public NativeInteractionListener(ListAdHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        BaseLogger.instance.debug("gamesdk_listAd", "onAdClicked and position: " + position + " mFeedId: " + holder.feedId);
        ListAdHolder.reportFeedEvent(holder,(byte) 2);
        AppContext.onAdEvent();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        BaseLogger.instance.debug("gamesdk_listAd", "onAdCreativeClick and position: " + position + " mFeedId: " + holder.feedId);
        // A creative click is reported exactly like a plain click.
        ListAdHolder.reportFeedEvent(holder,(byte) 2);
        AppContext.onAdEvent();
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        BaseLogger.instance.debug("gamesdk_listAd", "onAdShow and position: " + position + " mFeedId: " + holder.feedId);
        ListAdHolder.reportFeedEvent(holder,(byte) 1);
        AppContext.onAdEvent();
    }
}
