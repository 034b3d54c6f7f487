/*
 * Keeps the exit-screen ad objects in one shared instance and takes down their views when asked.
 * dismissAll works on the template ad and the feed ad separately. For each one that has an adView,
 * it hides the view and its parent, detaches the view, empties the container and sets the view
 * references to null.
 */
package app.dorbelix;

import android.view.View;

import c.e.a.log.sdk.BaseLogger;

/**
 * 退出广告的控制模块
 */
public class AdController {

    /**
     * Feed-style exit ad. dismissAll touches it only while its adView is set.
     */
    public ExitFeedAd exitFeedAd;

    public ExitExpressAd exitExpressAd;
    public ExitFeedAd loadingCardAd;

    /**
     * 关闭退出广告
     */
    public void dismissAll() {
        //模板广告关闭
        if (exitExpressAd!=null&&exitExpressAd.adView!=null) {
            BaseLogger.instance.debug("gamesdk_ttExpressFeedAd","dismissAd");
            exitExpressAd.adView.setVisibility(View.GONE);
            exitExpressAd.parentView.setVisibility(View.GONE);
            exitExpressAd.parentView.removeView(exitExpressAd.adView);
            exitExpressAd.adContainer.removeAllViews();

            // With these references null, the next showAd call inflates a new item layout instead
            // of reusing the detached one.
            exitExpressAd.adContainer = null;
            exitExpressAd.parentView = null;
            exitExpressAd.adView = null;
        }
        //信息流广告关闭
        if (exitFeedAd!=null&&exitFeedAd.adView!=null) {
            BaseLogger.instance.debug("gamesdk_ttFeedAd","dismissAd");
            exitFeedAd.adView.setVisibility(View.GONE);
            exitFeedAd.parentView.setVisibility(View.GONE);
            exitFeedAd.parentView.removeView(exitFeedAd.adView);
            exitFeedAd.adContainer.removeAllViews();

            // All widget references are cleared along with adView, because showAd looks them up
            // again only when it inflates a new adView.
            exitFeedAd.contentLayout = null;
            exitFeedAd.adContainer = null;
            exitFeedAd.flowAdImage = null;
            exitFeedAd.adLogo = null;
            exitFeedAd.adTitle = null;
            exitFeedAd.adDesc = null;
            exitFeedAd.parentView = null;
            exitFeedAd.adView = null;
        }

    }




    public AdController() {
    }


    public static AdController INSTANCE;

    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static AdController getInstance() {
        if (INSTANCE==null) {
            synchronized (AdController.class) {
                if (INSTANCE==null) {
                    INSTANCE = new AdController();
                }
            }
        }
        return INSTANCE;
    }
}
