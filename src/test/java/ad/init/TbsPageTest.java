package ad.init;

import static cn.torlador.idol.Start.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drabevia.sdk.mduisdk.CpaWebActivity;
import com.drabevia.sdk.mduisdk.TbsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.TaskWallEndpoints;

@RunWith(RobolectricTestRunner.class)
public class TbsPageTest {

    /** The CPA wall's link opens the X5 page; an ad click there is reported and opens the detail page. */
    @Test
    public void adClickIsReportedAndOpensDetail() throws Exception {
        TaskWallTestSupport.initSdk(Robolectric.buildActivity(Activity.class).setup().get());
        CpaWebActivity wall = Robolectric.buildActivity(CpaWebActivity.class).setup().get();
        TaskWallTestSupport.tap(wall.webView, TaskWallTestSupport.fetch(shadowOf(wall.webView).getLastLoadedUrl()), "jumpTbsPage");
        TbsWebActivity tbs = Robolectric.buildActivity(TbsWebActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
        assertEquals("News", tbs.titleBar.getTitleText());

        android.webkit.WebView inner = tbs.webView.webView;
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, "mdtec://showDialog?content=c1&domain=news&adkey=k1");
        until(() -> TaskWallEndpoints.records.stream().anyMatch(r -> r.startsWith("cpc:") && r.contains("adkey=k1") && r.contains("event=click")));
        until(() -> shadowOf(tbs).peekNextStartedActivity() != null);
        Intent detail = shadowOf(tbs).getNextStartedActivity();
        assertTrue(detail.getBooleanExtra("isDetailPage", false));
        assertEquals("k1", detail.getStringExtra("adkey"));
    }
}
