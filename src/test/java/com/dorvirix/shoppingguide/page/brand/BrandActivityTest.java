/*
 * Robolectric tests of the brand screen, opened through the router with jump type 17 and fed from
 * the test server's brand.json. The first test covers the title, the tabs, switching tabs, opening
 * a goods detail from a row, and sharing and copying the page's link. The second covers an unknown
 * brand, a category whose first load fails and is retried, pull to refresh, and a category with no
 * goods.
 */
package com.dorvirix.shoppingguide.page.brand;

import static com.dorvirix.shoppingguide.page.brand.TabbedPages.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The brand column, opened by the router (type 17) with a brand id, from the server's brand.json. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void categoriesAreTabsTheBrandsOneFirstARowOpensTheDetailAndShare() throws Exception {
        // Brand id 4 opens on the category of the second tab, not the first.
        BrandActivity activity = (BrandActivity) openFromRouter(17, "4");
        BrandCategoryListFragment page = shownPage(activity, BrandCategoryListFragment.class);
        assertEquals("美妆", page.getPageName());
        // Goods rows and brand rows come from two different lists on the same page.
        assertEquals(List.of("花漾 保湿面霜", "水润集 补水面膜 10片"), rowTexts(page.getRecyclerList(), R.id.tv_goods_name));
        assertEquals(List.of("花漾", "水润集"), rowTexts(page.getRecyclerBrandBac(), R.id.tv_brand_name));
        assertEquals("品牌特卖", activity.getTitleView().getText().toString());
        assertEquals(List.of("女装", "美妆", "食品", "数码"), tabTexts(activity.getTabLayout()));

        // A tab shows its category: 女装 lists its goods most sold first.
        clickTab(activity.getTabLayout(), 0);
        // Looked up again, since the pager now shows another fragment.
        page = shownPage(activity, BrandCategoryListFragment.class);
        assertEquals(List.of("棉麻坊 亚麻衬衫", "衣语 碎花连衣裙", "衣语 针织开衫"), rowTexts(page.getRecyclerList(), R.id.tv_goods_name));
        assertEquals(List.of("¥89", "¥69", "¥99"), rowTexts(page.getRecyclerList(), R.id.tv_goods_price));
        // A goods row without a coupon shows an empty tag.
        assertEquals(List.of("20元券", "10元券", ""), rowTexts(page.getRecyclerList(), R.id.tv_goods_tag));

        page.getRecyclerList().getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row is the second, so its goods id must arrive in the intentBean extra.
        assertEquals("bg1001", ((IntentGoodsDetailBean) detail.getSerializableExtra("intentBean")).getId());

        // The page's share content, with its picture, goes to the picked channel; copy puts its link on the clipboard.
        UMShareAPI.Share wechat = share(activity, 0);
        // Position 0 of the share sheet is the WeChat channel.
        assertEquals(SHARE_MEDIA.WEIXIN, wechat.platform);
        assertEquals("品牌特卖", wechat.title);
        assertTrue(wechat.url.startsWith("https://s.example.com/") && wechat.image != null);
        // Position 4 is copy, which records no share; the copied text must equal the link the
        // WeChat share carried.
        share(activity, 4);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(wechat.url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void errorStatusRetryRefreshAndAnEmptyCategory() throws Exception {
        // The server does not know this id, so its message is toasted and the load status view
        // shows the failure state.
        BrandActivity unknown = (BrandActivity) openFromRouter(17, "99");
        // await treats null as not yet, so a false check is turned into null.
        TestServer.await(() -> "unknown brand: 99".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertTrue(shows(unknown.findViewById(R.id.load_status_view), "加载失败了"));

        // A category whose first load gets an error status shows the error state; retry loads it.
        BrandActivity activity = (BrandActivity) openFromRouter(17, "");
        // Waiting for the first page keeps the failing calls for the category opened next.
        shownPage(activity, BrandCategoryListFragment.class);
        failCalls();
        clickTab(activity.getTabLayout(), 2);
        BrandCategoryListFragment page = shownPage(activity, BrandCategoryListFragment.class);
        TestServer.await(() -> shows(page.getView(), "加载失败了") ? true : null);
        // Restored before the retry, so the retry's call reaches the test server again.
        answerCalls();
        withText(page.getView(), "重新加载").performClick();
        assertEquals(List.of("谷仓 每日坚果 25包", "谷仓 燕麦片 1kg", "谷仓 碧根果 坚果 250g"), rowTexts(page.getRecyclerList(), R.id.tv_goods_name));

        // A pull to refresh asks again and stops refreshing with the answer.
        page.getSwipeToLoadLayout().setRefreshing(true);
        // Refreshing turns false only once the answer has been handled.
        TestServer.await(() -> page.getSwipeToLoadLayout().isRefreshing() ? null : true);
        assertEquals(3, rowTexts(page.getRecyclerList(), R.id.tv_goods_name).size());

        clickTab(activity.getTabLayout(), 3);
        BrandCategoryListFragment empty = shownPage(activity, BrandCategoryListFragment.class);
        assertEquals("数码", empty.getPageName());
        TestServer.await(() -> shows(empty.getView(), "暂无数据") ? true : null);
    }
}
