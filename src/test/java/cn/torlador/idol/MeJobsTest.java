package cn.torlador.idol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.task.HomeFragment;
import app.invite.MeFragment;
import app.invite.share.ShareDialog;
import app.ui.dialog.MessageDialog;
import app.util.PhotoPickIntent;
import app.util.SessionState;

import cn.torlador.idol.common.PhotoPickActivity;
import cn.torlador.idol.modules.login.LoginPathChooseActivity;
import cn.torlador.idol.modules.me.AboutActivity;
import cn.torlador.idol.modules.me.EarnStrategyActivity;
import cn.torlador.idol.modules.me.InviteFriendActivity;
import cn.torlador.idol.modules.me.PersonalCenterActivity;
import cn.torlador.idol.modules.me.PrivacyPolicyActivity;
import cn.torlador.idol.modules.me.ServiceActivity;
import cn.torlador.idol.modules.me.InviteCodeActivity;
import cn.torlador.idol.modules.union.UnionCreateActivity;
import cn.torlador.idol.modules.union.UnionSearchActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.MeEndpoints;
import stub.State;

/** Jobs, each from the app's start: the Me tab, personal centre, about, invite friend, photo picker. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    State.User user;

    @Before
    public void login() throws Exception {
        user = State.newUser();
        user.nickname = "小鹿";
        user.phone = "13812345678";
        SessionState.token = State.login(user);
        SessionState.currentUnion = null;
    }

    /** Starts the app and opens the Me tab once the user info has come. */
    static MainActivity meTab() throws Exception {
        MainActivity main = (MainActivity) Start.run();
        main.findViewById(R.id.meTabText).performClick();
        Start.idle(1500);
        return main;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        T screen = Start.follow(from, expected);
        Start.idle(300);
        return screen;
    }

    /** Lays list out and returns the row at position. */
    static View row(RecyclerView list, int position) {
        return Start.row(list, position).itemView;
    }

    static List<String> menu(MainActivity main) {
        RecyclerView list = ((MeFragment) main.fragments[2]).getView().findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.desc)).getText().toString());
        }
        return out;
    }

    static void clickMenu(MainActivity main, String desc) {
        RecyclerView list = ((MeFragment) main.fragments[2]).getView().findViewById(R.id.recyclerView);
        row(list, menu(main).indexOf(desc)).performClick();
    }

    @Test
    public void meTabShowsTheUserAndCopiesTheInviteCode() throws Exception {
        MainActivity main = meTab();
        assertEquals(user.id, SessionState.currentUser.id);
        assertEquals("小鹿", text(main, R.id.userNameTextView));
        assertEquals("邀请码：" + user.invitationCode, text(main, R.id.inviteCodeTextView));
        assertTrue(menu(main).containsAll(List.of("邀请好友", "赚豆攻略", "关于我们", "用户反馈QQ")));
        android.view.ViewGroup ad = main.findViewById(R.id.adContainer);
        Start.until(() -> ad.getChildCount() != 0);
        assertEquals(1, ad.getChildCount());
        main.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.invitationCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void loggedOutMeTabLeadsToLogin() throws Exception {
        WPApplication.instances.logout();
        MainActivity main = meTab();
        assertEquals("未登录", text(main, R.id.userNameTextView));
        assertEquals("立即登录", text(main, R.id.copyButton));
        main.findViewById(R.id.copyButton).performClick();
        follow(main, LoginPathChooseActivity.class);
    }

    @Test
    public void personalCentreShowsTheProfileAndLogsOut() throws Exception {
        user.coins = 296;
        MainActivity main = meTab();
        HomeFragment home = (HomeFragment) main.fragments[0];
        View bubble = home.getView().findViewById(R.id.randomCoins);
        Start.row(home.getView().findViewById(R.id.activityList), 0).itemView.performClick();
        Start.until(() -> home.activityAdapter.signState == 1 && bubble.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.personalCenterEnterBg).performClick();
        PersonalCenterActivity centre = follow(main, PersonalCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        assertEquals("小鹿", ((TextView) row(list, 1).findViewById(R.id.subtitle)).getText().toString());
        assertEquals(user.invitationCode, ((TextView) row(list, 2).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("13812345678", ((TextView) row(list, 3).findViewById(R.id.subtitle)).getText().toString());
        row(list, 4).performClick();
        assertFalse(SessionState.isLoggedIn());
        assertNull(SessionState.currentUser);
        centre.finish();
        Start.back(main);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.loginButton).getVisibility());
        assertEquals(0, ((RecyclerView) home.getView().findViewById(R.id.taskList)).getAdapter().getItemCount());
        // 首页 as a logged-out start shows it: 0, 立即签到, no bubble
        assertEquals("0", ((TextView) home.getView().findViewById(R.id.coinsText)).getText().toString());
        assertEquals(0, home.activityAdapter.signState);
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void aboutWithItsTwoPagesAndTheEarnStrategy() throws Exception {
        MainActivity main = meTab();
        clickMenu(main, "关于我们");
        AboutActivity about = follow(main, AboutActivity.class);
        assertEquals("v1.0.7", text(about, R.id.versionNameTextView));
        about.findViewById(R.id.serviceTextView).performClick();
        ServiceActivity service = follow(about, ServiceActivity.class);
        assertEquals(service.getString(R.string.service_text), text(service, R.id.policyText));
        about.findViewById(R.id.privacyPolicy).performClick();
        PrivacyPolicyActivity privacy = follow(about, PrivacyPolicyActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.toolbarTitle));
        assertEquals(privacy.getString(R.string.privacy_text), text(privacy, R.id.policyText));
        clickMenu(main, "赚豆攻略");
        assertEquals("赚豆攻略", text(follow(main, EarnStrategyActivity.class), R.id.toolbarTitle));
    }

    /** From the Me tab: invite friend, share, the target row; returns once the picture is made. */
    static InviteFriendActivity shareInvitePicture(int target) throws Exception {
        MainActivity main = meTab();
        clickMenu(main, "邀请好友");
        InviteFriendActivity invite = follow(main, InviteFriendActivity.class);
        invite.findViewById(R.id.inviteButton).performClick();
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        share.findViewById(target).performClick();
        assertTrue(invite.progressShowing);
        for (int i = 0; i < 100 && invite.progressShowing; i++) {
            Thread.sleep(100);
            Start.idle(100);
        }
        assertFalse(invite.progressShowing);
        return invite;
    }

    @Test
    public void inviteShareWithoutWechatOnlyTellsSo() throws Exception {
        shareInvitePicture(R.id.shareFirends);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void inviteFriendSharesTheLongPictureToWechat() throws Exception {
        // WeChat, as the OpenSDK recognises it (its signature is the SDK's own constant)
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        InviteFriendActivity invite = shareInvitePicture(R.id.shareWechat);
        assertEquals(user.invitationCode, text(invite, R.id.inviteCode));
        Intent toWechat = null;
        for (int i = 0; i < 50 && toWechat == null; i++) { // the share is posted to the UI thread after the picture
            Start.idle(100);
            toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        assertEquals(0, toWechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        File picture = new File(toWechat.getStringExtra("_wximageobject_imagePath"));
        assertTrue(picture.getName().startsWith("wxshare_"));
        assertTrue(picture.length() > 0);
    }

    @Test
    public void inviteCodeRefusesAWrongCodeAndTakesAFriendsCode() throws Exception {
        State.User friend = State.newUser();
        MainActivity main = meTab();
        // nothing in the app starts this screen yet (see the report): opened as the app opens its screens
        main.startActivity(new PhotoPickIntent(main, InviteCodeActivity.class));
        InviteCodeActivity screen = follow(main, InviteCodeActivity.class);
        EditText box = screen.findViewById(R.id.inviteCodeEditText);
        box.setText("abc");
        screen.findViewById(R.id.clearButton).performClick();
        assertEquals("", box.getText().toString());
        screen.findViewById(R.id.commitNowButton).performClick();
        assertEquals("请输入好友分享的8位邀请码", ShadowToast.getTextOfLatestToast());
        box.setText("ZZ999999");
        screen.findViewById(R.id.commitNowButton).performClick();
        Start.until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertEquals(0, user.inviterId);
        box.setText(friend.invitationCode);
        screen.findViewById(R.id.commitNowButton).performClick();
        Start.until(() -> screen.isFinishing());
        assertEquals("验证成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(friend.id, user.inviterId);
        assertEquals(MeEndpoints.INVITE_AWARD, friend.coins);
    }

    /** The device's media store: pictures (path, name, added, id, size) in two folders. */
    public static final class Media extends ContentProvider {
        static final Object[][] ROWS = {
            {"/sdcard/DCIM/Camera/b.jpg", "b.jpg", 300L, 1L, 50000},
            {"/sdcard/Pictures/Idol/c.jpg", "c.jpg", 200L, 2L, 40000},
            {"/sdcard/DCIM/Camera/tiny.jpg", "tiny.jpg", 100L, 3L, 2000},
        };

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            if (!uri.getPath().contains("/images/")) return null;
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : ROWS) {
                if (where == null || ((String) row[0]).contains(args[0].replace("%", ""))) cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void photoPickerListsFoldersAndReturnsThePickedPicture() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = meTab();
        clickMenu(main, "加入公会");
        UnionSearchActivity search = follow(main, UnionSearchActivity.class);
        search.findViewById(R.id.createUnion).performClick();
        UnionCreateActivity create = follow(search, UnionCreateActivity.class);
        create.findViewById(R.id.unionImage).performClick();
        assertEquals(10001, shadowOf(create).peekNextStartedActivityForResult().requestCode);
        PhotoPickActivity picker = follow(create, PhotoPickActivity.class);
        Start.until(() -> picker.dataLoaded);
        GridView grid = picker.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, picker.folders.size());

        picker.findViewById(R.id.btn_ok).performClick();
        ListView folders = picker.folderPopup.getContentView().findViewById(R.id.lv_folder);
        assertEquals(3, folders.getAdapter().getCount());
        folders.performItemClick(null, 2, 2);
        Start.idle(300);
        assertEquals("Idol", text(picker, R.id.btn_ok));
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("/sdcard/Pictures/Idol/c.jpg", shadowOf(picker).getResultIntent().getStringExtra("FLAG_IMAGE_PICK_PATH"));
        assertTrue(picker.isFinishing());
    }
}
