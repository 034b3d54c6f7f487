package cn.torlador.idol;

import stub.StubServer;

/**
 * The app as Robolectric boots it in every test: the stub server is up before the app's start calls it, and
 * no rewarded video cached by an earlier test (holding that test's finished activity) nor game list in
 * memory is left over, no screen is open, and the game account starts again, as in a new process.
 */
public class TestWPApplication extends WPApplication {
    @Override
    public void onCreate() {
        app.ad.core.RewardVideoAdManager.adPool.adsByPlacement.clear();
        app.dorbelix.ad.ConfigCache.gameSdkInfo = null;
        app.dorbelix.ad.ConfigCache.classifyTabsInfo = null;
        app.dorbelix.CmGameSdk.lastInitAccountTime = 0;
        Start.controllers.clear();
        Start.video = null;
        try {
            StubServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
