/*
 * Shows a full-width sheet anchored to the bottom of the screen for one game. It holds the game's
 * icon, name and slogan, an online count from config, the user's uid, share targets, and feedback,
 * reload, phone-binding and cancel entries. onCreate sets up the window and then calls bindData,
 * which fills the views and routes every entry to onClick. onClick runs the chosen action through
 * CmShare or the optional GameMoreListener and then dismisses. shareAction is shared by the share
 * calls and the report beans, and it is also the scene id given to buildExtParam.
 */
package app.gamedialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.dorbelix.CmGameSdk;
import app.dorbelix.LayoutIds;
import app.dorbelix.StringIds;
import app.dorbelix.StyleIds;
import app.dorbelix.ViewIds;
import app.cloudconfig.ConfigUtils;
import c.e.a.login.AccountManager;
import c.e.a.util.core.AppContext;

import com.cmcm.cmgame.activity.PhoneLoginActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.sharelib.CmShare;
import com.cmcm.cmgame.sharelib.CmShareBean;
import com.cmcm.cmgame.sharelib.gamemoneysdk_share_info;
import com.cmcm.cmgame.view.CmGameRoundImageView;

public class GameMoreDialog extends Dialog implements View.OnClickListener {
    public String gameId;
    /**
     * Passed unchanged as the share action and as buildExtParam's scene id, so it also decides
     * whether shared links carry extra parameters.
     */
    public int shareAction;

    /**
     * Only stores the arguments; views are looked up later, in onCreate via bindData.
     */
    public GameMoreDialog(Activity context, String gameId, int action) {
        super(context, StyleIds.cmgamesdk_dialog);
        this.gameId = gameId;
        this.shareAction = action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(LayoutIds.cmgame_sdk_dialog_game_more_list);
        // Taps outside the sheet do not close it, so in practice it closes through a click handled
        // in onClick.
        setCanceledOnTouchOutside(false);
        // These window calls are not null-guarded, unlike the one above, so a window must exist
        // here. Full width, wrap-content height and bottom gravity place the sheet along the
        // screen's lower edge.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Must follow setContentView, because bindData looks up views in that layout.
        bindData();
    }

    public final void bindData() {
        // The result is used without a null check, so gameId must name a game the SDK can find.
        GameInfo gameInfo = CmGameSdk.findGame(gameId);
        CmGameRoundImageView cmgame_sdk_game_icon = this.findViewById(ViewIds.icon_image);
        ConfigUtils.loadImage(getContext(), gameInfo.getIconUrlSquare(), cmgame_sdk_game_icon);
        ((TextView) findViewById(ViewIds.text_name)).setText(gameInfo.getName());
        ((TextView) findViewById(ViewIds.text_des)).setText(gameInfo.getSlogan());
        TextView onlineNumTv = findViewById(ViewIds.text_num);
        // The count is read from an int config keyed by the game id, defaulting to 0, and then
        // inserted into the formatted online-count string.
        int onlineNum = ConfigUtils.getIntConfig(gameInfo.getGameId(), 0);
        onlineNumTv.setText(String.format(getContext().getResources().getString(StringIds.cmgame_sdk_format_online_num), onlineNum));
        ((TextView) findViewById(ViewIds.text_uid)).setText("用戶: " + AccountManager.SingletonHolder.INSTANCE.getUid2());
        // Looked up now but only given text in the logged-in branch further down.
        TextView bindText = findViewById(ViewIds.text_bind);

        // All eight entries use this dialog as their click listener; onClick tells them apart by
        // view id.
        findViewById(ViewIds.share_wechat_friend_ly).setOnClickListener(this);
        findViewById(ViewIds.share_wechat_friend_circle_ly).setOnClickListener(this);
        findViewById(ViewIds.share_qq_friend_ly).setOnClickListener(this);
        findViewById(ViewIds.share_qzone_ly).setOnClickListener(this);

        findViewById(ViewIds.layout_feedback).setOnClickListener(this);
        findViewById(ViewIds.layout_reload).setOnClickListener(this);
        findViewById(ViewIds.layout_bind).setOnClickListener(this);
        findViewById(ViewIds.butn_cancel).setOnClickListener(this);

        // With sharing off, the share divider, title and group are hidden. With it on, opening the
        // sheet is reported as share action "1", and cancel later reports "3".
        if (!AppContext.shareEnabled) {
            findViewById(ViewIds.line_share).setVisibility(View.GONE);
            findViewById(ViewIds.share_title).setVisibility(View.GONE);
            findViewById(ViewIds.share_group).setVisibility(View.GONE);
        } else {
            CmShareBean shareBean = new CmShareBean();
            shareBean.setGameId(gameId);
            shareBean.setAction(shareAction);
            new gamemoneysdk_share_info().reportShareAction(shareBean, "1");
        }
        // INVISIBLE rather than GONE, so for logged-out users the bind entry still keeps its space
        // in the layout.
        if (!AppContext.isLoggedIn()) {
            findViewById(ViewIds.layout_bind).setVisibility(View.INVISIBLE);
        } else {
            // An empty masked mobile number selects the login label; any non-empty value selects
            // the logged-in label.
            bindText.setText(TextUtils.isEmpty(ConfigUtils.getStringConfig("key_masked_mobile", "")) ? StringIds.cmgame_sdk_item_login : StringIds.cmgame_sdk_item_logged);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two WeChat targets notify onShareDone; the QQ and Qzone branches share without
        // calling the listener.
        if (v.getId() == ViewIds.share_wechat_friend_ly) {
            new CmShare().with(getContext()).action(shareAction)
                    .gameId(gameId).extParam(buildExtParam(shareAction))
                    .type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.WEIXIN).to();
            if (listener != null) {
                listener.onShareDone();
            }
        } else if (v.getId() == ViewIds.share_wechat_friend_circle_ly) {
            new CmShare().with(getContext()).action(shareAction)
                    .gameId(gameId).extParam(buildExtParam(shareAction))
                    .type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.WEIXIN_CIRCLE).to();
            if (listener != null) {
                listener.onShareDone();
            }
        } else if (v.getId() == ViewIds.share_qq_friend_ly) {
            new CmShare().with(getContext()).action(shareAction)
                    .gameId(gameId).extParam(buildExtParam(shareAction))
                    .type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.QQ).to();
        } else if (v.getId() == ViewIds.share_qzone_ly) {
            new CmShare().with(getContext()).action(shareAction)
                    .gameId(gameId).extParam(buildExtParam(shareAction))
                    .type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.QZONE).to();
        } else if (v.getId() == ViewIds.layout_feedback) {
            if (listener != null) {
                listener.onOpenFeedback();
            }
        } else if (v.getId() == ViewIds.layout_reload) {
            if (listener != null) {
                listener.onReload();
            }
        } else if (v.getId() == ViewIds.layout_bind) {
            if (listener != null) {
                PhoneLoginActivity.start(getContext(), 2);
            }
        } else if (v.getId() == ViewIds.butn_cancel) {
            // Reports share action "3" only when sharing is enabled, which matches the condition
            // under which bindData reported "1".
            if (AppContext.shareEnabled) {
                CmShareBean shareBean = new CmShareBean();
                shareBean.setGameId(gameId);
                shareBean.setAction(shareAction);
                new gamemoneysdk_share_info().reportShareAction(shareBean, "3");
            }
        }
        // Runs for every click, including ids not matched above, so one tap always closes the
        // sheet after its action.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Only scene ids from 100002 to 200000 inclusive get parameters; any other id gets "". For
     * 150000 the result is "app_id=<appId>&scene_id=150000&parent_uid=<uid>&timestamp=<millis>",
     * and the values are not URL-encoded.
     */
    public final String buildExtParam(int sceneId) {
        String extParam = "";
        if (100002 <= sceneId && sceneId <= 200000) {
            StringBuilder sb = new StringBuilder();
            sb.append("app_id=")
                    .append(AppContext.appId)
                    .append("&scene_id=")
                    .append(sceneId)
                    .append("&parent_uid=")
                    .append(AppContext.getParentUid())
                    .append("&timestamp=")
                    .append(System.currentTimeMillis());
            extParam = sb.toString();
        }
        return extParam;
    }

    /**
     * Optional: every use in onClick is null-checked, so without a listener the callbacks are
     * simply skipped.
     */
    public GameMoreListener listener;

    /**
     * Callbacks fire from onClick just before the dialog dismisses itself.
     */
    public interface GameMoreListener {
        void onOpenFeedback();

        void onQuit();

        void onShareDone();

        void onReload();
    }
}
