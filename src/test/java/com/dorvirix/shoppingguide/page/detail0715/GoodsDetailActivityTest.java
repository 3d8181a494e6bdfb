/*
 * Opens the goods detail the way a goods row does: GoodsDetailJumper starts an intent from the
 * launcher, and Robolectric builds the detail from it. A test waits for the price view, then
 * checks the header, the price part, and the comments, pictures and recommendation rows. It also
 * checks the title bar's scroll-driven fade and tab selection, the more menu and buttons, and the
 * error state. open, openAndWait, text and idleLayout are public and static because the comments
 * and share tests call them too, so changes here reach those classes.
 */
package com.dorvirix.shoppingguide.page.detail0715;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.index.IndexActivity;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.jump.GoodsDetailJumper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods detail, opened from the launcher as a goods row does, with its goods from the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /** Opens the detail of a goods (origin "jd", "pdd", or null as the router does) and waits for it. */
    public static GoodsDetailActivity open(String id, String origin) throws Exception {
        // The launcher is used only as the context whose started intents the shadow records.
        Activity launcher = AppLauncher.launch();
        IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
        goods.setId(id);
        goods.setOrigin(origin);
        GoodsDetailJumper.open(launcher, goods);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // setup runs the create, start and resume steps, so the detail begins loading its goods
        // right away.
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    public static GoodsDetailActivity openAndWait(String id, String origin) throws Exception {
        GoodsDetailActivity activity = open(id, origin);
        // The price view exists only once the goods has loaded, so findViewById turns non-null and
        // ends the wait.
        TestServer.await(() -> activity.findViewById(R.id.detail_price));
        return activity;
    }

    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null for GONE or INVISIBLE, so a hidden field is asserted with
        // assertEquals(null, ...), whatever text it holds.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void goodsOpenWithPriceCouponAndPicturesFromTheServer() throws Exception {
        GoodsDetailActivity jd = openAndWait("jd2001", "jd");
        assertEquals("无线蓝牙耳机", text(jd, R.id.detail_header_title));
        assertEquals("¥79", text(jd, R.id.detail_price));
        assertEquals("京东价¥99", text(jd, R.id.detail_price_original));
        assertEquals("20元券", text(jd, R.id.detail_price_coupon_value));
        assertEquals("使用期限 2026.12.01-2026.12.31", text(jd, R.id.detail_price_coupon_time));
        assertEquals("返¥2.37", text(jd, R.id.detail_price_rebate));
        assertEquals("京东自营旗舰店", text(jd, R.id.detail_price_shop));
        assertEquals("自营 · 次日达", text(jd, R.id.detail_price_labels));
        // The indicator shows the current page plus one over the page count, so after
        // setCurrentItem(2) on three pages it reads "3/3".
        assertEquals("1/3", text(jd, R.id.detail_header_indicator));
        ViewPager pictures = jd.findViewById(R.id.detail_header_pager);
        assertEquals(3, pictures.getAdapter().getCount());
        pictures.setCurrentItem(2);
        assertEquals("3/3", text(jd, R.id.detail_header_indicator));
        RecyclerView list = jd.findViewById(R.id.recycler_goods_detail);
        // The comments row is at position 2 and exists only after scrolling and layout.
        list.scrollToPosition(2);
        idleLayout(list);
        assertEquals("评价(3)", text(jd, R.id.detail_comments_title));
        assertEquals("老王  2026-11-30 20:15:00 购买了", text(jd, R.id.detail_comments_buyers));

        // pdd: the mall's name; a rebate or coupon of 0 shows none.
        GoodsDetailActivity pdd = openAndWait("pdd3002", "pdd");
        assertEquals("¥12.9", text(pdd, R.id.detail_price));
        assertEquals("家清百货", text(pdd, R.id.detail_price_shop));
        // A rebate of 0 hides its view, so text returns null. A coupon of 0 hides the whole coupon
        // block as GONE.
        assertEquals(null, text(pdd, R.id.detail_price_rebate));
        assertEquals(View.GONE, pdd.findViewById(R.id.detail_price_coupon).getVisibility());
        assertEquals("1/3", text(pdd, R.id.detail_header_indicator));

        // tb, opened by id alone (the router): the video comes first, the shop is 天猫 (is_tmall 1).
        GoodsDetailActivity tb = openAndWait("tb1001", null);
        assertEquals("¥49.9", text(tb, R.id.detail_price));
        assertEquals("10元券", text(tb, R.id.detail_price_coupon_value));
        assertEquals("天猫", text(tb, R.id.detail_price_shop));
        assertEquals("返¥1.20  最高返¥2.40", text(tb, R.id.detail_price_rebate));
        assertEquals("1/4", text(tb, R.id.detail_header_indicator));
        // a tb goods without a price type falls back to 淘宝价 (is_tmall 0)
        assertEquals("淘宝价¥89", text(openAndWait("tb1002", null), R.id.detail_price_original));
    }

    @Test
    public void aTbGoodsShowsItsCommentsDetailPicturesAndRecommendations() throws Exception {
        GoodsDetailActivity tb = openAndWait("tb1001", null);
        RecyclerView list = tb.findViewById(R.id.recycler_goods_detail);
        // Positions 2, 3 and 4 are the comments, the detail pictures and the recommendations. Each
        // needs its own scroll and layout before its views can be found.
        list.scrollToPosition(2);
        idleLayout(list);
        assertEquals("评价(1)", text(tb, R.id.detail_comments_title));
        list.scrollToPosition(3);
        idleLayout(list);
        assertEquals(2, ((ViewGroup) tb.findViewById(R.id.detail_pics_list)).getChildCount());
        list.scrollToPosition(4);
        idleLayout(list);
        ViewGroup recommend = tb.findViewById(R.id.detail_recommend_list);
        assertTrue(recommend.getChildCount() > 0);
        assertEquals("雪纺连衣裙 长款  ¥69", ((TextView) recommend.getChildAt(0)).getText().toString());
    }

    @Test
    public void titleBarAndTabsFollowTheScroll() throws Exception {
        GoodsDetailActivity activity = openAndWait("jd2001", "jd");
        RecyclerView list = activity.findViewById(R.id.recycler_goods_detail);
        View bar = activity.findViewById(R.id.linear_title_bac);
        View tab1 = activity.findViewById(R.id.linear_detail_indicator1);
        // At the top of the list the title bar background is fully transparent.
        assertEquals(0f, bar.getAlpha(), 0.001);

        list.scrollBy(0, 300);
        // Alpha grows with the scroll and stops at 1: 300 px gives 0.5, and 700 px in total gives
        // 1. At 0.5 the back icon is still white and the cut line hidden; at 1 the icon is black
        // and the line shown.
        assertEquals(0.5f, bar.getAlpha(), 0.001);
        assertTrue(tab1.isClickable());
        assertEquals(R.drawable.icon_norm_back_white, icon(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.view_title_cut_line).getVisibility());
        list.scrollBy(0, 400);
        assertEquals(1f, bar.getAlpha(), 0.001);
        assertEquals(R.drawable.icon_norm_back_black, icon(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_title_cut_line).getVisibility());

        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls in 50 px steps until position 3 is the first visible row; the second tab must be
        // selected by then.
        while (layout.findFirstVisibleItemPosition() < 3) {
            list.scrollBy(0, 50);
        }
        assertTrue(selected(activity, R.id.tv_detail_indicator2));
        assertFalse(selected(activity, R.id.tv_detail_indicator1));

        // Tab 1 scrolls back to position 0 and selects itself.
        tab1.performClick();
        idleLayout(list);
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertTrue(selected(activity, R.id.tv_detail_indicator1));
        // The 300 px scroll leaves the list away from the top, so tab 2's jump is checked from a
        // scrolled state.
        list.scrollBy(0, 300);
        activity.findViewById(R.id.linear_detail_indicator2).performClick();
        idleLayout(list);
        // "详情" (position 3) sits under the status bar and the 48dp title bar
        assertEquals(ScreenUtil.getStatusBarHeight() + ScreenUtil.dp2px(48),
                OrientationHelper.createVerticalHelper(layout).getDecoratedStart(layout.findViewByPosition(3)));
        assertTrue(selected(activity, R.id.tv_detail_indicator2));
    }

    @Test
    public void buttonsOfTheDetail() throws Exception {
        GoodsDetailActivity activity = openAndWait("jd2001", "jd");
        activity.findViewById(R.id.relative_title_more).performClick();
        // The more menu is a PopupWindow, so it is reached through the application shadow and not
        // through the activity's views.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        more.getContentView().findViewById(R.id.pop_more_home).performClick();
        assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The privilege button starts an ACTION_VIEW intent that carries the address as data and
        // the title as EXTRA_TITLE.
        activity.findViewById(R.id.detail_price_privilege).performClick();
        Intent privilege = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privilege.getAction());
        assertEquals("https://example.com/privilege", privilege.getDataString());
        assertEquals("权益特权", privilege.getStringExtra(Intent.EXTRA_TITLE));

        activity.findViewById(R.id.relative_title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownGoodsShowsTheErrorState() throws Exception {
        // open and not openAndWait, because the price view never appears for a goods the server
        // rejects.
        GoodsDetailActivity activity = open("jd9999", "jd");
        ViewGroup status = activity.findViewById(R.id.load_status_view);
        // The first visible ViewGroup child of load_status_view is taken as the current state, and
        // its child at index 1 as its text. While that text is the loading text, or no state is
        // visible, null keeps the wait going.
        assertEquals("加载失败了", TestServer.await(() -> {
            for (int i = 0; i < status.getChildCount(); i++) {
                View state = status.getChildAt(i);
                if (state.getVisibility() == View.VISIBLE && state instanceof ViewGroup) {
                    String shown = ((TextView) ((ViewGroup) state).getChildAt(1)).getText().toString();
                    return shown.equals("加载中…") ? null : shown;
                }
            }
            return null;
        }));
        assertEquals("unknown jd goods: jd9999", ShadowToast.getTextOfLatestToast());
        // The goods list is never created when loading fails.
        assertEquals(null, activity.findViewById(R.id.recycler_goods_detail));
    }

    /**
     * Advances the main looper by 300 ms of virtual time so posted and short delayed tasks run. It
     * then measures the view at its own current width and height with EXACTLY and lays it out in
     * its current bounds. The size never changes, but a RecyclerView carries out a pending
     * scrollToPosition and attaches the rows now in view.
     */
    public static void idleLayout(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private static int icon(Activity activity) {
        ImageView back = activity.findViewById(R.id.image_title_left);
        // Compares by the resource id the back icon's drawable was loaded from, which tells the
        // white icon from the black one.
        return shadowOf(back.getDrawable()).getCreatedFromResId();
    }

    /**
     * A tab counts as selected only when its text color equals color_big_title; no other selection
     * state is read.
     */
    private static boolean selected(Activity activity, int tab) {
        return ((TextView) activity.findViewById(tab)).getCurrentTextColor()
                == ContextCompat.getColor(activity, R.color.color_big_title);
    }
}
