/*
 * Listens for a LongPictureView's result and shares the saved picture to WeChat as an image. On
 * success it hides the activity's progress indicator and builds an image message from the file
 * with a 100×100 thumbnail. It picks chat or timeline from the scene code given at construction,
 * then sends the message on the UI thread. On failure it only hides the progress indicator. All UI
 * work goes through runOnUiThread, so the callback works whether or not it is called on the UI
 * thread.
 */
package app.invite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.LongPictureView;
import app.wechat.WeixinApiHolder;

import cn.torlador.idol.modules.me.InviteFriendActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class ShareImageCallback implements LongPictureView.LongPictureListener {
    public final InviteFriendActivity activity;
    public final int shareScene;

    @Override
    public void onSuccess(final String path) {
        if (path == null) {
            Intrinsics.checkNotNullParameter(path, "path");
            throw null;
        }
        // Progress is hidden before the message is built, so the indicator goes away even when
        // sending is skipped later.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ShareImageCallback.this.activity.hideProgress();
            }
        });
        WXImageObject wXImageObject = new WXImageObject();
        wXImageObject.setImagePath(path);
        WXMediaMessage wXMediaMessage = new WXMediaMessage();
        wXMediaMessage.mediaObject = wXImageObject;
        // The full-size bitmap is decoded only to make the thumbnail, and it is recycled right
        // after scaling to free its memory.
        Bitmap decodeFile = BitmapFactory.decodeFile(path);
        wXMediaMessage.setThumbImage(Bitmap.createScaledBitmap(decodeFile, 100, 100, true));
        decodeFile.recycle();
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wXMediaMessage;
        // 1001 shares to a chat (scene 0), 1002 to the timeline (scene 1)
        int i = this.shareScene;
        // Any other code leaves scene at the request's default value.
        if (i != 1001) {
            if (i == 1002) {
                req.scene = 1;
            }
        } else {
            req.scene = 0;
        }
        // On the UI thread: getApi toasts when WeChat is missing. With no API instance, nothing is sent.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                IWXAPI api = WeixinApiHolder.getApi(ShareImageCallback.this.activity);
                if (api != null) {
                    api.sendReq(req);
                }
            }
        });
    }

    public ShareImageCallback(InviteFriendActivity inviteFriendActivity, int shareScene) {
        this.activity = inviteFriendActivity;
        this.shareScene = shareScene;
    }

    @Override
    public void onFailure() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ShareImageCallback.this.activity.hideProgress();
            }
        });
    }
}
