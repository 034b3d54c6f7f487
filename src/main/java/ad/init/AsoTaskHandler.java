package ad.init;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import ad.init.util.AppUtils;
import ad.init.util.Logger;

import c.e.a.util.core.ClickUtils;

import com.drabevia.sdk.mduisdk.AsoWebViewActivity;

/**
 * Polls once a second on message 1, counting seconds the task package is in front. At taskTime it
 * sets status 3 and stops; otherwise it sets status 2 and updates remainingTime.
 */
public class AsoTaskHandler extends Handler {
    public final AsoWebViewActivity activity;

    public AsoTaskHandler(AsoWebViewActivity activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==1){
            String topPackage=AppUtils.getTopPackage(activity)[0];
            // An empty top package ends polling until another message 1 arrives.
            if(TextUtils.isEmpty(topPackage)){
                return;
            }
            Logger.log("AsoWebViewActivity","topPackage:" + topPackage + "   mPackageName:" + activity.packageName, 'i');

            Logger.log("AsoWebViewActivity","taskTime:" + activity.taskTime + "   diongTime:" + activity.doingTime, 'i');
            if(topPackage.equals(activity.packageName)){
                activity.doingTime++;

                // The first counted second reports event 5, only once.
                if(activity.doingTime==1){
                    Logger.log("AsoWebViewActivity","打开任务", 'i');
                    ClickUtils.report(activity, 5, activity.taskId, activity.packageName);
                }
                if(activity.taskTime<=activity.doingTime){
                    Logger.log("AsoWebViewActivity","完成任务", 'i');
                    activity.taskStatus = 3;
                    return;
                }else{
                    activity.taskStatus = 2;
                    activity.remainingTime = activity.taskTime - activity.doingTime;
                }
            }
            // Reschedules even while another app is in front, so polling continues until done.
            Message message = Message.obtain();
            message.what=1;
            sendMessageDelayed(message,1000);
        }
    }
}
