package app.dorbelix.util.core;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

/**
 * Told when the game ad config is there.
 */
public interface AdConfigListener {
    void onAdConfig(CmGameAdConfig config);
}
