/*
 * Tests that ShareHelper loads a page's share content from the test server into a callback, and
 * that ShareSdk then records a Weibo share of it. For an unknown page, the server's message must
 * appear in a custom toast and the callback must never run.
 */
package com.dorvirix.shoppingguide.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.share.ShareSdk;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A page's share content from the server replacement (share.json), then shared through ShareSdk. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    /**
     * Set by the load callback. JUnit makes a new instance per test, so it starts null each time,
     * and await keeps waiting while it stays null.
     */
    private ShareContentBean content;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aPagesContentIsLoadedAndShared() throws Exception {
        Activity activity = AppLauncher.launch();
        ShareHelper.getInstance().loadShareContent(activity, ShareHelper.SHARE_TYPE, ShareHelper.SHARE_FROM,
                "4", "HalfPrice", bean -> content = bean);
        TestServer.await(() -> content);
        assertEquals("每日半价", content.getTitle());
        assertEquals("https://s.example.com/half?from=app", content.getShortUrl());

        ShareSdk.getInstance().shareImageText(activity, content.getTitle() + content.getShortUrl(), content.getImg());
        List<UMShareAPI.Share> shares = UMShareAPI.get(activity).getShares();
        // The newest recorded share is the last in the list.
        UMShareAPI.Share weibo = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.SINA, weibo.platform);
        assertEquals("每日半价https://s.example.com/half?from=app", weibo.text);
        // shareImageText sends the image address as the share's url.
        assertEquals("file:///android_asset/placeholder.png", weibo.url);
    }

    @Test
    public void anUnknownPageShowsTheServersMessage() throws Exception {
        ShareHelper.getInstance().loadShareContent(AppLauncher.launch(), ShareHelper.SHARE_TYPE,
                ShareHelper.SHARE_FROM, "4", "Nowhere", bean -> content = bean);
        // The failure shows only as a toast, so the test waits for one and reads its custom text
        // view.
        TextView text = TestServer.await(ShadowToast::getLatestToast).getView().findViewById(R.id.tv_toast_custom);
        assertEquals("unknown page: 4/Nowhere", text.getText().toString());
        assertNull(content);
    }
}
