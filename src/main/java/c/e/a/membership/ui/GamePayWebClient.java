/*
 * Pay-page client for a WebView shown in a dialog. Once a page finishes, or any load error
 * arrives, it schedules onPayReturned on the main thread: 500 ms after a finished page and 2000 ms
 * after an error. onPayReturned closes the dialog and destroys the WebView. The base class also
 * calls onPayReturned right after starting the weixin pay intent.
 */
package c.e.a.membership.ui;

import android.app.Activity;
import android.app.Dialog;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.cmcm.cmgame.membership.MembershipGameJsForGame;

public class GamePayWebClient extends PayUrlWebClient {

    public final MembershipGameJsForGame game;
    public final Dialog dialog;
    public final WebView webView;

    public GamePayWebClient(MembershipGameJsForGame game, Activity payActivity, Dialog dialog, WebView webView) {
        super(payActivity);
        this.game = game;
        this.dialog = dialog;
        this.webView = webView;
    }

    @Override
    public void onPayReturned() {
        // Skips the dismissal when the game activity is gone or the dialog is already closed, so a
        // later scheduled call after the first dismissal does nothing.
        if (!game.activity.isDestroyed()
                && !game.activity.isFinishing()
                && dialog.isShowing()) {
            dialog.dismiss();
            webView.destroy();
        }
    }

    private void scheduleDismiss(int delayMs) {
        // Posting to the main looper makes dismiss and destroy run on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onPayReturned();
            }
        }, delayMs);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("MemberCenter", "gpay pagefinished " + url);
        scheduleDismiss(500);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.i("MemberCenter", "gpay error " + error.getErrorCode() + " : " + error.getDescription());
        scheduleDismiss(2000);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Log.i("MemberCenter", "gpay http error " + request.getUrl() +" : " + errorResponse.getReasonPhrase());
        scheduleDismiss(2000);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.i("MemberCenter", "gpay ssl error " + error);
        scheduleDismiss(2000);
    }
}
