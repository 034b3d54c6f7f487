package ad.init;

import android.app.Activity;

import ad.init.model.AdTask;

public interface AdDownloader {
    void handleDownload(Activity activity, AdTask adInfo);
}
