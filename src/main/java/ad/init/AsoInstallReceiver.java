package ad.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import ad.init.dialog.RewardDialog;
import ad.init.util.AppUtils;
import ad.init.util.Logger;

import c.e.a.util.core.ClickUtils;

import com.drabevia.sdk.mduisdk.AsoWebViewActivity;

import common.text.RetrofitHelper;

/**
 * Install broadcast for the ASO page; only the task's own package counts. Task type "1" closes any
 * open dialog and, if openAfterInstall is set, opens the app 5 s later and shows a reward dialog.
 * Other types start polling and report event 4.
 */
public class AsoInstallReceiver extends BroadcastReceiver {
    public final AsoWebViewActivity activity;

    public AsoInstallReceiver(AsoWebViewActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getDataString();
        if (packageName != null) {
            if (packageName.length() > 0 && packageName.contains("package:")) {
                packageName = packageName.replace("package:", "");
            }
        }
        Logger.log("AsoWebViewActivity","安装了:" + packageName + "包名的程序", 'i');
        if (!packageName.equals(activity.packageName)) {
            Logger.log("AsoWebViewActivity",RetrofitHelper.builder("包名不一致，返回:").append(activity.packageName).append("mPackageName").toString(), 'i');
            return;
        }

        if ("1".equals(activity.taskType)){
            if (activity.rewardDialog!=null) activity.rewardDialog.dismiss();
            if (activity.openAfterInstall){
                // Runs 5000 ms later and checks packageName again, since it may have been cleared
                // by then.
                activity.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(activity.packageName)){
                            AppUtils.openApp(activity, activity.packageName);
                        }
                    }
                }, 5000);
                // Set before the suppression check, so it stays true even when no dialog appears.
                activity.rewardShown = true;
                RewardDialog rewardDialog = new RewardDialog(activity, RetrofitHelper.builder("+").append(activity.reward).toString(), activity.rewardUnit);
                RewardDialog.RewardDialogListener v = new RewardDialog.RewardDialogListener(){
                    @Override
                    public void onConfirm() {//关闭当前页面
                        activity.onBackPressed();
                    }
                };
                // When suppressed, the app still opens later but no reward dialog is shown.
                if (AppUtils.isDialogDisabled()){
                    return;
                }
                // The dialog is created and shown before its views are changed. Confirming closes
                // the page through onBackPressed.
                if (rewardDialog.dialog==null) rewardDialog.createDialog();
                if (rewardDialog.dialog!=null && !rewardDialog.dialog.isShowing()) rewardDialog.dialog.show();
                rewardDialog.progressView.setVisibility(View.GONE);
                rewardDialog.hintView.setVisibility(View.GONE);
                rewardDialog.closeView.setVisibility(View.GONE);
                rewardDialog.titleView.setText("任务完成");
                rewardDialog.contentView.setText("恭喜获得激活奖励");
                rewardDialog.listener = v;
            }
        }else {
            if (TextUtils.isEmpty(activity.packageName)){
                return;
            }
            if (activity.packageName.equals(packageName)){
                // what 1 is the message code that AsoTaskHandler polls on once a second.
                // taskStatus 1 and event 4 mark the install.
                activity.handler.sendEmptyMessage(1);
                activity.taskStatus = 1;
                ClickUtils.report(activity, 4, activity.taskId, activity.packageName);
            }
        }
    }
}
