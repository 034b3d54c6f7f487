package ad.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.torlador.idol.R;
import com.drabevia.sdk.mduisdk.WechatTaskWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatTaskWallTest {

    /** The mini-program wall loads its signed page; its commands toast and open a new page with the given address. */
    @Test
    public void pageCommandsRun() throws Exception {
        TaskWallTestSupport.initSdk(Robolectric.buildActivity(Activity.class).setup().get());
        WechatTaskWebViewActivity wall = Robolectric.buildActivity(WechatTaskWebViewActivity.class).setup().get();
        String url = shadowOf(wall.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("idol.server") + "mdtec/mini?") && url.contains("&sign="));

        shadowOf(wall.webView).getWebViewClient().shouldOverrideUrlLoading(wall.webView, "mdtec://cmd?type=showToast&content=ok");
        assertEquals("ok", ShadowToast.getTextOfLatestToast());

        shadowOf(wall.webView).getWebViewClient().shouldOverrideUrlLoading(wall.webView,
                "mdtec://cmd?type=jumpNewPage&pageUrl=http://127.0.0.1/page2");
        Intent next = shadowOf(wall).getNextStartedActivity();
        WechatTaskWebViewActivity page2 = Robolectric.buildActivity(WechatTaskWebViewActivity.class, next).setup().get();
        assertTrue(shadowOf(page2.webView).getLastLoadedUrl().startsWith("http://127.0.0.1/page2&"));

        // a second share command shares its own task, not the first one
        for (String title : new String[]{"first", "second"}) {
            shadowOf(wall.webView).getWebViewClient().shouldOverrideUrlLoading(wall.webView, "mdtec://cmd?type=share&shareTitle=" + title);
        }
        View wechat = wall.sharePopup.getContentView().findViewById(R.id.ll_wechat);
        assertEquals("second", ((ShareWechatListener) shadowOf(wechat).getOnClickListener()).adTask.shareTitle);
    }
}
