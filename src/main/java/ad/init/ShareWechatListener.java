package ad.init;

import android.view.View;

import com.drabevia.sdk.mduisdk.WechatTaskWebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ad.init.model.AdTask;
import c.e.a.util.core.ClickUtils;

/**
 * Shares the task's mini program to a WeChat friend.
 */
public class ShareWechatListener implements View.OnClickListener {
    public final WechatTaskWebViewActivity activity;
    public final AdTask adTask;
    public final View shareView;

    public ShareWechatListener(WechatTaskWebViewActivity activity, AdTask adTask, View shareView) {
        this.activity = activity;
        this.adTask = adTask;
        this.shareView = shareView;
    }

    @Override
    public void onClick(View v) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = adTask.qrCode;
        program.userName = adTask.miniProgramId;
        program.path = adTask.enterPath;
        program.miniprogramType = adTask.jumpType;
        WXMediaMessage message = new WXMediaMessage(program);
        message.title = adTask.shareTitle;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "mini" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WXAPIFactory.createWXAPI(activity, ClickUtils.wechatShareId).sendReq(req);
        if (activity.sharePopup != null) activity.sharePopup.dismiss();
    }
}
