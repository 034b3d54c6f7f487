package app.game.sdk.gamead;

import android.app.Activity;
import android.view.ViewGroup;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.game.sdk.ad.FullScreenCallback;

/**
 * The ads of one game screen: banner, interstitial and reward video.
 */
public interface GameAdApi {
    void init(Activity activity, GameInfo gameInfo, ViewGroup adContainer, ViewGroup mask);

    void hideBannerAd();

    void destroyAd();

    void loadBannerAd();

    void loadRewardAd();

    void loadInteractionAd();

    boolean showRewardAd(FullScreenCallback callback);

    boolean showInteractionAd();

    boolean showBannerAd();
}
