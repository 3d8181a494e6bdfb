/*
 * Drives the launcher's nine tab in Robolectric against the test server and checks what it shows.
 * One test covers the navigation entries, the tab pages of goods, switching tabs and
 * pull-to-refresh. The other covers the network error state and its retry. Both lean on the
 * NineViews helpers, which lay a list out before reading its rows and read the load status view's
 * visible state. The failure test points the url.base property at a port with no listener before
 * launching, and restores it in finally so that the retry reaches the real server again.
 */
package com.dorvirix.shoppingguide.page.index.nine;

import static com.dorvirix.shoppingguide.page.index.nine.NineViews.await;
import static com.dorvirix.shoppingguide.page.index.nine.NineViews.openNineTab;
import static com.dorvirix.shoppingguide.page.index.nine.NineViews.retry;
import static com.dorvirix.shoppingguide.page.index.nine.NineViews.shownPage;
import static com.dorvirix.shoppingguide.page.index.nine.NineViews.status;
import static com.dorvirix.shoppingguide.page.index.nine.NineViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;

/** The launcher's nine tab, from the server replacement's nine.json. */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    /**
     * Started once for the class, before any launch, since every screen here fetches its data from
     * this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Looks the shown page up afresh on each poll, because switching tabs or refreshing changes
     * which child page is visible. It waits for more than one item, not just any adapter, and
     * returns that page's goods list.
     */
    private static RecyclerView awaitGoods(IndexNineNewFragment nine) throws InterruptedException {
        await(() -> shownPage(nine) != null && shownPage(nine).getAdapter() != null
                && shownPage(nine).getAdapter().getItemCount() > 1);
        return shownPage(nine);
    }

    @Test
    public void showsItsNavigationAndTabPagesOfGoodsAndRefreshLoadsThemAgain() throws Exception {
        IndexNineNewFragment nine = openNineTab(AppLauncher.launch());
        RecyclerView navigation = nine.getNavigationRecycler();
        await(() -> navigation.getAdapter() != null);
        assertEquals(List.of("9.9包邮", "19.9特惠", "居家百货", "搜连衣裙"), texts(navigation, R.id.tv_nine_navigation_title));
        // An empty string from status means no state child is visible, so the loaded content is
        // what shows.
        assertEquals("", status(nine.loadStatusView));

        // The tab layout's first child holds one view per tab, so its child count is the number of
        // tabs and its children are what get clicked.
        ViewGroup tabs = (ViewGroup) nine.getTabLayout().getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals(List.of("加厚抽纸 6包", "卤味鸭脖 200g", "数据线 1米", "收纳盒 三件套"),
                texts(awaitGoods(nine), R.id.tv_nine_goods_title).subList(0, 4));

        tabs.getChildAt(1).performClick(); // 居家
        // Idling the main looper runs the page change the click posted before the shown page is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("加厚抽纸 6包", "收纳盒 三件套", "洗碗海绵 10片", "懒人挂钩 20个"),
                texts(awaitGoods(nine), R.id.tv_nine_goods_title));

        // The old adapter is kept so the wait can tell that the refresh has replaced it. The wait
        // also requires refreshing to have ended, so the new pages are in place before checking.
        PagerAdapter before = nine.getViewPager().getAdapter();
        nine.getSwipeToLoadLayout().setRefreshing(true);
        await(() -> nine.getViewPager().getAdapter() != before && !nine.getSwipeToLoadLayout().isRefreshing());
        // The refresh keeps tab 1 selected rather than going back to the first tab, so the goods
        // read next are still the 居家 list.
        assertEquals(1, nine.getViewPager().getCurrentItem());
        assertEquals("洗碗海绵 10片", texts(awaitGoods(nine), R.id.tv_nine_goods_title).get(2));
    }

    @Test
    public void aFailedLoadShowsTheErrorStateAndRetryLoads() throws Exception {
        String base = System.getProperty("url.base");
        URL url = new URL(base);
        // Port 0 binds a free loopback port and closing it at once leaves a port that refuses
        // connections, so the launch's first load fails at the network level.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close(); // nothing listens on its port
        System.setProperty("url.base", new URL(url.getProtocol(), url.getHost(), closed.getLocalPort(), url.getFile()).toString());
        IndexNineNewFragment nine;
        try {
            nine = openNineTab(AppLauncher.launch());
            // Waits until the loading state is gone, whatever state replaces it, so the assertion
            // below tells which state the failure chose.
            await(() -> !status(nine.loadStatusView).equals("加载中…"));
            assertEquals("网络不给力，请检查网络设置", status(nine.loadStatusView));
        } finally {
            // Restored in finally so that the retry below and later tests reach the server even if
            // the launch or an assertion throws.
            System.setProperty("url.base", base);
        }
        retry(nine.loadStatusView);
        assertEquals("加载中…", status(nine.loadStatusView));
        // After a retry the navigation adapter appearing marks a finished load, and the status
        // must then be empty again.
        await(() -> nine.getNavigationRecycler().getAdapter() != null);
        assertEquals("", status(nine.loadStatusView));
        assertFalse(texts(awaitGoods(nine), R.id.tv_nine_goods_title).isEmpty());
    }
}
