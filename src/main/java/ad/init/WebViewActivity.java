/*
 * Activity for web content: onCreate tints the status bar from a stored colour, and the two init
 * methods configure either a platform WebView or a com.tencent.smtt WebView. Both chrome clients
 * store the page's upload callback in uploadFile or uploadFiles and launch an image chooser with
 * CHOOSE_REQUEST_CODE. onActivityResult re-saves the chosen image to the media store and hands its
 * Uri to whichever callback is set, or null on cancel, then clears them. The smtt setup also
 * offers to save long-pressed images through ImageSaveTask.
 */
package ad.init;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import ad.init.util.AppUtils;
import ad.init.util.ImageSaveTask;
import ad.init.util.Logger;
import c.e.a.util.core.ClickUtils;

public class WebViewActivity extends Activity {

    /**
     * Single-Uri callback set only by the smtt openFileChooser path; cleared after it receives a
     * value.
     */
    public ValueCallback<Uri> uploadFile;
    /**
     * Array callback set by onShowFileChooser in both clients; the WebView expects exactly one
     * onReceiveValue call per request, null included.
     */
    public ValueCallback<Uri[]> uploadFiles;
    /**
     * Shared by both chooser launchers, so onActivityResult cannot tell them apart and fills
     * whichever callback is set.
     */
    public static final int CHOOSE_REQUEST_CODE = 0x9001;

    /**
     * Both buttons finish the activity; on a fast repeat click nothing is shown. The dialog is
     * created once, and its button texts are set after show.
     */
    public void showProxyDialog() {
        ErrorDialog dialog = new ErrorDialog(this, "注意", "哎呀，您的网络有点问题，请检查您的网络，重新加载", new ErrorDialog.Callback() {
            @Override
            public void onPositive() {
                finish();
            }

            @Override
            public void onNegative() {
                finish();
            }
        });
        if (!AppUtils.isFastClick()) {
            if (dialog.alertDialog == null) {
                dialog.createDialog();
            }
            Dialog alertDialog = dialog.alertDialog;
            if (alertDialog != null && !alertDialog.isShowing()) {
                dialog.alertDialog.show();
            }
            dialog.setPositiveText("知道啦");
            dialog.setNegativeText(null);
            dialog.alertDialog.setOnDismissListener(new DialogDismissListener(dialog));
        }
    }

    /**
     * z true adds the light-status-bar flag, which draws dark icons; the flag exists only from API
     * 23, so older versions are left as they are.
     */
    public void changStatusIconCollor(boolean z) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (z) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences("md_ad_config", MODE_PRIVATE);
        // Falls back to white when no colour is stored; Color.parseColor throws on malformed text
        // such as ffffff without the hash.
        String bgColor = sharedPreferences.getString("mdtec_bg_color", "");
        if (TextUtils.isEmpty(bgColor)) {
            bgColor = "#ffffff";
        }
        boolean isStatusBarFontDark = true;
        changStatusIconCollor(isStatusBarFontDark);
        // API 21 and up colour the status bar directly; older versions add a coloured view, full
        // width (-1) and as tall as the system status_bar_height dimen, or 0 if that dimen is not
        // found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor(bgColor));
        } else {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            View statusBarView = new View(this);
            int width = -1;

            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = 0;


            if (resourceId > 0) {
                height = getResources().getDimensionPixelSize(resourceId);
            }

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
            statusBarView.setBackgroundColor(Color.parseColor(bgColor));

            decorView.addView(statusBarView, lp);
        }

    }

    public void initWebSettingForWebkit(final WebView wv, final ProgressBar progressBar) {
        WebSettings webSettings = wv.getSettings();

        //设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);

        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);

        //设置支持缩放
        webSettings.setSupportZoom(true);


        //设置自适应屏幕，两者合用
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);         //设置支持不使用缓存
        webSettings.setDomStorageEnabled(true);         //设置是否支持本地存储


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             *  允许网页当时第三方cookie
             */
            CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true);
            // Mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE.
            webSettings.setMixedContentMode(2);
        }
        // setMediaPlaybackRequiresUserGesture was added in API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            /**
             * 播放音频，多媒体需要用户手动？设置为false为可自动播放
             */
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        webSettings.setPluginState(WebSettings.PluginState.ON);
        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // 100 means the page finished, so the bar is hidden; any lower value shows it
                    // with that progress.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            /**
             * 上传文件 回调到此方法
             * @param webView
             * @param filePathCallback
             * @param fileChooserParams
             * @return true
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                // Returning true tells the WebView the app owns the request and will answer
                // uploadFiles in onActivityResult.
                return true;
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        Logger.log("requestCode===", requestCode + "====", 'v');
        // Result codes other than OK and CANCELED, and other request codes, return without
        // clearing the callbacks.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case CHOOSE_REQUEST_CODE:
                        Bitmap bitmap = null;
                        try {
                            // 获取到图库图片路径
                            String finalFile = ClickUtils.getPath(this, data.getData());
                            bitmap = ClickUtils.decodeBitmap(finalFile);
                            String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                            uri = Uri.parse(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (data == null || resultCode != RESULT_OK) {
                                uri = null;
                            } else {
                                uri = data.getData();
                            }
                        }

                        if (uploadFile != null) {
                            uploadFile.onReceiveValue(uri);
                            uploadFile = null;
                        }

                        if (uploadFiles != null) {
                            // The array callback gets null rather than an empty array when no
                            // image was obtained.
                            uploadFiles.onReceiveValue(uri == null ? null : new Uri[]{uri});
                        }
                        break;
                    default:
                        return;
                }
                break;
            case Activity.RESULT_CANCELED:
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }

                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                }
                break;
            default:
                return;
        }
        // Reached only after an OK chooser result or a cancel; uploadFile was already cleared in
        // those branches.
        uploadFiles = null;
    }

    public void initWebSettingForX5(final com.tencent.smtt.sdk.WebView wv, final ProgressBar progressBar) {
        com.tencent.smtt.sdk.WebSettings webSettings = wv.getSettings();
        //设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);

        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);         //设置是否支持本地存储

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);         //设置支持不使用缓存

        webSettings.setAllowFileAccess(true);         //设置是加载本地文件
        webSettings.setLoadsImagesAutomatically(true);      //设置是否自动加载图片

        //设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /**
         * 允许网页当时第三方cookie
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            com.tencent.smtt.sdk.CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true);
            // Unlike the platform setup's mode 2, this lets HTTPS pages load any HTTP content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        wv.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {


            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView,
                                             com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback,
                                             FileChooserParams fileChooserParams) {
                uploadFiles = valueCallback;
                openFileChooseProcess();
                return true;
            }


            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }


            // Older single-file path: stores the single-Uri callback and starts the same image
            // chooser.
            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                WebViewActivity.this.uploadFile = uploadFile;
                openFileChooserBelow5();
            }

        });
        // Image or image-link hits ask before saving; on confirm the image URL from getExtra is
        // saved off the UI thread through TaskQueue. Returning true consumes the long press, while
        // false leaves it to the default handling.
        wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final com.tencent.smtt.sdk.WebView.HitTestResult hitTestResult = wv.getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    new AlertDialog.Builder(WebViewActivity.this)
                            .setTitle("提示")
                            .setMessage("保存图片到本地")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String picUrl = hitTestResult.getExtra();
                                    TaskQueue.execute(new ImageSaveTask(picUrl,WebViewActivity.this));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens a chooser for openable image content; the result comes back through onActivityResult
     * with CHOOSE_REQUEST_CODE.
     */
    public void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
    }

    /**
     * Same intent and request code as openFileChooseProcess, only the chooser title differs.
     */
    public void openFileChooserBelow5() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), CHOOSE_REQUEST_CODE);
    }
}
