/*
 * Hosts a task page in a WebView and carries out the actions that page asks for: a WeChat share
 * popup, launching a WeChat mini program, opening a nested copy of this activity, and showing
 * toasts. onCreate picks the page URL from the intent extra, then a stored URL, then a built-in
 * default. It appends a token and signature and loads the page, unless ClickUtils detects a proxy.
 * It also installs WechatWebClient and fires a request answered by WechatTaskCallback. The static
 * helpers take this activity plus an "&"-separated action string, and most of them pull key=value
 * pieces out of it by substring matching. The share popup is built once per activity and reused;
 * later calls only rebind its buttons and reload its background image.
 */
package com.drabevia.sdk.mduisdk;

import cn.torlador.idol.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import c.e.a.util.core.ClickUtils;
import ad.init.AdSdk;
import ad.init.DismissPopupListener;
import ad.init.ShareMomentListener;
import ad.init.ShareWechatListener;
import ad.init.TaskQueue;
import ad.init.WebViewActivity;
import ad.init.WechatTaskCallback;
import ad.init.WechatTaskDismissListener;
import ad.init.WechatWebClient;
import ad.init.auth.TokenBuilder;
import ad.init.model.AdTask;
import ad.init.util.Crypto;
import ad.init.util.Signer;
import ad.init.util.ImageLoadTask;
import ad.init.util.Logger;
import ad.init.util.PrefsHelper;
import ad.init.util.ToastUtil;

import com.drabevia.sdk.mduisdk.customview.TitleBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.net.URLDecoder;

public class WechatTaskWebViewActivity extends WebViewActivity {
    public ProgressBar progressBar;
    public WebView webView;
    /**
     * Null until the first showSharePopup call builds it; then kept and reused for the life of the
     * activity.
     */
    public PopupWindow sharePopup;
    /**
     * window and windowParams are captured only when the popup is first built; showSharePopup dims
     * the window through them on every show.
     */
    public WindowManager.LayoutParams windowParams;
    public Window window;
    public TitleBar titleBar;
    /**
     * Image view inside the popup layout, refilled from the task's qrCode URL each time the popup
     * is shown.
     */
    public ImageView shareBackground;
    public static String[] shareArgs = new String[2];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mdtec_ui_activity_webview_common);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        webView = (WebView) findViewById(R.id.webview);

        // Falls back to a built-in title when the "metec_wechat_title" preference is absent.
        titleBar.setTitleText(PrefsHelper.getInstance(this).getStringOr("metec_wechat_title", "微信聚合任务"));

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // With a proxy detected the page URL is never loaded and only showProxyDialog runs, yet
        // the client, web settings and share-appid request below are still set up.
        if (ClickUtils.isProxied(getApplicationContext())) {
            showProxyDialog();
        } else {
            // Source order is the "mdtec_activity_url" extra (which openNewPage sets for nested
            // pages), then the stored "minih5_url", then the default below.
            String minI5Url = getIntent().getStringExtra("mdtec_activity_url");
            if (TextUtils.isEmpty(minI5Url)) {
                minI5Url = PrefsHelper.getInstance(this).getString("minih5_url");
            }
            if (TextUtils.isEmpty(minI5Url)) {
                minI5Url = "https://minih5.adplatform.example/#/?api_host=https://ad.adplatform.example/api/&";
            }
            String appId = PrefsHelper.getInstance(this).getString("app_id");
            String uid = PrefsHelper.getInstance(this).getString("user_id");
            String appKey = PrefsHelper.getInstance(this).getString("app_key");
            // The token is appended as raw query text after "&", so it is expected to already be
            // in key=value form.
            String token = TokenBuilder.build(this, appId, uid);
            // The signature covers the token text followed by app_key; the key itself never goes
            // into the URL, only the signature does.
            String sign = Signer.sign(TokenBuilder.build(this, appId, uid) + appKey);

            minI5Url = minI5Url + "&" + token + "&sign=" + sign + "&sdkversion=" + "2.3.3.11";
            // The URL is only logged after Crypto.encrypt, so the token and signature do not
            // appear in plain form in the log.
            Logger.log("UrlConstant", "WeChat:" + Crypto.encrypt(minI5Url), 'd');
            webView.loadUrl(minI5Url);
        }
        webView.setWebViewClient(new WechatWebClient(this));
        initWebSettingForWebkit(webView, progressBar);
        String sdkUrl = "https://ad.adplatform.example/api/ads/getThirdShareAppids";
        // Asynchronous GET whose response is handled by WechatTaskCallback with this activity; it
        // is sent even when the proxy dialog is shown.
        ClickUtils.get(sdkUrl, new WechatTaskCallback(this));
    }

    /**
     * Parses the action string into an AdTask and shows the share popup at the bottom of the
     * content view with the window dimmed. Keys are found with contains() and stripped with
     * replace(), so "shareImg=a.png" yields "a.png". A key that appears twice keeps its last
     * value. The two if-chains are independent, so one piece can set a value in each. A
     * "jumptype=" value that is not a decimal integer makes Integer.parseInt throw
     * NumberFormatException out of this method.
     */
    public static void showSharePopup(WechatTaskWebViewActivity activity, String url) {
        AdTask adTask = new AdTask();
        String shareImg = "";
        String shareTitle = "";
        String shareEnterPath = "";
        String jumpurl = "";
        String appId = "";
        String miniProgramId = "";
        String qrCode = "";
        int jumpType = 0;
        String[] params = url.split("&");
        if (params != null && params.length > 0) {
            for (String param : params) {
                if (param.contains("appId=")) {
                    appId = param.replace("appId=", "");
                } else if (param.contains("miniProgramId=")) {
                    miniProgramId = param.replace("miniProgramId=", "");
                } else if (param.contains("jumpurl=")) {
                    jumpurl = param.replace("jumpurl=", "");
                } else if (param.contains("shareTitle=")) {
                    shareTitle = param.replace("shareTitle=", "");
                } else if (param.contains("shareEnterPath=")) {
                    shareEnterPath = param.replace("shareEnterPath=", "");
                }
                if (param.contains("shareEnterPath=")) {
                    shareEnterPath = param.replace("shareEnterPath=", "");
                } else if (param.contains("shareImg=")) {
                    shareImg = param.replace("shareImg=", "");
                } else if (param.contains("qrCode=")) {
                    qrCode = param.replace("qrCode=", "");
                } else if (param.contains("jumptype=")) {
                    jumpType = Integer.parseInt(param.replace("jumptype=", ""));
                } else if (param.contains("wechat_share_id=")) {
                    // Stored in a static ClickUtils field rather than in the AdTask, so it
                    // outlives this call and is shared across the process.
                    ClickUtils.wechatShareId = param.replace("wechat_share_id=", "");
                }
            }

            // URLDecoder.decode(String) uses the platform default charset and throws
            // IllegalArgumentException on a malformed "%" sequence.
            shareTitle = URLDecoder.decode(shareTitle);
            appId = URLDecoder.decode(appId);

            adTask.shareTitle = shareTitle;
            adTask.title = shareTitle;
            adTask.enterPath = URLDecoder.decode(shareEnterPath);
            String imgt = URLDecoder.decode(shareImg);
            // The image URL is decoded twice, so a doubly encoded "%253A" ends up as ":".
            adTask.shareImg = URLDecoder.decode(imgt);
            adTask.jumpType = jumpType;
            jumpurl = URLDecoder.decode(jumpurl);
            adTask.qrCode = URLDecoder.decode(qrCode);
            adTask.miniProgramId = URLDecoder.decode(miniProgramId);

            // The popup, its listeners, window and windowParams are set up only here, so the
            // dimming below depends on this first-call branch having run once.
            if (activity.sharePopup == null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View shareView = inflater.inflate(R.layout.mdtec_ui_share_view, null, false);
                activity.shareBackground = shareView.findViewById(R.id.iv_background);
                View ll_share = shareView.findViewById(R.id.ll_share);
                View ll_wechat = shareView.findViewById(R.id.ll_wechat);
                ll_wechat.setOnClickListener(new ShareWechatListener(activity, adTask, ll_share));
                View ll_friends = shareView.findViewById(R.id.ll_moment);
                // The Moments button is visible only when momentShareType is 1 at build time;
                // later changes to that value do not update the reused popup.
                ll_friends.setVisibility(ClickUtils.momentShareType == 1 ? View.VISIBLE : View.GONE);
                ll_friends.setOnClickListener(new ShareMomentListener(activity, ll_share, adTask));
                shareView.findViewById(R.id.tv_cancel).setOnClickListener(new DismissPopupListener(activity));

                activity.sharePopup = new PopupWindow(activity);
                activity.sharePopup.setContentView(shareView);
                activity.sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                activity.sharePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                activity.sharePopup.setFocusable(true);
                activity.sharePopup.setOutsideTouchable(true);
                activity.sharePopup.setBackgroundDrawable(null);
                activity.window = activity.getWindow();
                activity.windowParams = activity.window.getAttributes();
                activity.sharePopup.setOnDismissListener(new WechatTaskDismissListener(activity));
            }
            View popupView = activity.sharePopup.getContentView();
            View shareArea = popupView.findViewById(R.id.ll_share);
            // The buttons are rebound on every call so they act on this call's AdTask rather than
            // the one captured when the popup was first built.
            popupView.findViewById(R.id.ll_wechat).setOnClickListener(new ShareWechatListener(activity, adTask, shareArea));
            popupView.findViewById(R.id.ll_moment).setOnClickListener(new ShareMomentListener(activity, shareArea, adTask));
            String imageUrl = adTask.qrCode;
            ImageView imageView = activity.shareBackground;
            // The background image is queued on TaskQueue rather than loaded here; an empty qrCode
            // still queues a task.
            ImageLoadTask task = new ImageLoadTask(imageUrl, imageView);
            TaskQueue.execute(task);
            // Dims the whole activity window to half opacity while the popup is open.
            activity.windowParams.alpha = 0.5f; //设置透明度
            activity.window.setAttributes(activity.windowParams);
            activity.sharePopup.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Reads appId, miniProgramId, jumpurl and jumptype from the action string and asks WeChat,
     * through the OpenSDK, to open that mini program. appId selects the IWXAPI instance,
     * miniProgramId becomes req.userName, jumpurl becomes the page path and jumptype becomes
     * miniprogramType. Missing keys leave "" or 0. Unlike showSharePopup, none of these values are
     * URL-decoded.
     */
    public static void launchMiniProgram(WechatTaskWebViewActivity activity, String url) {

        String jump_url = "";
        String appId = "";
        String miniProgramId = "";
        int jump_type = 0;
        String[] params = url.split("&");
        if (params != null && params.length > 0) {
            for (String param : params) {
                if (param.contains("appId=")) {
                    appId = param.replace("appId=", "");
                } else if (param.contains("miniProgramId=")) {
                    miniProgramId = param.replace("miniProgramId=", "");
                } else if (param.contains("jumpurl=")) {
                    jump_url = param.replace("jumpurl=", "");
                } else if (param.contains("jumptype=")) {
                    // A non-numeric jumptype throws NumberFormatException here.
                    jump_type = Integer.parseInt(param.replace("jumptype=", ""));
                }
            }

        }

        IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId; // 填小程序原始id
        req.path = jump_url;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = jump_type;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);
    }

    public static void openNewPage(WechatTaskWebViewActivity activity, String url) {
        Intent intent = new Intent(activity, WechatTaskWebViewActivity.class);
        url = url.replace("type=jumpNewPage&pageUrl=", "");
        intent.putExtra("mdtec_activity_url", url);

        intent.putExtra("refresh", 1);


        activity.startActivity(intent);
    }

    /**
     * Toasts the URL-decoded value of the last "content=" piece; nothing is shown if there is no
     * such piece or its value is empty.
     */
    public static void showToast(WechatTaskWebViewActivity activity, String url) {
        String params[] = url.split("&");
        String content = "";
        for (int i = 0; i < params.length; i++) {
            String temp = params[i];
            if (temp.contains("content=")) {
                content = URLDecoder.decode(temp.replace("content=", ""));
            }
        }
        if (!TextUtils.isEmpty(content)) {
            ToastUtil.show(activity, content);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdSdk.getInstance(this);
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so refreshPage() is invoked on the first show
        // too, possibly before the page has loaded.
        super.onResume();
        try {
            // evaluateJavascript exists from API 19; older versions load a javascript: URL
            // instead, which runs the script but returns no value.
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript("javascript:refreshPage()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        // The callback receives the script result as a JSON-encoded string, and it
                        // is only logged.
                        final String value_str = (String) value;
                        Logger.log("hyw", "value:" + value_str, 'e');
                    }
                });
            } else {
                webView.loadUrl("javascript:refreshPage()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
