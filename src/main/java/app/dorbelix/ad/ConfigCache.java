package app.dorbelix.ad;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.dorbelix.util.core.AdConfigListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game SDK's data in memory: game info, classify tabs, ad config and the related games per game
 * id (or scene).
 */
public class ConfigCache {
    public static CmGameSdkInfo gameSdkInfo;
    public static CmGameClassifyTabsInfo classifyTabsInfo;
    public static CmGameAdConfig adConfig;
    public static final Map<String, List<CmRelatedGameBean>> relatedGames = new HashMap<>();

    public static void setGameSdkInfo(CmGameSdkInfo info) {
        gameSdkInfo = info;
    }

    public static void setClassifyTabsInfo(CmGameClassifyTabsInfo info) {
        classifyTabsInfo = info;
    }

    public static final List<AdConfigListener> adConfigListeners = new ArrayList<>();

    /** Keeps the ad config and hands it to the listeners waiting for it. */
    public static void setAdConfig(CmGameAdConfig config) {
        adConfig = config;
        List<AdConfigListener> waiting;
        synchronized (adConfigListeners) {
            waiting = new ArrayList<>(adConfigListeners);
            adConfigListeners.clear();
        }
        for (AdConfigListener listener : waiting) {
            listener.onAdConfig(config);
        }
    }

    public static GameInfo getGameInfo(String gameId) {
        if (gameSdkInfo == null || gameSdkInfo.getGameList() == null || gameId == null) {
            return null;
        }
        for (GameInfo info : gameSdkInfo.getGameList()) {
            if (info != null && gameId.equals(info.getGameId())) {
                return info;
            }
        }
        return null;
    }

    public static synchronized List<CmRelatedGameBean> getRelatedGames(String key) {
        return relatedGames.get(key);
    }

    public static synchronized void putRelatedGames(String key, List<CmRelatedGameBean> games) {
        relatedGames.put(key, games);
    }
}
