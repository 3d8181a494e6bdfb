/*
 * Drives the search screen, opened either from the home search bar or through the router. The
 * "search_pre" fragment holds a pager of tb, jd and pdd child pages. A search adds a
 * "search_result" fragment whose arguments carry the SearchBean, and going back removes it, so
 * reading that fragment tells whether a search ran. The helpers idle the main looper before
 * reading and wait on TestServer for data the server sends. The controller is kept so each
 * activity is paused, stopped and destroyed after its test.
 */
package com.dorvirix.shoppingguide.page.search0724;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.model.db.Goods_Search_History;
import com.dorvirix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvirix.shoppingguide.page.search0724.searchjd.SearchPreJdFragment;
import com.dorvirix.shoppingguide.page.search0724.searchpdd.SearchPrePddFragment;
import com.dorvirix.shoppingguide.page.search0724.searchtb.SearchPreTbFragment;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The search screen: the tb, jd and pdd pre-search pages, the history, hot words, banner and rank. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The hot words in the order the server gives them, which every page's hot flow must match.
     */
    private static final List<String> HOT = List.of("连衣裙", "蓝牙耳机", "抽纸", "领券攻略");

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; it stays null when a test fails before opening, hence the check in close.
     */
    private ActivityController<SearchActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void eachPageShowsHistoryAndHotWordsAndTbTheBannerAndRank() throws Exception {
        List<String> words = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            // Inserting at index 0 builds the list newest first: after 20 saves it runs from
            // "历史词20" down to "历史词1", the order the history flow shows.
            words.add(0, "历史词" + i);
            Goods_Search_History.save(app, "历史词" + i);
        }
        SearchActivity activity = openFromHomeSearchBar();
        View tb = page(activity, SearchPreTbFragment.class);
        assertEquals(HOT, hotWords(tb));
        assertEquals(words, chips(tb, R.id.flowlayout_search_history, R.id.tv_item_search_new_history_name));
        TestServer.await(() -> visible(tb, R.id.linear_search_banner_base) ? true : null);
        // a 640 x 200 banner on the page's width, the screen's less 12dp each side: 296 px wide gives 92.5 px, rounded to 93
        assertEquals(Math.round((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(24)) * 200 / 640.0),
                tb.findViewById(R.id.img_search_banner).getLayoutParams().height);
        RecyclerView rank = tb.findViewById(R.id.list_search_rank);
        // The rank list fills asynchronously, so this waits until it holds three items.
        TestServer.await(() -> rank.getAdapter().getItemCount() == 3 ? true : null);
        assertTrue(visible(tb, R.id.linear_search_rank_base) && visible(tb, R.id.linear_search_pre_tb_example));

        // twenty words take more than two lines: two are shown, the arrow shows the third
        TagFlowLayout history = tb.findViewById(R.id.flowlayout_search_history);
        // Idles 20 ms so the flow layout has measured its lines before the line count and arrow
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(history.getTotalLine() > 2 && visible(tb, R.id.btn_search_history_expand));
        // The collapsed height is kept so the expand click can be shown to make the flow taller.
        int collapsed = history.getHeight();
        tb.findViewById(R.id.btn_search_history_expand).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(history.getHeight() > collapsed);

        // hot words that are all assign 1 hide the block and are not asked for again
        SearchPreTbFragment tbPage = (SearchPreTbFragment) fragment(activity, SearchPreTbFragment.class);
        // Feeds the page a single parsed word with assign 1, calling onHotLoaded directly.
        tbPage.onHotLoaded(List.of(new Gson().fromJson("{\"name\":\"默认词\",\"assign\":1}", Goods_Search_Hot_New.class)));
        // Repeats idling with short sleeps, about 300 ms in all, so work posted to the main looper
        // after a delay also runs before the check.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(!visible(tb, R.id.linear_search_new_hot_base));

        ViewPager pager = activity.findViewById(R.id.pager_search_pre);
        // Index 1 is the jd page and index 2 the pdd page; they share the hot words and history
        // but show neither the banner nor the rank.
        for (int i = 1; i <= 2; i++) {
            pager.setCurrentItem(i);
            View pageView = page(activity, i == 1 ? SearchPreJdFragment.class : SearchPrePddFragment.class);
            assertEquals(HOT, hotWords(pageView));
            assertEquals(words, chips(pageView, R.id.flowlayout_search_history, R.id.tv_item_search_new_history_name));
            assertTrue(!visible(pageView, R.id.linear_search_banner_base) && !visible(pageView, R.id.linear_search_rank_base));
        }
    }

    @Test
    public void searchesRecordTheWordOnceClearingEmptiesAndAnEmptyFieldSearchesNothing() throws Exception {
        SearchActivity activity = openFromHomeSearchBar();
        View tb = page(activity, SearchPreTbFragment.class);
        hotWords(tb);
        EditText field = activity.findViewById(R.id.edit_search_word);

        // A field holding only spaces starts no search and saves nothing, and " 连衣裙 " below is
        // searched as "连衣裙", so the word is trimmed before it is checked.
        field.setText("   ");
        click(activity.findViewById(R.id.tv_search_do));
        assertNull(result(activity));
        assertTrue(Goods_Search_History.loadAll(app).isEmpty());

        field.setText(" 连衣裙 ");
        click(activity.findViewById(R.id.tv_search_do));
        assertEquals("连衣裙", result(activity).getDesc());
        // Back removes the result fragment, so no result is found afterwards.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result(activity));

        // Hot chip 1 is "蓝牙耳机", the second entry of HOT.
        click(chip(tb, R.id.flowlayout_search_hot, 1));
        assertEquals("蓝牙耳机", result(activity).getDesc());
        activity.onBackPressed();
        // The history runs newest first as 蓝牙耳机, 连衣裙, so chip 1 is 连衣裙; searching it again moves
        // it to the front instead of adding a second entry.
        click(chip(tb, R.id.flowlayout_search_history, 1));
        assertEquals("连衣裙", result(activity).getDesc());
        activity.onBackPressed();
        RecyclerView rank = tb.findViewById(R.id.list_search_rank);
        TestServer.await(() -> rank.getAdapter().getItemCount() == 3 ? true : null);
        // Idles 100 ms so the rank rows are laid out before getChildAt(2) is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The third rank row searches "抽纸" and carries rank id 3 in its SearchBean.
        click(rank.getChildAt(2));
        SearchBean rankSearch = result(activity);
        assertEquals("抽纸", rankSearch.getSearchWord());
        assertEquals(3, rankSearch.getRankId());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After the searches 连衣裙, 蓝牙耳机, 连衣裙 and 抽纸, each word appears once, newest first.
        assertEquals(List.of("抽纸", "连衣裙", "蓝牙耳机"),
                chips(tb, R.id.flowlayout_search_history, R.id.tv_item_search_new_history_name));

        // Clearing empties the stored history and hides the whole history block.
        click(tb.findViewById(R.id.linear_search_clear_history));
        assertTrue(Goods_Search_History.loadAll(app).isEmpty());
        assertTrue(!visible(tb, R.id.linear_search_history_base));
    }

    @Test
    public void theRoutersWordIsSearchedAndAHotWordWithAct2OpensItsScreen() throws Exception {
        Activity launcher = AppLauncher.launch();
        IntentDataBean word = new IntentDataBean();
        // A router jump of the search type carries the word to search in its url.
        word.setType(BrandJumpHelper.TYPE_SEARCH);
        word.setUrl("抽纸");
        BrandJumpHelper.jump(word, launcher);
        // The activity opened from the router's intent searches the word at once, fills the field
        // with it and records it first in the history.
        SearchActivity activity = open(shadowOf(launcher).getNextStartedActivity());
        assertEquals("抽纸", result(activity).getDesc());
        assertEquals("抽纸", ((TextView) activity.findViewById(R.id.edit_search_word)).getText().toString());
        assertEquals("抽纸", Goods_Search_History.loadAll(app).get(0).getKeyword());

        // Back returns to the pre-search pages, whose hot words are then loaded.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View tb = page(activity, SearchPreTbFragment.class);
        hotWords(tb);
        // Hot chip 3 is "领券攻略"; it opens an ACTION_VIEW intent with its link instead of searching,
        // so no result fragment appears.
        click(chip(tb, R.id.flowlayout_search_hot, 3));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/coupon-guide", web.getDataString());
        assertNull(result(activity));
    }

    /**
     * Launches the app, clicks the home search bar and opens the activity the click started.
     */
    private SearchActivity openFromHomeSearchBar() throws Exception {
        Activity launcher = AppLauncher.launch();
        launcher.findViewById(R.id.linear_index_home_search_base).performClick();
        return open(shadowOf(launcher).getNextStartedActivity());
    }

    private SearchActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, and the idle then runs
        // whatever those steps posted.
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static View page(SearchActivity activity, Class<? extends Fragment> type) {
        return fragment(activity, type).getView();
    }

    /**
     * The pages are children of the "search_pre" fragment, found by type; an AssertionError names
     * the page type when none matches.
     */
    private static Fragment fragment(SearchActivity activity, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment pre = activity.getSupportFragmentManager().findFragmentByTag("search_pre");
        for (Fragment fragment : pre.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Reads the SearchBean from the result fragment's arguments, or gives null when there is no
     * result fragment.
     */
    private static SearchBean result(SearchActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag("search_result");
        return result == null ? null : (SearchBean) result.getArguments().getSerializable(SearchResultFragment.ARG_SEARCH_BEAN);
    }

    private static List<String> hotWords(View page) throws Exception {
        TagFlowLayout hot = page.findViewById(R.id.flowlayout_search_hot);
        // Hot words arrive from the server, so this waits until the flow holds at least one chip.
        TestServer.await(() -> hot.getChildCount() > 0 ? true : null);
        return chips(page, R.id.flowlayout_search_hot, R.id.tv_item_search_new_hot_name);
    }

    /**
     * Reads each chip's text in child order, so a flow shown newest first gives a list newest
     * first.
     */
    private static List<String> chips(View page, int flowId, int textId) {
        ViewGroup flow = page.findViewById(flowId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts.add(((TextView) flow.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static View chip(View page, int flowId, int position) {
        return ((ViewGroup) page.findViewById(flowId)).getChildAt(position);
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    private static boolean visible(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
