/*
 * Exercises the nine gather goods list screen in Robolectric against the test server. The first
 * test reaches it from the nine tab's first navigation entry, then reads its goods page by page up
 * to the end row, and checks the float button that shows the scroll position. It also checks that
 * a row opens the goods detail, that back finishes the screen, and that a search entry and jump
 * type 4 route to their screens. The second test builds the screen directly from title and tag
 * extras, for an unknown tag and for a tag without goods. Started activities are only read from
 * the shadow's intent queue, never run.
 */
package com.dorvirix.shoppingguide.page.index.nine;

import static com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivityTest.idleLayout;
import static com.dorvirix.shoppingguide.page.index.nine.NineViews.await;
import static com.dorvirix.shoppingguide.page.index.nine.NineViews.openNineTab;
import static com.dorvirix.shoppingguide.page.index.nine.NineViews.retry;
import static com.dorvirix.shoppingguide.page.index.nine.NineViews.status;
import static com.dorvirix.shoppingguide.page.index.nine.NineViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dorvirix.shoppingguide.page.search0724.SearchActivity;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The nine gather goods list: one tag's goods, from the server replacement's nine.json. */
@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {

    /**
     * Started once for the class; the list, navigation and detail data all come from it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and load status
     * view exist when it is returned.
     */
    private static NineGatherGoodsListActivity open(Intent intent) {
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    /**
     * Uses the same two extra keys that the router's jump type 4 is shown below to fill, so a
     * screen built here matches one reached by navigation.
     */
    private static Intent list(String title, String tag) {
        return new Intent().putExtra("intent_title", title).putExtra("intent_tag", tag);
    }

    @Test
    public void anEntryOpensItsTagsGoodsPageByPageAndARowOpensTheDetail() throws Exception {
        Activity launcher = AppLauncher.launch();
        RecyclerView navigation = openNineTab(launcher).getNavigationRecycler();
        await(() -> navigation.getAdapter() != null);
        // Called only for its measure and layout, so the navigation rows exist as children before
        // child 0 is clicked.
        texts(navigation, R.id.tv_nine_navigation_title);
        navigation.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so the later reads for
        // the same launcher see only starts made after this one.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());

        NineGatherGoodsListActivity screen = open(started);
        assertEquals("9.9包邮", screen.tvGoodsListTitle.getText().toString());
        RecyclerView goods = screen.getGoodsRecycler();
        // More than one item is awaited rather than a non-null adapter, so the first page of goods
        // has arrived.
        await(() -> goods.getAdapter().getItemCount() > 1);
        assertEquals(List.of("加厚抽纸 6包", "卤味鸭脖 200g", "数据线 1米", "手工红薯干 500g"),
                texts(goods, R.id.tv_nine_goods_title).subList(0, 4));
        // The list's end shows: the last page (2 of 6 goods) comes, and the end row says so.
        await(() -> goods.getAdapter().getItemCount() == 7 && texts(goods, R.id.tv_nine_goods_title).size() == 6);
        // The end row sits at child 6, right after the six goods rows, and its text is its second
        // child.
        TextView end = (TextView) ((ViewGroup) goods.getChildAt(6)).getChildAt(1);
        assertEquals("没有更多数据", end.getText().toString());
        // Past the first screen the float button shows the position; back-to-top hides it.
        goods.requestLayout(); // back to its size on the screen, from the texts' tall layout
        // Position 6 is the end row; the float button's current number then reads 6.
        goods.scrollToPosition(6);
        idleLayout(goods);
        assertEquals(View.VISIBLE, screen.relativeFloatBtn.getVisibility());
        assertEquals("6", screen.tvFloatBtnNumCurrent.getText().toString());
        // After the back-to-top tap, idleLayout lets the scroll settle, and the button hides again
        // once the list is back at the start.
        screen.linearFloatBtnToTop.performClick();
        idleLayout(goods);
        assertEquals(View.GONE, screen.relativeFloatBtn.getVisibility());

        // Child 1 is the second goods row, and the detail must receive that row's goods id in the
        // intentBean extra.
        goods.getChildAt(1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n102", ((IntentGoodsDetailBean) detail.getSerializableExtra("intentBean")).getId());

        screen.findViewById(R.id.linear_left_back).performClick();
        assertTrue(screen.isFinishing());

        // An entry with a jump goes through the router, whose type 4 opens a tag's list.
        navigation.getChildAt(3).performClick();
        // The fourth entry, 搜连衣裙, opens search, with the keyword carried as the intent bean's url
        // rather than as a tag.
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", ((IntentDataBean) search.getSerializableExtra("intentBean")).getUrl());
        // Jump type 4 is driven straight through BrandJumpHelper with value jj, checking that the
        // router puts the value into intent_tag.
        JumpBean jump = new JumpBean();
        jump.setJump_type(4);
        jump.setJump_value("jj");
        BrandJumpHelper.jump(launcher, jump, "");
        Intent jumped = shadowOf(launcher).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), jumped.getComponent().getClassName());
        assertEquals("jj", jumped.getStringExtra("intent_tag"));
    }

    @Test
    public void anErrorStatusShowsTheErrorStateRetryLoadsAgainAndAnEmptyTagShowsEmpty() throws Exception {
        // An unknown tag gets an error answer, shown as 加载失败了. Retry switches to the loading text
        // at once, then ends in the same error.
        NineGatherGoodsListActivity unknown = open(list("?", "no-such-tag"));
        await(() -> status(unknown.loadStatusView).equals("加载失败了"));
        retry(unknown.loadStatusView);
        assertEquals("加载中…", status(unknown.loadStatusView));
        await(() -> status(unknown.loadStatusView).equals("加载失败了"));

        // A known tag with no goods clears the load state entirely; the list then holds a single
        // row, a TextView with the empty text.
        NineGatherGoodsListActivity empty = open(list("数码", "sm"));
        await(() -> status(empty.loadStatusView).isEmpty());
        assertEquals("暂无数据", ((TextView) empty.getGoodsRecycler().getChildAt(0)).getText().toString());
    }
}
