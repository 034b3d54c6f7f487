/*
 * Posts a custom-layout reminder notification when the broadcast arrives. It skips posting when
 * WPApplication.activityCount is above zero or when the last reminder was sent too recently. The
 * last-send time is kept in the WalkerPalInterProcessKV MMKV store, which the update opens in
 * MULTI_PROCESS_MODE. Tapping the notification opens SplashActivity with
 * EXTRA_ALARM_NOTIFICATION_CLICKED set.
 */
package cn.torlador.idol.notifcation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.torlador.idol.SplashActivity;
import cn.torlador.idol.WPApplication;

import cn.torlador.idol.R;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        WPApplication instances = WPApplication.instances;
        if (instances == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instances");
            throw null;
        }
        // at most one notification every four hours
        boolean shouldNotify = false;
        if (instances.activityCount <= 0) {
            // The default of 0 means that when no send time is recorded the check passes at once.
            // For example, a send at 9:00 blocks later broadcasts until just after 13:00, since
            // the gap must exceed 14400000 ms.
            long decodeLong = MMKV.mmkvWithID("WalkerPalInterProcessKV", 2)
                    .decodeLong("MMKV_INTER_PROCESS_LAST_SEND_NORMAL_NOTIFICATION_TIME", 0);
            if (System.currentTimeMillis() - decodeLong > 14400000) {
                shouldNotify = true;
            }
        }
        if (shouldNotify) {
            // The send time is written before the notification is built, so a failure further down
            // still counts as a send for the next check.
            MMKV.mmkvWithID("WalkerPalInterProcessKV", MMKV.MULTI_PROCESS_MODE).encode(
                    "MMKV_INTER_PROCESS_LAST_SEND_NORMAL_NOTIFICATION_TIME", System.currentTimeMillis());
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_alarm);
            remoteViews.setTextViewText(R.id.notification_title,
                    (CharSequence) "");
            remoteViews.setTextViewText(R.id.notification_content, "今日定时爱豆已到账");
            remoteViews.setTextViewText(R.id.notification_remark, "睡前记得领取哦，过期作废！");

            // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP
            // together with SINGLE_TOP reuses a SplashActivity already in the task, removing the
            // activities above it, instead of creating a new instance.
            Intent launchIntent = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            Intrinsics.checkExpressionValueIsNotNull((Object) launchIntent, "Intent(context, SplashAc…t.FLAG_ACTIVITY_NEW_TASK)");
            launchIntent.putExtra("EXTRA_ALARM_NOTIFICATION_CLICKED", true);
            // With FLAG_UPDATE_CURRENT and the fixed request code 1001, later posts reuse one
            // PendingIntent and refresh its extras.
            PendingIntent activity = PendingIntent.getActivity(context,
                    1001,
                    launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_ID_NORMAL_1000");
            builder
                    .setCustomContentView(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setTicker(context.getString(R.string.app_name))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentIntent(activity);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id matches the builder's channel id. Creating the channel again with an
            // existing id does not add a second channel.
            notificationManager.createNotificationChannel(new NotificationChannel("NOTIFICATION_CHANNEL_ID_NORMAL_1000",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            // The fixed id 1000 replaces an earlier reminder that is still showing instead of
            // adding another.
            notificationManager.notify(1000, builder.build());
        }
    }
}
