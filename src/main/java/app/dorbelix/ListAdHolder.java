/*
 * RecyclerView row holder for a list ad slot, used by both self-rendered and template list ads. It
 * looks up the content layout and ad container, reads both ad ids for reporting, and starts
 * collapsed. Binders fill the holder and call showContent. A dislike selection clears the
 * container, reports code 10 with the reason and collapses the row again. hideAd and showContent
 * switch the content layout between zero size and full width.
 */
package app.dorbelix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.cloudconfig.AdIdResolver;
import app.report.event.AdActionEvent;

public class ListAdHolder extends RecyclerView.ViewHolder{

    /**
     * These widgets and adView are filled by NativeBinder on the first bind and reused for later
     * ads in the same row.
     */
    public ImageView adLogo;
    public TextView adDesc;
    public TextView adTitle;
    public ImageView flowImage;
    public ViewGroup contentLayout;
    public View adView;

    /**
     * Both ad ids are read once, when the holder is created, and tag every report from this row.
     */
    public String feedId;
    public String expressFeedId;
    public FrameLayout adContainer;

    public ListAdHolder(@NonNull View itemView) {
        super(itemView);
        feedId = AdIdResolver.getGameListFeedAdId();
        expressFeedId = AdIdResolver.getGameListExpressFeedAdId();
        contentLayout = itemView.findViewById(ViewIds.cmgame_sdk_content_layout);
        adContainer = itemView.findViewById(ViewIds.cmgame_sdk_ad_container);
        // 先把广告位置为不可见
        hideAd();
    }

    /**
     * With refreshFlag true, a DislikeDialog over the ad's filter words is attached, and only when
     * the ad has some. With false, the SDK dislike callback is used instead; that path casts
     * contentLayout's context to Activity, so it needs an Activity context.
     */
    public void bindExpressAd(TTNativeExpressAd expressFeedAd , boolean refreshFlag) {
        // 绑定Dislike
        if (refreshFlag) {
            List<FilterWord> words = expressFeedAd.getFilterWords();
            if (words != null && !words.isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(contentLayout.getContext(), words);
                dislikeDialog.dislikeCallback = new DislikeHandler(this);
                expressFeedAd.setDislikeDialog(dislikeDialog);
            }
        } else {
            expressFeedAd.setDislikeCallback((Activity) contentLayout.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String reason) {
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    reportExpressEvent((byte) 10, reason);
                    hideAd();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Callback for the dialog path. It does the same as the SDK-callback branch, taking the reason
     * from the chosen word's name, or an empty string when the word is null.
     */
    private class DislikeHandler implements DislikeDialog.DislikeCallback {
        private final ListAdHolder holder;

        DislikeHandler(ListAdHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onSelected(int position, FilterWord filterWord) {
            String reason = "";
            if(filterWord!=null){
                reason = filterWord.getName();
            }
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            holder.reportExpressEvent((byte) 10, reason);
            holder.hideAd();
        }
    }

    /**
     * 上报模板信息流事件
     *
     * @param eventTag 事件类型
     */
    public final void reportExpressEvent(byte eventTag, String reason) {
        // Template-ad reports are tagged with expressFeedId. The byte argument is passed through
        // as the event code.
        new AdActionEvent().reportAdAction("", expressFeedId, reason,
                eventTag, "游戏列表信息流", "游戏列表信息流", "模板信息流", "穿山甲");
    }

    /**
     * 上报信息流事件
     *
     * @param eventTag 事件类型
     */
    public static void reportFeedEvent(ListAdHolder adHolder, byte eventTag) {
        // Self-rendered ad reports are tagged with the holder's feedId instead.
        new AdActionEvent().reportAdAction("", adHolder.feedId, "",
                eventTag, "游戏列表信息流", "游戏列表信息流", "信息流", "穿山甲");
    }

    /**
     * 关闭广告
     * */
    public final void hideAd() {
        // Zero width and height plus GONE make the row take no space. The params object is changed
        // in place and then set again so the layout picks up the change, which requires
        // contentLayout to already have layout params.
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        lp.width = 0;
        lp.height = 0;
        contentLayout.setVisibility(View.GONE);
        contentLayout.setLayoutParams(lp);
    }

    public final void showContent() {
        // Reverses hideAd: full width, height wrapping the ad, and visible.
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.setLayoutParams(lp);
    }

}
