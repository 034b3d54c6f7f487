package ad.init;

import android.view.View;

import com.drabevia.sdk.mduisdk.WechatTaskWebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ad.init.model.AdTask;
import c.e.a.util.core.ClickUtils;

/**
 * Shares the task's page to WeChat Moments.
 */
public class ShareMomentListener implements View.OnClickListener {
    public final WechatTaskWebViewActivity activity;
    public final View shareView;
    public final AdTask adTask;

    public ShareMomentListener(WechatTaskWebViewActivity activity, View shareView, AdTask adTask) {
        this.activity = activity;
        this.shareView = shareView;
        this.adTask = adTask;
    }

    @Override
    public void onClick(View v) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(adTask.qrCode));
        message.title = adTask.shareTitle;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "moment" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        WXAPIFactory.createWXAPI(activity, ClickUtils.wechatShareId).sendReq(req);
        if (activity.sharePopup != null) activity.sharePopup.dismiss();
    }
}
