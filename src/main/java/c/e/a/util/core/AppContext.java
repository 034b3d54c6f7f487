package c.e.a.util.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dorbelix.ImageLoader;
import c.e.a.login.AccountManager;
import c.e.a.membership.ui.MembershipCallback;
import c.e.a.membership.ui.MembershipManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The game SDK's global state: the context, ids, server base URL and the switches CmGameSdk.init
 * sets from AppConfig.
 */
public class AppContext {
    public static Context context;
    public static Application application;
    public static String appId;
    public static String baseUrl;
    public static String channel = "";
    public static String exitTip;
    public static String keySuffix = "";
    public static ImageLoader imageLoader;
    public static boolean testEnv, debugEnabled, mute, screenOn, rewarded, h5Pay, showLogin, showVip,
            showBaoQuLogo, moreIconEnabled, exitDialogEnabled, recommendEnabled, shareEnabled,
            reportEnabled = true, membershipEnabled, playTimeReportEnabled;
    public static boolean vip;
    /** Shows the header tabs above the game list. */
    public static boolean showHeader = true;
    public static final List<MembershipCallback> memberCallbacks = new ArrayList<>();
    /** One-time queries (requestMemberInfo): each hears the next member-state update only. */
    public static final List<MembershipCallback> memberQueries = new ArrayList<>();

    public static long getUid() {
        return AccountManager.instance.getUid2();
    }

    public static String getAccountId() {
        return String.valueOf(getUid());
    }

    public static String getParentUid() {
        return String.valueOf(getUid());
    }

    public static boolean isLoggedIn() {
        return AccountManager.instance.isLoggedIn();
    }

    public static boolean isIapSupported() {
        return false;
    }

    public static boolean isFilterType2Games() {
        return false;
    }

    /** An ad was shown or clicked in the game SDK. */
    public static void onAdEvent() {
        notifyAdEvent();
    }

    public static void notifyAdEvent() {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("cmgamesdk_ad_event"));
        }
    }

    public static void onLoginChanged() {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_login_info_update"));
        }
    }

    public static void clearUserData() {
        vip = false;
    }

    public static void resetState() {
    }

    public static void notifyVipChanged() {
        updateMemberState(vip, false, 0, 0);
    }

    public static void updateMemberState(boolean isVip, boolean first, int level, long deadline) {
        vip = isVip;
        List<MembershipCallback> heard = new ArrayList<>(memberCallbacks);
        heard.addAll(memberQueries);
        memberQueries.clear();
        for (MembershipCallback callback : heard) {
            callback.onMembershipResult(isVip, first, level, deadline);
        }
    }

    public static void addMemberCallback(MembershipCallback callback) {
        if (callback != null && !memberCallbacks.contains(callback)) {
            memberCallbacks.add(callback);
        }
    }

    public static void requestMemberInfo(MembershipCallback callback) {
        memberQueries.add(callback);
        MembershipManager.pullMembershipData();
    }
}
