/*
 * Hosts an H5 game in a web view. It builds an X5 or system web view inside the container, wires
 * the refresh view, a fixed or float menu, the feedback page and share results, and passes
 * lifecycle events to the page. Subclasses supply reloadPage and onGameUrlChanged and fill in the
 * empty hooks. menuType is read in initViews, so it must be set before that call. Exits go through
 * showRecommendDialog, which rebuilds up to eight recommended game ids before the quit dialog or
 * exitGame runs.
 */
package app.activity.tasks;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.activity.FeedBackWebActivity;
import com.cmcm.cmgame.activity.H5PayGameActivity;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.misc.view.RefreshNotifyView;
import com.cmcm.cmgame.view.FixedMenuView;
import com.cmcm.cmgame.view.FloatMenuView;
import com.cmcm.cmgame.view.GameLoadingView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.dorbelix.CmGameSdk;
import app.dorbelix.DrawableRes;
import app.dorbelix.PlayTimeTracker;
import app.dorbelix.StringIds;
import app.dorbelix.ViewIds;
import app.cloudconfig.ConfigUtils;
import game.sdk.core.popup.FloatMenuCallbacks;
import app.dorbelix.ad.ConfigCache;
import app.gamedialog.GameMoreDialog;
import app.gamedialog.QuitDialog;
import c.e.a.log.sdk.BaseLogger;
import c.e.a.login.GameDataRequest;
import app.report.event.WebViewLoadEvent;
import app.stats.GameStats;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.DeviceUtils;
import c.e.a.util.core.SystemWebView;
import c.e.a.util.core.WebViewBridge;
import c.e.a.util.core.WebViewConfig;

public abstract class GameBaseActivity extends BaseActivity {
	public FrameLayout webContainer;

	public WebViewBridge webView;

	public RefreshNotifyView refreshView;

	public GameLoadingView loadingView;

	public Context context = this;

	public boolean paused;

	/**
	 * Set only on the API 22 and below pause path, so resumeWebView knows it must call
	 * lowOnResume.
	 */
	public boolean webPaused = false;

	/**
	 * Created in initViews. onPageStarted writes its timestamp, so page callbacks must not arrive
	 * before initViews.
	 */
	public TimeHolder pageStatistics;

	/**
	 * onPageStarted compares lastGameId with gameId. The load event is reported only when the two
	 * differ.
	 */
	public String gameId, lastGameId;

	public String gameUrl;

	public String gameTitle;

	public String pageTitle = "";

	/**
	 * Chooses the menu. "float" and "fixed" are read differently for H5PayGameActivity (see
	 * initViews).
	 */
	public String menuType;

	public boolean statsEnabled = false;

	public String gameName;

	public String gameVersion;

	/**
	 * Uptime in milliseconds of the last exitGame call. 0 means no exit yet. Exits within 5
	 * seconds of the previous one skip the play-time report.
	 */
	public long lastExitTime = 0;

	/**
	 * Reused between calls. showRecommendDialog clears and refills it with at most eight ids, then
	 * hands it to QuitDialog.
	 */
	public List<String> recommendGameIds = new ArrayList<>();

	public BroadcastReceiver loginInfoReceiver;

	public boolean usingX5 = false;

	/**
	 * Set true by PayStartTask just before it opens the payment screen.
	 */
	public boolean payPending = false;

	/**
	 * Cleared when the more dialog opens and set by onShareDone. While it is true, onResume tells
	 * the page the share succeeded.
	 */
	public boolean shareSuccess = false;

	public BroadcastReceiver shareResultReceiver;

	public int pendingCount;

	public QuitDialog exitDialog;

	public boolean isFullScreen() {
		return false;
	}

	@Override
	public void initWindow() {
		// The share receiver goes on the app-wide local broadcast manager, and onDestroy removes
		// it.
		ActionBar aBar = getActionBar();
		if(aBar != null) {
			aBar.hide();
		}
		if (AppContext.shareEnabled) {
			shareResultReceiver = new ShareResultReceiver(this);
			LocalBroadcastManager.getInstance(AppContext.context).registerReceiver(shareResultReceiver, new IntentFilter("action_game_sdk_share_result"));
		}
	}

	@Override
	public void initViews(){
		loadingView = findViewById(ViewIds.cmgame_sdk_ivGameLoading);
		webContainer = findViewById(ViewIds.cmgame_sdk_web_view_container);

		if(webContainer != null){
			// 创建View
			View view;
			// X5 is tried by reflection only when allowed. Any failure, such as a missing class or
			// no Context constructor, leaves view null so the platform WebView is used.
			if(WebViewConfig.x5Allowed){
				try {
					view = (View) Class.forName("com.tencent.smtt.sdk.WebView").getConstructor(Context.class).newInstance(this);
				} catch (Exception e) {
					e.printStackTrace();
					view = null;
				}
			}else{
				view = null;
			}
			if(view == null){
				view = new WebView(this);
			}

			// 设置添加到容器的布局参数
			ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);

			WebViewBridge webViewBridge;
			if(WebViewConfig.x5Allowed){
				try {
					// The bridge class is loaded with the view's own class loader and a
					// constructor taking the view's exact class. If that throws, or X5 was not
					// allowed, SystemWebView wraps the view instead.
					Class<?> x5WebViewModule=Class.forName("com.cmgame.x5fit.X5WebViewModule",false,view.getClass().getClassLoader());
					Constructor constructor=x5WebViewModule.getConstructor(view.getClass());
					webViewBridge = (WebViewBridge)constructor.newInstance(view);
				} catch (Exception e) {
					e.printStackTrace();
					webViewBridge = null;
				}
			}else{
				webViewBridge = null;
			}

			if(webViewBridge == null){
				webViewBridge = new SystemWebView((WebView)view);
			}

			// Publishes whether the chosen bridge is X5 to the shared config, so other code can
			// read it without this activity.
			WebViewConfig.x5Active = webViewBridge.isX5();
			webView = webViewBridge;

			// 添加View到容器
			webContainer.addView(view);

			if(webView.isX5()){
				usingX5 = true;
				BaseLogger.instance.info(tag, "using-x5 WebView");
			}else{
				usingX5 = false;
				BaseLogger.instance.info(tag, "using-normal WebView");
			}

			// 初始化 webView 部分
			webView.initView(this);
		}

		refreshView = findViewById(ViewIds.cmgame_sdk_refresh_notify_view);
		// Starts with the server-error text and icon. checkNetwork later swaps the text when the
		// device is offline.
		if(refreshView != null){
			refreshView.setRefreshText(StringIds.cmgame_sdk_server_error_text);
			refreshView.setRefreshImage(DrawableRes.cmgame_sdk_net_error_icon);
			Button refreshButton = refreshView.refreshBtn;
			if(refreshButton != null){
				refreshButton.setVisibility(View.VISIBLE);
			}
			refreshView.setOnRefreshClick(new RefreshNotifyView.OnRefreshClickListener(){

				@Override
				public void onRefreshClick() {
					// 点击刷新按钮
					reloadPage();
				}
			});
		}

		// Must exist before any page callback, because onPageStarted stores the start time in it.
		pageStatistics = new TimeHolder();

		boolean showFloatMenu;
		// Example: with menuType null, H5PayGameActivity gets the float menu, since anything but
		// "fixed" picks float. Other subclasses get the fixed menu, since only "float" picks
		// float.
		if(this instanceof H5PayGameActivity){
			showFloatMenu = !"fixed".equals(menuType);
		}else{
			showFloatMenu = "float".equals(menuType);
		}
		if(showFloatMenu) {
			initFloatMenu();
		}else{
			initFixedMenu();
		}
	}

	/**
	 * 初始化固定菜单显示内容和点击事件
	 */
	public final void initFixedMenu(){
		// Both the app flag and the cloud switch (default true) must be on. The non-short-circuit
		// & means the cloud lookup runs either way.
		boolean moreLayerEnable = AppContext.moreIconEnabled & ConfigUtils.getCloudConfig("", "game_more_list_popup_switch", true, boolean.class);
		ViewStub stubFloatWindow = findViewById(ViewIds.fixed_menu_view_stub);
		// Layouts without the stub get no fixed menu.
		if(stubFloatWindow == null){
			return;
		}

		stubFloatWindow.inflate();

		FixedMenuView fixedMenuView = findViewById(ViewIds.fixed_menu);

		// One button serves both roles. Its icon and onMoreClick agree: the more dialog of type 0
		// when enabled, otherwise reloadPage.
		if(moreLayerEnable){
			fixedMenuView.refreshButton.setImageResource(DrawableRes.cmgame_sdk_ic_more);
		}else{
			fixedMenuView.refreshButton.setImageResource(DrawableRes.cmgame_sdk_h5_refresh);
		}
		fixedMenuView.setOnItemClickListener(new FixedMenuView.ItemClickListener(){
			@Override
			public void onMoreClick() {
				if (moreLayerEnable) {
					showGameDialog(0);
				} else {
					reloadPage();
				}
			}

			@Override
			public void onCloseClick() {
				showRecommendDialog();
			}
		});

	}

	/**
	 * 显示游戏更多菜单层
	 */
	public void showGameDialog(int dialogType){
		// A dialog cannot be attached to a finishing or destroyed activity.
		if(isFinishing() || isDestroyed()){
			return;
		}
		// Reset so that only a share finished from this dialog makes onResume call onShareSuccess.
		shareSuccess = false;
		final GameMoreDialog gameDialog = new GameMoreDialog(this, gameId, dialogType);
		gameDialog.listener = new GameMoreDialog.GameMoreListener(){
			@Override
			public void onOpenFeedback() {
				openFeedback();
			}

			@Override
			public void onQuit() {
				showRecommendDialog();
			}

			@Override
			public void onShareDone() {
				GameBaseActivity.this.onShareDone();
			}

			@Override
			public void onReload() {
				reloadPage();
			}
		};
		gameDialog.show();
	}

	/**
	 * 初始化浮标菜单显示内容和点击事件
	 */
	public final void initFloatMenu(){
		// Unlike initFixedMenu, this assumes the stub is present. The float menu only offers quit
		// and feedback.
		ViewStub stubFloatMenu = findViewById(ViewIds.float_menu_view_stub);

		stubFloatMenu.inflate();

		FloatMenuView floatMenuView = findViewById(ViewIds.float_menu);
		floatMenuView.setClickItemListener(new FloatMenuCallbacks.MenuItemClickListener() {
			@Override
			public void onQuit() {
				// 退出 根据设置是否显示推荐弹窗
				showRecommendDialog();
			}

			@Override
			public void onFeedback() {
				// 反馈 拉起H5窗口显示
				openFeedback();
			}
		});
	}

	public void onPageStarted(String url) {
		BaseLogger.instance.info(tag, "onPageStarted is be called url is " + url);
		// Page start reports loading as false through the hook; subclasses decide what that shows.
		onLoadingChanged(false);
		pageStatistics.timestamp = System.currentTimeMillis();

		// Reported only when stats are on and the game differs from lastGameId. It passes 1 and
		// whether X5 is in use.
		if (statsEnabled) {
			if (!TextUtils.equals(lastGameId, gameId)) {
				WebViewLoadEvent.reportLoad(1, gameName, url, isUsingX5());
			}
		}
	}

	public void onLoadingChanged(boolean show) {
	}

	public void onGameEnd() {
	}

	public void setErrorViewVisible(boolean visible) {
		// Does nothing when the layout has no refresh view. GONE rather than INVISIBLE frees the
		// space the view took.
		if(refreshView == null){
			return;
		}

		if(visible){
			refreshView.setVisibility(View.VISIBLE);
		}else{
			refreshView.setVisibility(View.GONE);
		}
	}

	/**
	 * 调用webview版本 Javascript 代码
	 * @param command javascript代码，传入内容应该以 javascript:function(); 这样的形式
	 */
	public void callJs(String command) {
		// The command is dropped if called before initViews has created the web view.
		if(webView == null){
			return;
		}

		webView.androidCallJs(command);
	}

	public void onWebReady() {
	}

	public void onTitleChanged(String title) {
	}

	public void onGameLoaded() {
	}

	public void onBackPressedHook() {
	}

	public abstract void onGameUrlChanged(String url);

	public void onGameStart() {
	}

	public void onGameStop() {
	}

	public void onPayFinished() {
	}

	public void onLoginChanged() {
	}

	public void onShareDone() {
		// Only records success. The page hears about it in onResume, after the share screen
		// returns.
		shareSuccess = true;
	}

	public abstract void reloadPage();

	public String getGameUrl() {
		return gameUrl;
	}

	public void showRecommendDialog() {
		// Play time is reported before any dialog, so it is sent even if the user stays in the
		// game.
		PlayTimeTracker.getInstance().reportNow();

		// Rebuilt only when both the exit dialog and recommendations are on. Otherwise
		// recommendGameIds keeps its previous contents.
		if (AppContext.exitDialogEnabled && AppContext.recommendEnabled) {
			List<CmRelatedGameBean> gameList = ConfigCache.getRelatedGames(gameId);

			if (gameList != null && gameList.size() > 0) {
				List<String> gameIdList = new ArrayList();
				for (int i = 0; i < gameList.size(); i++) {
					gameIdList.add(gameList.get(i).getGameId());
				}

				// Over eight candidates: the first pass takes up to eight unplayed ids that have
				// game info, and the second tops up from the whole list, skipping ones already
				// taken. Example: 10 related ids, 3 of them unplayed, gives those 3 and then the
				// first 5 played ones in list order.
				if (gameIdList.size() > 8) {
					recommendGameIds.clear();
					for (int i = 0; i < gameIdList.size()
							&& recommendGameIds.size() < 8; i++) {
						String id = gameIdList.get(i);
						if (!ConfigUtils.getBooleanConfig("game_played_flag_" + id, false)) {
							if (ConfigCache.getGameInfo(id) != null) {
								recommendGameIds.add(gameIdList.get(i));
							}
						}
					}

					for (int i = 0; recommendGameIds.size() < 8
							&& i < gameIdList.size(); i++) {
						if((ConfigCache.getGameInfo(gameIdList.get(i)) != null)
								&& !recommendGameIds.contains(gameIdList.get(i))){
							recommendGameIds.add(gameIdList.get(i));
						}
					}
				} else { // 不超过8个时直接全部显示
					// Eight or fewer: every id that has game info is kept, in order.
					recommendGameIds.clear();
					for (int i = 0; i < gameIdList.size(); i++) {
						if(ConfigCache.getGameInfo(gameIdList.get(i)) != null){
							recommendGameIds.add(gameIdList.get(i));
						}
					}
				}
			}
		}

		// With the exit dialog off, the game exits at once. Otherwise any earlier dialog is
		// dismissed and dropped so only one is ever showing.
		if (!AppContext.exitDialogEnabled) {
			exitGame();
		} else {
			if (exitDialog != null) {
				if (exitDialog.isShowing()) {
					exitDialog.dismiss();
				}
				exitDialog = null;
			}
			exitDialog = new QuitDialog(GameBaseActivity.this,
					2,
					recommendGameIds,
					gameName,
					gameId,
					new QuitDialog.QuitCallback() {

						@Override
						public void onQuitBtnClick() {
							exitGame();
						}
					});
			exitDialog.show();
		}
	}

	public void exitGame() {
		// Cleared first, so isExitDialogShowing reads false while exiting.
		exitDialog = null;
		AppContext.resetState();
		// Uptime is used, so clock changes cannot break the 5-second guard. Example: lastExitTime
		// 10000 and now 13000 differ by 3000, not above 5000, so nothing is reported. A report
		// also needs reportEnabled and at least 5 played seconds.
		long now = SystemClock.uptimeMillis();
		int playSeconds = PlayTimeTracker.getInstance().getPlayedSeconds();
		if(lastExitTime == 0 || now - lastExitTime > 5 * 1000){
			if(AppContext.reportEnabled){
				// 只上报时长不少于5秒的游戏
				if(playSeconds >= 5){
					GameDataRequest.reportGameTime(gameId,playSeconds);
					Log.d(tag, "play game ：" + gameId + "，playTimeInSeconds : " + playSeconds);
				}
			}

			Log.d(tag, "play game ：" + gameId + "，playTimeInSeconds : " + playSeconds);
		}
		// Updated on every exit, reported or not, so repeated exits keep pushing the window
		// forward.
		lastExitTime = now;

		// Sends the exit stat, then zeroes the shared GameStats fields so the next game starts
		// clean.
		GameStats gameStats = GameStats.getInstance();
		gameStats.action = "exit";
		gameStats.report(gameId);
		gameStats.action = "";
		gameStats.playTime = 0;
		gameStats.endTime = 0;
		gameStats.startTime = 0;
		// If this activity is both top and base of its task, nothing sits beneath it. The app's
		// launch activity is started before finish so the user lands back in the app.
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		if (am != null) {
			List<ActivityManager.RunningTaskInfo> taskInfos = am
					.getRunningTasks(1);
			if (taskInfos.size() > 0) {
				ComponentName topActivity = taskInfos.get(0).topActivity;
				ComponentName baseActivity = taskInfos.get(0).baseActivity;
				if (TextUtils.equals(topActivity.getClassName(),
						baseActivity.getClassName())) {
					startActivity(getPackageManager()
							.getLaunchIntentForPackage(getPackageName()));
					Log.w(tag, "Show app's launcher activity.");
				}
			}
		}

		finish();
	}

	public boolean isExitDialogShowing() {
		return exitDialog != null && exitDialog.isShowing();
	}

	public void registerLoginReceiver() {
		// Any login-info update broadcast reloads the page so it uses the new account. Pair it
		// with unregisterLoginReceiver.
		loginInfoReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				Log.i(tag, "registerLoginInfoUpdateReceiver action: "
						+ intent.getAction());
				reloadPage();
			}
		};

		LocalBroadcastManager.getInstance(AppContext.context).registerReceiver(loginInfoReceiver,
				new IntentFilter("action_login_info_update"));
	}

	@SuppressWarnings("deprecation")
	public void openFeedback() {
		String feedbackUrl = "https://feedback.example/sdk/feedback2/index.html";

		if (TextUtils.isEmpty(feedbackUrl)) {
			return;
		}

		// Query carries the android id, channel, game id and name, account id, SDK version,
		// x5_status (2 for X5, 1 for system) and the game url. Only game_url passes through
		// URLEncoder.
		StringBuilder sb = new StringBuilder();
		sb.append(feedbackUrl);
		sb.append("?");
		sb.append("xaid=");
		sb.append(DeviceUtils.getAndroidId(AppContext.context));
		sb.append("&screenshot=true");

		sb.append("&cn=");
		sb.append(AppContext.channel);

		sb.append("&game_id=");
		sb.append(gameId);

		sb.append("&game_name=");
		sb.append(gameName);

		sb.append("&accountid=");
		sb.append(AppContext.getAccountId());

		sb.append("&game_sdk_version=");
		CmGameSdk.getVersion();
		sb.append("1.2.2_20200528093945");

		sb.append("&x5_status=");
		sb.append(usingX5 ? 2 : 1);

		// UTF-8 is always supported on Java, so the catch only meets the checked exception. If it
		// ran, game_url would be left with no value.
		try {
			sb.append("&game_url=");
			sb.append(URLEncoder.encode(gameUrl, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String url = sb.toString();
		BaseLogger.instance.info(tag, "onFeedbackBtnClick url: " + url);
		FeedBackWebActivity.start(this, url, "问题反馈");
	}

	public void unregisterLoginReceiver() {
		// Nulling the field makes a second call do nothing.
		if (loginInfoReceiver != null && AppContext.context != null) {
			LocalBroadcastManager.getInstance(AppContext.context).unregisterReceiver(loginInfoReceiver);
			loginInfoReceiver = null;
		}
	}

	public void checkNetwork() {
		// Shows the error view and replaces the server-error text set in initViews with the
		// network-error text.
		if (!ConfigUtils.isNetworkConnected(AppContext.context)) {
			setErrorViewVisible(true);
			if (refreshView != null) {
				refreshView.setRefreshText(StringIds.cmgame_sdk_net_error_text);
				refreshView
						.setRefreshImage(DrawableRes.cmgame_sdk_net_error_icon);
			}
		}
	}

	public void resumeWebView() {
		// 设备是否为Android 5.1及以下
		boolean lessThanLolipopM = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
		try {
			if (webPaused && lessThanLolipopM && webView != null) {
				// Android 5.1及以下执行这里
				webView.lowOnResume();
				webPaused = false;
			}
			if (webView != null) {
				webView.resumeWebview();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pauseWebView() {
		// 设备是否为Android 5.1及以下
		boolean lessThanLolipopM = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
		try {
			if (webView != null && lessThanLolipopM) {
				// Android 5.1及以下执行这里
				webView.lowOnPause();
				webPaused = true;
			}
			if(webView != null){
				webView.pauseWebView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1000 is the request code PayStartTask uses. Any result, including cancel, calls the
		// page's payCallback.
		if (requestCode == 1000 && webView != null) {
			webView.loadUrl("javascript:payCallback()");
		}
	}

	@Override
	public void onDestroy() {
		// The web view is destroyed before its container is emptied, so the page stops before its
		// view is detached.
		if(webView != null){
			webView.destroyWebView();
		}

		if(webContainer != null){
			webContainer.removeAllViews();
		}

		if(shareResultReceiver != null){
			if(AppContext.context != null) {
				LocalBroadcastManager.getInstance(AppContext.context).unregisterReceiver(shareResultReceiver);
				shareResultReceiver = null;
			}
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		pauseWebView();
	}

	@Override
	public void onResume() {
		super.onResume();

		resumeWebView();
		// The flag is not cleared here; it stays true until showGameDialog resets it, so each
		// resume repeats the call.
		if(shareSuccess) {
			if (webView != null) {
				webView.androidCallJs("javascript:onShareSuccess(true)");
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Fullscreen and a hidden navigation bar are applied again whenever focus returns, for
		// example after a dialog closes.
		if(hasFocus){
			if(!isFinishing()){
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			DeviceUtils.hideNavigationBar(this);
		}
	}

	public boolean isUsingX5() {
		// Asks the live bridge rather than the usingX5 field, so it returns false before
		// initViews.
		return webView != null && webView.isX5();
	}

}
