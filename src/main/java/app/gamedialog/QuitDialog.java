/*
 * Builds the exit-confirmation dialog. It contains an optional tip, an optional recommendation
 * list chosen by mode, quit and continue buttons, and in portrait an exit ad. The constructor
 * stores the mode, a copy of the game ids, the callback and the report strings. onCreate binds the
 * views, builds the list and picks an ad, and show then sizes the window and reports the display.
 * Quitting reaches the caller only through QuitCallback, either from the quit button or from a
 * recommended game's start listener; dismiss also clears ads when onCreate set them up.
 */
package app.gamedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.dorbelix.ColorRes;
import app.dorbelix.DrawableRes;
import app.dorbelix.AdController;
import app.dorbelix.ExitExpressAd;
import app.dorbelix.ExitFeedAd;
import app.dorbelix.LayoutIds;
import app.dorbelix.QuitGameListView;
import app.dorbelix.QuitGameListView2;
import app.dorbelix.StringIds;
import app.dorbelix.ViewIds;
import app.cloudconfig.AdIdResolver;
import app.cloudconfig.ConfigUtils;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.membership.ui.MembershipManager;
import app.report.event.GameExitEvent;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.DeviceUtils;

import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import java.util.ArrayList;
import java.util.List;

public class QuitDialog extends Dialog implements View.OnClickListener {

    /**
     * 挽留类型
     */
    public int mode = 1;
    /**
     * Set only in onCreate's portrait branch; while it stays false, dismiss leaves AdController
     * untouched.
     */
    public boolean adShown;
    /**
     * 广告加载容器
     */
    public ViewGroup adContainer;

    /**
     * 游戏数据
     */
    public List<String> gameList = new ArrayList<>();

    /**
     * 回调
     */
    public QuitCallback callback = null;

    /**
     * 游戏名称
     */
    public String reportTag = "";
    public String reportExtra = "";

    public TextView exitTip;

    public LinearLayout buttonLayout;

    public TextView recommendTip;

    //分割线
    public View divider;
    /**
     * 取消按钮
     */
    public ImageView closeButton;
    /**
     * 取消按钮
     */
    public TextView cancelButton;
    /**
     * 确认按钮
     */
    public TextView quitButton;

    /**
     * Receives the recommendation view built in onCreate; hidden when there is nothing to
     * recommend.
     */
    public ViewGroup recommendLayout;

    /**
     * A viewType other than 1 or 2 leaves mode at 1. The ids are copied into the dialog's own
     * list, so later changes to the caller's list do not affect it. A null or empty list keeps it
     * empty, which later hides the recommendation area.
     */
    public QuitDialog(Context context, int viewType, List<String> gameList, String tag, String detail, QuitCallback callback) {
        super(context, android.R.style.Theme_Dialog);
        if (viewType == 1 || viewType == 2) {
            this.mode = viewType;
        }
        if (gameList != null && !gameList.isEmpty()) {
            this.gameList.addAll(gameList);
        }
        this.callback = callback;

        // tag is sent as the game name in the button and display exit reports, and together with
        // detail it is passed to whichever exit ad is shown.
        reportTag = tag;
        reportExtra = detail;
    }

    @Override
    public void onClick(View v) {
        // Quit and continue each report the exit event with their own first code, while the close
        // icon reports nothing. Only quit forwards to the callback; the other two only log when a
        // callback exists.
        if (v.getId() == ViewIds.cmgame_sdk_tv_quit_btn) {
            //退出
            new GameExitEvent().reportExit((byte) 3, (byte) mode, reportTag, (byte) 1);
            if (callback != null) {
                callback.onQuitBtnClick();
            }
        } else if (v.getId() == ViewIds.cmgame_sdk_tv_cancel_btn) {
            //继续游戏
            new GameExitEvent().reportExit((byte) 4, (byte) mode, reportTag, (byte) 1);
            if (callback != null) {
                BaseLogger.instance.info("gamesdk_QuitDialog", "exitPage onCancel");
            }
        } else if (v.getId() == ViewIds.cmgame_sdk_iv_close_btn) {
            if (callback != null) {
                // 继续游戏
                BaseLogger.instance.info("gamesdk_QuitDialog", "exitPage onCancel");
            }
        }
        // Every click, including quit, closes the dialog after any callback has run.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the platform rejects it once content
        // has been added.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(LayoutIds.cmgame_sdk_dialog_game_quit);
        // Views are looked up once here and kept in fields for use later in onCreate.
        cancelButton = this.findViewById(ViewIds.cmgame_sdk_tv_cancel_btn);
        quitButton = this.findViewById(ViewIds.cmgame_sdk_tv_quit_btn);
        closeButton = this.findViewById(ViewIds.cmgame_sdk_iv_close_btn);
        recommendLayout = this.findViewById(ViewIds.cmgame_sdk_game_recommend_layout);
        exitTip = this.findViewById(ViewIds.cmgame_sdk_tv_tv_exit_tip);
        recommendTip = this.findViewById(ViewIds.cmgame_sdk_tv_tv_recommend_tip);
        divider = findViewById(ViewIds.cmgame_sdk_line);
        buttonLayout = this.findViewById(ViewIds.cmgame_sdk_buttonlayout);

        // Recommendations need the global switch plus at least one game. Mode 1 uses
        // QuitGameListView with RecommendStartListener, and mode 2 uses QuitGameListView2 with
        // GameGridStartListener.
        if (AppContext.recommendEnabled && gameList.size() > 0) {
            ViewGroup view = null;
            switch (mode) {
                case 1:
                    QuitGameListView quitGameListView = new QuitGameListView(getContext());
                    quitGameListView.setShowData(gameList);
                    quitGameListView.setGameStartListener(new RecommendStartListener(this));
                    view = quitGameListView;
                    break;
                case 2:
                    QuitGameListView2 quitGameListView2 = new QuitGameListView2(getContext());
                    quitGameListView2.setShowData(gameList);
                    quitGameListView2.setGameStartListener(new GameGridStartListener(this));
                    view = quitGameListView2;
                    break;
            }
            if (view != null) {
                recommendLayout.addView(view);
            }
        } else {
            // With no recommendations, the divider, tip and list are hidden, and the button row's
            // existing params get margins of 90, 210, 90 and 160 passed through
            // DeviceUtils.pxToDip.
            divider.setVisibility(View.GONE);
            recommendTip.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
            linearParams.setMargins(DeviceUtils.pxToDip(getContext(), 90.0F), DeviceUtils.pxToDip(getContext(), 210.0F), DeviceUtils.pxToDip(getContext(), 90.0F), DeviceUtils.pxToDip(getContext(), 160.0F));
        }

        String exitTipText = AppContext.exitTip;
        // The tip is rendered as HTML only when it is non-empty and at most 60 characters; for
        // example, a 61-character tip is hidden. AppContext.exitTip is dereferenced directly, so
        // it must not be null.
        if (!exitTipText.isEmpty() && exitTipText.length() <= 60) {
            exitTip.setVisibility(View.VISIBLE);
            exitTip.setText(Html.fromHtml(exitTipText));
        } else {
            exitTip.setVisibility(View.GONE);
        }

        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(StringIds.cmgame_sdk_label_game_recommend)));
        // Both buttons are restyled in code with the second selector drawables and their colour
        // resources, overriding what the layout set.
        cancelButton.setBackgroundDrawable(ResourcesCompat.getDrawable(getContext().getResources(), DrawableRes.cmgame_sdk_bg_quit_cancel_2_selector, null));
        quitButton.setBackgroundDrawable(ResourcesCompat.getDrawable(getContext().getResources(), DrawableRes.cmgame_sdk_bg_quit_confirm_2_selector, null));
        cancelButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.cmgame_sdk_game_yellow));
        quitButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.cmgame_sdk_game_red));

        cancelButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Ads are attempted only in portrait; landscape leaves adShown false.
        if (DeviceUtils.isPortrait(getContext())) {
            adShown = true;
            adContainer = findViewById(ViewIds.cmgame_sdk_ad_container);
            AdController controller = AdController.getInstance();
            MemberInfoRes memberInfo = MembershipManager.getMemberInfo();
            // The chain stops at the first match. VIP members get no ad and both cached ads are
            // dropped. The cloud switch (default true) can turn ads off. Otherwise the order is: a
            // cached express ad, a new express ad if an id is configured, a cached feed ad, then a
            // new feed ad. If none applies, no ad is shown.
            if (memberInfo != null && memberInfo.isVip()) {
                // 会员不展示广告
                controller.exitExpressAd = null;
                controller.exitFeedAd = null;
                Log.i("gamesdk_ttFeedAdM", "loadAd Vip member not show ad");
            } else if (!ConfigUtils.getCloudConfig("", "game_end_feed_ad_switch", true, boolean.class)) {
                BaseLogger.instance.info("gamesdk_ttFeedAdM", "showAd switch is off");
            } else if (controller.exitExpressAd != null) {
                controller.exitExpressAd.showAd(adContainer, reportTag, reportExtra);
            } else if (!TextUtils.isEmpty(AdIdResolver.getGameEndExpressFeedAdId2())) {
                // The new ad is stored in the controller before loading, so a later dialog reaches
                // the cached branch and calls showAd instead of creating another.
                ExitExpressAd expressAd = new ExitExpressAd(AdIdResolver.getGameEndExpressFeedAdId2());
                controller.exitExpressAd = expressAd;
                BaseLogger.instance.debug("gamesdk_ttExpressFeedAd", "loadAndShowAd mCodeId:" + expressAd.codeId);
                expressAd.parentView = adContainer;
                expressAd.reportTag = reportTag;
                expressAd.reportDetail = reportExtra;
                expressAd.loadAd(true);
            } else if (controller.exitFeedAd != null) {
                controller.exitFeedAd.showAd(adContainer, reportTag, reportExtra);
            } else if (!TextUtils.isEmpty(AdIdResolver.getGameEndFeedAdId2())) {
                ExitFeedAd feedAd = new ExitFeedAd(AdIdResolver.getGameEndFeedAdId2());
                controller.exitFeedAd = feedAd;
                BaseLogger.instance.debug("gamesdk_ttFeedAd", "loadAndShowAd mCodeId:" + feedAd.codeId);
                feedAd.parentView = adContainer;
                feedAd.reportTag = reportTag;
                feedAd.reportDetail = reportExtra;
                feedAd.loadAd(true);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Width is a fraction of the screen width: 0.83 in portrait and 0.63 in landscape. For
            // example, a 1080-pixel screen gives 896 or 680 pixels. Gravity is only forced to
            // centre in landscape.
            WindowManager.LayoutParams params = window.getAttributes();
            if (DeviceUtils.isPortrait(getContext())) {
                //竖屏
                params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.83);
            } else {
                //横屏
                params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.63);
                window.setGravity(Gravity.CENTER);
            }
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);     //此句代码使设置生效。
        }
        // 退出框展示上报
        new GameExitEvent().reportExit((byte) 1, (byte) mode, reportTag, (byte) 1);
    }

    @Override
    public void dismiss() {
        // Ads are torn down only if onCreate reached the portrait branch. The recommendation
        // listeners also call dismiss before invoking the quit callback.
        if (adShown) {
            AdController.getInstance().dismissAll();
        }
        super.dismiss();
    }

    /**
     * Implemented by the caller to finish the current game. It is invoked from the quit button
     * and, before a recommended game starts, from both start listeners.
     */
    public interface QuitCallback {
        void onQuitBtnClick();
    }
}
