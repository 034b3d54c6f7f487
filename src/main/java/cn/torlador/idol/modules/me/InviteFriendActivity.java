/*
 * Shows the invite screen with the current user's invitation code and a button that opens a share
 * dialog. Each share option calls createSharePicture with its own target number. That method shows
 * a progress message, builds a long-picture helper with a ShareImageCallback for that target, and
 * renders the picture on a new background thread. The helper is kept in a field, so only the most
 * recent share request stays referenced by the screen.
 */
package cn.torlador.idol.modules.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.splash.BaseActivity;
import app.invite.ShareImageCallback;
import app.invite.share.ShareDialog;
import app.util.LongPictureTask;
import app.util.LongPictureView;
import app.util.SessionState;
import app.util.UserInfo;

import cn.torlador.idol.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InviteFriendActivity extends BaseActivity {
    /**
     * Replaced on every share request; an earlier helper is no longer referenced from here once a
     * new one is made.
     */
    public LongPictureView inviteHelper;
    public HashMap viewCache;

    // Generates the invite picture in the background and hands it to the share callback.
    public static final void createSharePicture(InviteFriendActivity activity, int shareTarget) {
        // The progress message appears before any work starts; this method does not hide it.
        activity.showProgress("生成中");
        activity.inviteHelper = new LongPictureView(activity);
        // The listener must be set before the thread starts, so the finished picture has a
        // callback to reach.
        activity.inviteHelper.setListener(new ShareImageCallback(activity, shareTarget));
        // Rendering runs on a plain new thread, one per share tap, so rendering stays off the main
        // thread.
        new Thread(new LongPictureTask(activity.inviteHelper)).start();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_invite_friend);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InviteFriendActivity.this.finish();
            }
        });
        TextView toolbarTitle = (TextView) findCachedView(R.id.toolbarTitle);
        toolbarTitle.setText("邀请好友");
        TextView inviteCode = (TextView) findCachedView(R.id.inviteCode);
        UserInfo userInfo2 = SessionState.currentUser;
        // An empty text is shown when there is no current user or no invitation code.
        Object invitationCode = userInfo2 != null ? userInfo2.invitationCode : null;
        // String.valueOf turns the code into text of whatever type it holds.
        inviteCode.setText(invitationCode != null ? String.valueOf(invitationCode) : "");
        ((Button) findCachedView(R.id.inviteButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A new dialog is built on each tap, so its two handlers always refer to this
                // screen.
                ShareDialog shareDialog = new ShareDialog(InviteFriendActivity.this);
                shareDialog.onWechatShare = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The target number 1001 is what ShareImageCallback receives for the
                        // onWechatShare option.
                        createSharePicture(InviteFriendActivity.this, 1001);
                        return Unit.INSTANCE;
                    }
                };
                shareDialog.onFriendsShare = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The target number 1002 is what ShareImageCallback receives for the
                        // onFriendsShare option.
                        createSharePicture(InviteFriendActivity.this, 1002);
                        return Unit.INSTANCE;
                    }
                };
                shareDialog.show();
            }
        });
    }

    // Finds a view by id and caches it for later lookups.
    public View findCachedView(int id) {
        // Lazily created on the first lookup; later lookups for the same id return the stored
        // view.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
