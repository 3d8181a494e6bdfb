/*
 * Drives the half-price activity opened through the router against the test server, which starts
 * once for the class. The first test checks the round tabs, the round picked by the clock, each
 * round's rows, the float button, a row's click into the detail screen and the share channels. The
 * second test makes the server fail first, waits for the error status, then lets calls be answered
 * and retries. Tab texts, shown pages, row texts and tab clicks come from the statically imported
 * TabbedPages helpers, and idleLayout comes from the goods detail test.
 */
package com.dorvirix.shoppingguide.page.mrbj;

import static com.dorvirix.shoppingguide.page.brand.TabbedPages.*;
import static com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivityTest.idleLayout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalTime;
import java.util.List;
import java.util.stream.Collectors;

/** The half-price page, opened by the router (type 3), from the server's brand.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HalfFareNewActivityTest {

    /**
     * The server has to be running before any test, because the activity sends its round request
     * as soon as it is created.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void roundsAreTabsTheRoundOnSaleFirstARowOpensTheDetailAndShare() throws Exception {
        HalfFareNewActivity activity = (HalfFareNewActivity) openFromRouter(3, "");
        assertEquals(List.of("10:00", "15:00", "20:00"), tabTexts(activity.getTabLayout()));
        // on sale by the clock: the last round begun (before 10:00, the day before's 20:00)
        LocalTime now = LocalTime.now();
        // Worked through the hours: at 09:30 the hour 9 is below 10, giving "20:00"; at 12:00 the
        // hour is at least 10 and below 15, giving "10:00"; at 16:00 it gives "15:00"; at 21:00 it
        // gives "20:00".
        String onSale = now.getHour() < 10 || now.getHour() >= 20 ? "20:00" : now.getHour() < 15 ? "10:00" : "15:00";
        // The first page shown must hold the round the clock picks, so the pager does not always
        // start on the first tab.
        assertEquals(onSale, shownPage(activity, HalfFareNewGoodsListFragment.class).getRoundShow());
        // The round shown first records its click and page, as one tapped later does.
        List<String> logged = ShadowLog.getLogsForTag("dtk").stream().map(line -> line.msg).collect(Collectors.toList());
        // The page record must match "page [round]" exactly, while the click record only has to
        // start with "event click [round]", so more text may follow it.
        assertTrue(logged.contains("page [" + onSale + "]"));
        assertTrue(logged.stream().anyMatch(line -> line.startsWith("event click [" + onSale + "]")));
        // Tab index 1 is the 15:00 round, and its five rows are checked by name and by
        // original-price tag in adapter order.
        clickTab(activity.getTabLayout(), 1);
        HalfFareNewGoodsListFragment page = shownPage(activity, HalfFareNewGoodsListFragment.class);
        assertEquals(List.of("蓝牙音箱", "护手霜 3支装", "收纳盒 4件套", "暖手宝 充电款", "晾衣架 10个装"), rowTexts(page.getRecyclerView(), R.id.tv_goods_name));
        assertEquals(List.of("原价¥129", "原价¥29.8", "原价¥35", "原价¥79", "原价¥24.9"), rowTexts(page.getRecyclerView(), R.id.tv_goods_tag));
        // Past the first screen the float button shows; 顶部 leaves the list at its top, the button hidden.
        page.getRecyclerView().scrollToPosition(5);
        // Waits for the list to settle after the scroll, and again after the click, so the
        // button's visibility is read once the list has moved.
        idleLayout(page.getRecyclerView());
        // The float button layouts are read through static getters on the activity class, not
        // through the instance.
        assertEquals(View.VISIBLE, HalfFareNewActivity.getFloatBtnLayout().getVisibility());
        HalfFareNewActivity.getFloatBtnToTopLayout().performClick();
        idleLayout(page.getRecyclerView());
        assertEquals(View.GONE, HalfFareNewActivity.getFloatBtnLayout().getVisibility());

        clickTab(activity.getTabLayout(), 0);
        HalfFareNewGoodsListFragment first = shownPage(activity, HalfFareNewGoodsListFragment.class);
        assertEquals(List.of("保温杯 500ml", "折叠雨伞"), rowTexts(first.getRecyclerView(), R.id.tv_goods_name));
        // The first row of the 10:00 round starts the detail activity, whose intent carries an
        // IntentGoodsDetailBean under "intentBean" holding that row's id.
        first.getRecyclerView().getChildAt(0).performClick();
        assertEquals("hp101", ((IntentGoodsDetailBean) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("intentBean")).getId());

        // The picked channel (QQ, then Weibo) gets the page's share content.
        UMShareAPI.Share qq = share(activity, 2);
        // share(activity, 2) picks the channel at index 2, which is QQ; index 3 is Weibo.
        assertEquals(SHARE_MEDIA.QQ, qq.platform);
        assertEquals("每日半价", qq.title);
        UMShareAPI.Share weibo = share(activity, 3);
        assertEquals(SHARE_MEDIA.SINA, weibo.platform);
        // Weibo gets the title and the link joined in its text, while QQ keeps them apart, so
        // comparing against qq.url shows that both channels share one link.
        assertEquals("每日半价" + qq.url, weibo.text);
    }

    @Test
    public void roundsErrorStatusThenRetryAndAnEmptyRound() throws Exception {
        // The server fails from the start, so the activity's first round request ends in the error
        // state.
        failCalls();
        HalfFareNewActivity activity = (HalfFareNewActivity) openFromRouter(3, "");
        // The lambda gives null while the failure text is absent and true once it shows, so the
        // await keeps polling until then.
        TestServer.await(() -> shows(activity.findViewById(R.id.load_status_view), "加载失败了") ? true : null);
        // Calls are answered again before the retry is clicked, otherwise the retry would fail as
        // well.
        answerCalls();
        withText(activity.findViewById(R.id.load_status_view), "重新加载").performClick();
        assertEquals(3, tabTexts(activity.getTabLayout()).size());

        // The 20:00 round has no goods yet.
        clickTab(activity.getTabLayout(), 2);
        HalfFareNewGoodsListFragment empty = shownPage(activity, HalfFareNewGoodsListFragment.class);
        assertEquals("20:00", empty.getRoundShow());
        // The empty round shows "暂无数据" inside its own page view, not in the activity's load status
        // view.
        TestServer.await(() -> shows(empty.getView(), "暂无数据") ? true : null);
    }
}
