/*
 * Runs a repeating timer on a static Handler. scheduleRefresh queues message 1000 twenty minutes
 * out. Each time it fires, the handler posts a StepsRefreshedEvent with steps 0 and the current
 * time to the default EventBus, then queues the next message, so the cycle keeps going while the
 * process lives.
 */
package app.steps;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StepsRefresher {

    public static final StepsRefresher instance = new StepsRefresher();

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that first
     * loads this class.
     */
    public static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                Intrinsics.checkNotNullParameter(null, "msg");
                throw null;
            } else {
                if (msg.what == 1000) {
                    try {
                        EventBus eventBus = EventBus.getDefault();
                        StepsRefresher refresher = instance;
                        long currentTimeMillis = System.currentTimeMillis();
                        eventBus.post(new StepsRefreshedEvent(0, currentTimeMillis));

                        StepsRefresher refresher2 = instance;
                        // 20 * 60 * 1000 = 1,200,000 ms, i.e. twenty minutes between posts;
                        // re-queuing here is what keeps the cycle alive.
                        sendEmptyMessageDelayed(1000, 20 * 60 * 1000);
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                        StepsRefresher refresher3 = instance;
                        String load = "refreshedSteps:" + 0 + ", " + "Date:" + simpleDateFormat.format(new Date());
                        return;
                    } catch (Exception e) {
                    }

                }
            }
        }
    };


    private StepsRefresher() {
    }

    public final void scheduleRefresh(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else {
            // Each call adds its own message, so calling this twice runs two independent
            // twenty-minute chains.
            handler.sendEmptyMessageDelayed(1000, 20 * 60 * 1000);
        }
    }
}
