/*
 * Callback that FeedAdLoader calls with the self-rendered ad chosen for one list row. It inflates
 * the native ad layout into the holder once and fills the image, title, description and logo from
 * the ad. It then puts the layout in the row's container, registers the content layout and image
 * with the SDK through a NativeInteractionListener, and expands the row. A null ad or any
 * exception ends at hideAd, so the row collapses instead of showing a half-filled slot.
 */
package app.dorbelix;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.util.core.AppContext;

// 将native广告绑定到列表条目
public class NativeBinder implements FeedAdLoader.FeedAdCallback {

    public final ListAdHolder holder;

    public final int position;

    public NativeBinder(ListAdHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void bindAd(TTFeedAd ttFeedAd) {
        int pos = position;
        if (ttFeedAd == null) {
            BaseLogger.instance.info("gamesdk_listAd", "bindNativeFeedAd error ad is empty and mFeedId: " + holder.feedId);
        } else {
            // Inflated only for the first ad in this holder. Later binds reuse the same views.
            if (holder.adView == null) {
                holder.adView = LayoutInflater.from(holder.adContainer.getContext())
                        .inflate(LayoutIds.cmgame_sdk_native_feed_ad_layout, null);
                holder.flowImage = holder.adView.findViewById(ViewIds.cmgame_sdk_flow_ad_image);
                holder.adLogo = holder.adView.findViewById(ViewIds.cmgame_sdk_ad_logo);
                holder.adDesc = holder.adView.findViewById(ViewIds.cmgame_sdk_ad_desc);
                holder.adTitle = holder.adView.findViewById(ViewIds.cmgame_sdk_ad_title);
            }
            try {
                // The image loads only for a non-null list whose first URL is non-empty. Otherwise
                // the image view keeps its earlier content.
                if (null != ttFeedAd.getImageList() && !TextUtils.isEmpty(ttFeedAd.getImageList().get(0).getImageUrl())) {
                    ConfigUtils.loadImage(AppContext.context, ttFeedAd.getImageList().get(0).getImageUrl(), holder.flowImage);
                }
                holder.adDesc.setText(ttFeedAd.getDescription());
                holder.adTitle.setText(ttFeedAd.getTitle());
                holder.adLogo.setImageBitmap(ttFeedAd.getAdLogo());
                // The image is passed as both the click view list and the creative-click view
                // list.
                List<View> clickViews = new ArrayList<>();
                clickViews.add(holder.flowImage);
                // Emptying the container detaches adView from an earlier bind, because addView
                // throws when the view still has a parent.
                holder.adContainer.removeAllViews();
                holder.adContainer.addView(holder.adView);
                // 将内容View和点击View都注册到TTFeedAd对象上
                ttFeedAd.registerViewForInteraction(holder.contentLayout, clickViews, clickViews, new NativeInteractionListener(holder,pos));
                holder.showContent();
                String message = "bindAd and pos: " + pos + " type: " + ttFeedAd.getInteractionType() + " title: " + ttFeedAd.getTitle()
                        + " desc: " + ttFeedAd.getDescription() + " url: " + (null != ttFeedAd.getImageList() ? ttFeedAd.getImageList().get(0).getImageUrl() : null);
                BaseLogger.instance.debug("gamesdk_listAd", message);
                // This return skips the hideAd call at the end, which only the null and exception
                // paths reach.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                BaseLogger.instance.error("gamesdk_listAd", "bindAd error and mFeedId: " + holder.feedId + " message: " + e.getMessage());
            }
        }
        // 隐藏广告位
        holder.hideAd();
    }

}
