package app.report.event;

import android.app.Application;
import android.os.StatFs;

/**
 * Reports the free and total storage of the device once after start.
 */
public class SpaceInfoCollector implements Runnable {
    public final Application application;

    public SpaceInfoCollector(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        StatFs stat = new StatFs(application.getFilesDir().getPath());
        BaseEvent event = new BaseEvent("gamesdk_space");
        event.putParam("free", String.valueOf(stat.getAvailableBytes()));
        event.putParam("total", String.valueOf(stat.getTotalBytes()));
        event.send();
    }
}
