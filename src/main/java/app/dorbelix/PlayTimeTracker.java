/*
 * Measures how long the current game is played, based on touch input, and reports it. Each touch
 * down or move calls saveProgress, which adds the time since the previous touch if that gap is
 * under a minute. Once at least 5 seconds have built up, a report is scheduled 10 seconds later,
 * replacing any pending one. The report sends a play-time event, moves the game to the end of a
 * stored recent-play list of at most 6 entries, and resets the counters if the game is still
 * current. startPlay sends any pending report for the old game before switching, and
 * getPlayedSeconds adds reported time to unreported time.
 */
package app.dorbelix;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.TimeUnit;

import c.e.a.log.sdk.BaseLogger;
import app.report.event.BaseEvent;
import app.report.event.GamePlayTimeEvent;
import c.e.a.util.core.AppContext;
import c.e.a.util.core.ConfigStore;
import app.util.ApiRequest;

public class PlayTimeTracker {

    /**
     * A gap of a minute or more between touches counts as idle and adds nothing.
     */
    public static final long maxTickGapMs = TimeUnit.MINUTES.toMillis(1L);
    /**
     * Uptime of the previous touch, or 0 after a reset. The first gap is measured from 0, so it
     * counts only if uptime is still under a minute.
     */
    public long lastTickMs = 0L;
    /**
     * Time counted but not yet reported. The report resets it only when the game has not changed.
     */
    public long playedMs = 0L;
    public String gameName = "";
    /**
     * The pending report. It stays set from scheduling until it runs for the still-current game.
     */
    public Runnable reportRunnable;
    public String gameId = "";

    public static PlayTimeTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Scheduled reports run on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class InstanceHolder {
        public static final PlayTimeTracker INSTANCE = new PlayTimeTracker();
    }

    /**
     * Whole seconds already reported for the current game.
     */
    public int reportedSeconds = 0;

    public synchronized void startPlay(String name, String id) {
        final String tag = "gamesdk_playstat";
        BaseLogger.instance.info(tag, "start play " + id);
        // Flushing first sends the old game's pending report before its name and id are replaced.
        reportNow();
        gameName = name;
        gameId = id;
        playedMs = 0L;
        lastTickMs = 0L;
        reportedSeconds = 0;
    }

    public final void saveProgress() {
        final String tag = "gamesdk_playstat";
        // Without a game id no time is counted.
        if (TextUtils.isEmpty(this.gameId)) {
            BaseLogger.instance.error(tag, "missed info " + gameId);
            return;
        }
        final long nowMs = SystemClock.uptimeMillis();
        long tickTime = nowMs - lastTickMs;
        // For example, touches 800 ms apart add 800 ms. Touches 90 s apart add nothing but still
        // move lastTickMs forward.
        if (tickTime < maxTickGapMs) {
            playedMs += tickTime;
        }

        lastTickMs = nowMs;
        // Below 5 s nothing is scheduled, so a game touched for 4 s in total sends no report
        // unless later touches push it over.
        if (playedMs < 5000L) {
            return;
        }
        // Each qualifying touch cancels the pending report and schedules a new one with the larger
        // total, so a report goes out 10 s after the last touch.
        mainHandler.removeCallbacks(reportRunnable);
        // A snapshot in whole seconds taken now, for example 12,700 ms gives 12, so later touches
        // don't change this report.
        PlaySession session = new PlaySession(this.gameName, this.gameId, (int) (playedMs / 1000));

        reportRunnable = new Runnable() {
            @Override
            public void run() {
                // 仍是当前游戏时，重置计时状态
                if (TextUtils.equals(PlayTimeTracker.this.gameId, session.gameId)) {
                    lastTickMs = 0L;
                    playedMs = 0L;
                    reportRunnable = null;
                }
                // The event uses the snapshot's values, so it stays correct even after startPlay
                // has switched games.
                BaseEvent event = new GamePlayTimeEvent();
                String gameVer = "";
                event.putParam("sdk_ver", "");
                String name = session.name;
                // 取name的MD5作为game_ver
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    digest.update(name.getBytes());
                    // Signum 1 makes the digest a positive number, and toString(16) drops leading
                    // zero digits, so the text can be shorter than 32 characters. Any failure
                    // leaves game_ver empty.
                    gameVer = new BigInteger(1, digest.digest()).toString(16);
                } catch (Exception e) {
                }
                event.putParam("game_ver", gameVer);
                event.putParam("game_name", session.gameId);
                event.params.put("game_time", String.valueOf(session.playSeconds));
                event.send();

                // 更新最近游玩列表
                String id = session.gameId;
                int playSeconds = session.playSeconds;
                if (id != null && playSeconds >= 5) {
                    // Reads the stored recent-play list, up to 6 entries.
                    List<PlayGameBean> lastPlayList = ApiRequest.getLastPlayList(6);
                    PlayGameBean lastPlay;
                    // 去除GameId相同的旧记录
                    if (!lastPlayList.isEmpty()) {
                        int index = -1;
                        for (int i = 0;i < lastPlayList.size();i++){
                            if (TextUtils.equals(lastPlayList.get(i).getGameId(), id)) {
                                index = i;
                                break;
                            }
                        }
                        // Removing the earlier entry keeps each game in the list once, always at
                        // the end.
                        if (index != -1) {
                            lastPlayList.remove(index);
                        }
                        lastPlay = new PlayGameBean();
                    } else {
                        lastPlay = new PlayGameBean();
                    }
                    lastPlay.setGameId(id);
                    lastPlay.setLastPlayTime(System.currentTimeMillis());
                    lastPlayList.add(lastPlay);
                    // Keeps at most 6 entries. For example, 6 entries plus a new game gives 7, so
                    // the oldest, at index 0, is dropped.
                    if (lastPlayList.size() > 6) {
                        lastPlayList.remove(0);
                    }
                    if (lastPlayList.size() > 0) {
                        String lastPlayString = new Gson().toJson(lastPlayList);
                        // The list is stored as JSON, and a local broadcast tells listeners it
                        // changed.
                        ConfigStore.INSTANCE.putString("LASTPLAY_GAMELIST",lastPlayString);
                        Context appContext = AppContext.context;
                        if (appContext != null) {
                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("cmgamesdk_notifychange"));
                        }
                        for (PlayGameBean ep : lastPlayList) {
                            String message = "gameId: " + ep.getGameId();
                            BaseLogger.instance.debug("gamesdk_GameData", message);
                        }
                    }
                }

                // This is added only while the snapshot's game is still the current one.
                if (TextUtils.equals(PlayTimeTracker.this.gameId, session.gameId)) {
                    reportedSeconds += session.playSeconds;
                }
            }
        };
        // The 10-second delay lets more touches replace this report before it is sent.
        mainHandler.postDelayed(reportRunnable, 10_000L);
    }

    public synchronized void reportNow() {
        // Runs a pending report right away on the calling thread instead of waiting for its delay.
        if (reportRunnable != null) {
            BaseLogger.instance.info("gamesdk_playstat", "report now");
            mainHandler.removeCallbacks(reportRunnable);
            reportRunnable.run();
        }
    }

    public synchronized void onTouch(MotionEvent event) {
        // Only down and move events count as activity; up and cancel are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                saveProgress();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                saveProgress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
        }
    }

    public synchronized int getPlayedSeconds() {
        // For example, 30 reported seconds plus 7,900 ms pending gives 37.
        return (int) (reportedSeconds + playedMs / 1000);
    }

    /**
     * Snapshot taken when a report is scheduled, so the report keeps its values after startPlay
     * switches games.
     */
    public class PlaySession {

        public String name;

        public String gameId;

        public int playSeconds;

        public PlaySession(String name, String id, int playSeconds) {
            this.name = name;
            this.gameId = id;
            this.playSeconds = playSeconds;
        }
    }

}
