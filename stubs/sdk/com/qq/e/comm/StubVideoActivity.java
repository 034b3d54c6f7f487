// Stand-in's video screen, shared by the ad SDK stand-ins (Tencent ad and Pangle) and declared in the app's manifest
// as an SDK's own manifest brings its ad screen: plays the video that StubAds.play hands over as a plain placeholder
// with a close button. Opening reports the show, DURATION_MS of "play" the end (reward, completion), and leaving the
// screen the close, whether the video ended or not.
package com.qq.e.comm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StubVideoActivity extends Activity {
    static final long DURATION_MS = 5000L;
    private StubAds.Video video;
    private boolean ended;
    private final Runnable end = () -> {
        ended = true;
        video.ended();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = StubAds.playing;
        FrameLayout page = new FrameLayout(this);
        TextView content = StubAds.placeholder(this, "激励视频");
        content.setOnClickListener(v -> video.clicked());
        StubAds.fill(page, content, "关闭").setOnClickListener(v -> finish());
        setContentView(page);
        video.shown();
        StubAds.MAIN.postDelayed(end, DURATION_MS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            StubAds.MAIN.removeCallbacks(end);
            video.closed(ended);
        }
    }
}
