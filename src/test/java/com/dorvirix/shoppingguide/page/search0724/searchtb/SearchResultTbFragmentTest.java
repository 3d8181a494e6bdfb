/*
 * Drives the search screen under Robolectric and checks its result list. search() builds one
 * SearchActivity per test, selects the platform tab, types the word and taps search, then takes
 * the view of the nested result fragment and waits for its load to settle. The assertions read the
 * RecyclerView's adapter and bound rows through the goods, row, footer and text helpers, and every
 * click idles the main looper so posted work runs before anything is checked. A test that searches
 * twice reuses the same activity, pressing back in between, and @After tears the controller down.
 * The footer is the adapter's last item, which is why goods stops one short.
 */
package com.dorvirix.shoppingguide.page.search0724.searchtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dorvirix.shoppingguide.page.search0724.SearchActivity;
import com.dorvirix.shoppingguide.page.search0724.adapter.SearchResultListAdapterTb;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/** The result list of a search: matches, card, brands, suggested words, sort, filters, paging, states. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTbFragmentTest {

    /**
     * Stays null until a test's first search creates the activity, and is then shared by the later
     * searches in that test.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aKeywordShowsTheMatchesCardAndBrandAndARowOpensTheGoodsDetail() throws Exception {
        View page = search(0, "连衣裙");
        assertEquals(List.of("tb1001", "tb1002", "tb1003", "tb1005"), goods(page));
        View card = page.findViewById(R.id.linear_search_new_card_base);
        // Rank, word and hot count are joined into one string, so a single assertion checks all
        // three card fields.
        assertEquals("01连衣裙12.6万人在搜", text(card, R.id.tv_search_card_rank_num) + text(card, R.id.tv_search_card_word)
                + text(card, R.id.tv_search_card_hot_count));
        RecyclerView subWords = card.findViewById(R.id.rec_search_card_sublist);
        assertEquals(2, subWords.getAdapter().getItemCount());
        // Tapping the first sub word starts a new search activity carrying that word as the
        // IntentDataBean's url.
        click(subWords.findViewHolderForAdapterPosition(0).itemView);
        Intent rankWord = shadowOf(activity).getNextStartedActivity();
        assertEquals("碎花连衣裙", ((IntentDataBean) rankWord.getSerializableExtra("intentBean")).getUrl());
        assertEquals("花语女装", text(row(page, 1), R.id.tv_search_result_brand));

        // Adapter positions also count the card and other rows without goods, so position 4 is the
        // goods row for tb1002, the second id in the goods list.
        click(row(page, 4));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) detail.getSerializableExtra("intentBean");
        // Id, name and from type are joined with spaces, so one comparison covers the whole bean.
        assertEquals("tb1002 雪纺连衣裙 长款 20011", bean.getId() + " " + bean.getGoodsName() + " " + bean.getFromType());

        // a suggested word narrows the search down
        click(((ViewGroup) row(page, 2).findViewById(R.id.linear_search_result_words)).getChildAt(0));
        // The suggested word starts a new load, so the test waits for it before reading the list;
        // the search box then shows the keyword with the word appended.
        settle(page);
        assertEquals(List.of("tb1001"), goods(page));
        assertEquals("连衣裙碎花", ((TextView) activity.findViewById(R.id.edit_search_word)).getText().toString());
    }

    @Test
    public void searchesFromTheJdAndPddPagesGiveTheirGoodsAndACardWithoutThemeShowsNoNull() throws Exception {
        View page = search(1, "蓝牙耳机");
        assertEquals(List.of("jd2001", "jd2002"), goods(page));
        View card = page.findViewById(R.id.linear_search_new_card_base);
        // The separator makes an empty word visible: "02|" means rank 02 with an empty word, not
        // the text "null".
        assertEquals("02|", text(card, R.id.tv_search_card_rank_num) + "|" + text(card, R.id.tv_search_card_word));
        // Going back leaves the result page, so the next search starts again from the pre-search
        // pager of the same activity.
        activity.onBackPressed();
        assertEquals(List.of("pdd3001", "pdd3002"), goods(search(2, "抽纸")));
    }

    @Test
    public void eachSortOrderAndTheFiltersChangeTheListAsTheDataSays() throws Exception {
        View page = search(0, "连衣裙");
        ViewGroup bar = page.findViewById(R.id.search_order_by);
        // Each row holds the index of a child in the sort bar, followed by the first four ids that
        // should result; child 2 appears twice because a second tap on it gives a different order.
        String[][] orders = {
                {"1", "tb1006", "tb1001", "tb1005", "tb1002"},
                {"2", "tb1005", "tb1001", "tb1006", "tb1002"},
                {"2", "tb1003", "tb1002", "tb1006", "tb1001"},
                {"3", "tb1002", "tb1005", "tb1001", "tb1006"},
                {"0", "tb1001", "tb1002", "tb1003", "tb1005"},
                {"4", "tb1001", "tb1002", "tb1005", "tb1006"}};
        for (String[] order : orders) {
            click(bar.getChildAt(Integer.parseInt(order[0])));
            settle(page);
            // order[0] serves as the failure message to name the sort being checked, and
            // subList(1, 5) drops it from the expected ids.
            assertEquals(order[0], List.of(order).subList(1, 5), goods(page));
        }
        // After the last sort the footer reads no-more, because every match fits on the first page
        // here.
        assertEquals(activity.getString(R.string.search_result_no_more), footer(page));
        click(bar.getChildAt(4));
        settle(page);
        // The activity checkbox sits in row 0 and filters the list to the three goods that carry
        // it.
        click(row(page, 0).findViewById(R.id.cb_search_result_activity));
        settle(page);
        assertEquals(List.of("tb1001", "tb1003", "tb1006"), goods(page));
        // the grid: two goods a row
        click(activity.findViewById(R.id.cb_search_result_layout));
        assertEquals(SearchResultListAdapterTb.TYPE_GOODS_GRID, list(page).getAdapter().getItemViewType(3));
        // A span size of 1 at goods position 3 means that cell takes a single column of the grid.
        assertEquals(1, ((GridLayoutManager) list(page).getLayoutManager()).getSpanSizeLookup().getSpanSize(3));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndEndsOnTheLast() throws Exception {
        View page = search(0, "连衣裙");
        // Before more is loaded, the footer offers more, so another page exists.
        assertEquals(activity.getString(R.string.search_result_more), footer(page));
        scrollToEnd(page);
        // Loading more is asynchronous, so the test waits until the appended page brings the count
        // to 5.
        TestServer.await(() -> goods(page).size() == 5 ? true : null);
        assertEquals("tb1006", goods(page).get(4));
        assertEquals(activity.getString(R.string.search_result_no_more), footer(page));
        // On the last page a further scroll to the end adds nothing, and the count stays at 5.
        scrollToEnd(page);
        assertEquals(5, goods(page).size());
    }

    @Test
    public void noMatchShowsTheEmptyStateAndAnErrorStatusTheErrorStateWhoseRetrySearchesAgain() throws Exception {
        // No matches gives an empty list: the footer shows the empty text and the status view
        // stays hidden.
        View page = search(0, "没有这种商品");
        assertEquals(List.of(), goods(page));
        assertEquals(activity.getString(R.string.search_result_empty), footer(page));
        assertEquals(View.GONE, page.findViewById(R.id.load_status_view).getVisibility());

        activity.onBackPressed();
        // A word the server rejects gives an error status: the status view becomes visible and a
        // custom toast shows the server's message.
        View failed = search(0, "违禁品");
        View status = failed.findViewById(R.id.load_status_view);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("搜索词含有违规内容，请换个词",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)).getText().toString());
        Button retry = retryButton(status);
        retry.performClick();
        // Tapping retry detaches the status view while the new load runs; once it settles, the
        // same error shows the status view again.
        assertNull(status.getParent());
        settle(failed);
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    /** Searches the word from the pre-search page of the platform and returns the list's page when it shows. */
    private View search(int platform, String word) throws Exception {
        // Built lazily, so consecutive searches in one test share the activity; setup runs the
        // activity through create, start and resume.
        if (controller == null) {
            controller = Robolectric.buildActivity(SearchActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
            activity = controller.get();
        }
        ((ViewPager) activity.findViewById(R.id.pager_search_pre)).setCurrentItem(platform);
        ((TextView) activity.findViewById(R.id.edit_search_word)).setText(word);
        click(activity.findViewById(R.id.tv_search_do));
        // The result fragment is found by its tag, and the list page is the view of its first
        // child fragment.
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag("search_result");
        View page = result.getChildFragmentManager().getFragments().get(0).getView();
        settle(page);
        return page;
    }

    /** Waits until the list's load has come back (the skeleton, of the same id, stands in for the status view while it loads). */
    private static void settle(View page) throws Exception {
        // The lambda yields null rather than false while the view under that id is not a
        // LoadStatusView, that is, while the skeleton is still in place.
        TestServer.await(() -> page.findViewById(R.id.load_status_view) instanceof LoadStatusView ? true : null);
    }

    private static List<String> goods(View page) {
        SearchResultListAdapterTb adapter = (SearchResultListAdapterTb) list(page).getAdapter();
        List<String> ids = new ArrayList<>();
        // The last item is the footer, so the loop stops one short; items without a goods bean,
        // such as the card and brand rows, are skipped.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            if (adapter.getItem(i).getGoodsBean() != null) {
                ids.add(adapter.getItem(i).getGoodsBean().getId());
            }
        }
        return ids;
    }

    private static String footer(View page) {
        return ((TextView) row(page, list(page).getAdapter().getItemCount() - 1)).getText().toString();
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.swipe_target);
    }

    private static View row(View page, int position) {
        // Scrolling first and then idling lets the RecyclerView lay out and bind the row, since
        // findViewHolderForAdapterPosition finds only rows that are laid out.
        list(page).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user brings the list's end into view and lets go. */
    private static void scrollToEnd(View page) {
        row(page, list(page).getAdapter().getItemCount() - 1);
        // dispatchOnScrollStateChanged is called through reflection to deliver the idle scroll
        // state to the list's scroll listeners, as when a finger lifts.
        ReflectionHelpers.callInstanceMethod(list(page), "dispatchOnScrollStateChanged",
                ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button retryButton(View view) {
        // Searches depth first and returns the first Button that is shown, so hidden buttons in
        // the status view are passed over.
        if (view instanceof Button && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = retryButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // Idling runs whatever the click posted to the main looper before the caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
