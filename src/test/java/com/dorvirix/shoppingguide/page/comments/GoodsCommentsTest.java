/*
 * Checks the goods comments overlay inside the goods detail and the separate questions screen,
 * working only through their views. A test opens the detail with openAndWait and finds a row of
 * its list with commentsRow, which must scroll and lay out before the row exists. It then waits
 * for a loaded list with loaded and looks for text with the recursive shows. startServer runs once
 * before any test of the class, so every request goes to the test server.
 */
package com.dorvirix.shoppingguide.page.comments;

import static com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivityTest.idleLayout;
import static com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivityTest.openAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A goods' comments (the detail's overlay) and questions (GoodsDetailsCommentsActivity), from the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCommentsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void commentsLoadWithTheirTagsToTheEnd() throws Exception {
        // openAndWait returns only once the price view exists, so the detail's list already holds
        // the goods rows that commentsRow scrolls to.
        GoodsDetailActivity activity = openAndWait("jd2001", "jd");
        commentsRow(activity, R.id.detail_comments_all).performClick();
        ViewGroup overlay = activity.findViewById(R.id.detail_fg_content);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // loaded polls until the overlay's list has more than one item, so the lookups below do
        // not run against an empty list.
        RecyclerView comments = loaded(overlay);
        assertTrue(shows(comments, "阿木") && shows(comments, "续航一周一充，满意。"));
        assertTrue(shows(comments, "没有更多评论了"));
        RecyclerView tags = overlay.findViewById(R.id.rv_comments);
        // The tag list already holds its 6 items while hidden, so the toggle changes only
        // visibility, not content.
        assertEquals(6, tags.getAdapter().getItemCount());
        assertEquals(View.GONE, tags.getVisibility());
        AppLauncher.tap(overlay, "展开/收起");
        assertEquals(View.VISIBLE, tags.getVisibility());
        // Expanding shows the full tag list and hides the single-line one, so at most one of the
        // two is visible after the tap.
        assertEquals(View.GONE, overlay.findViewById(R.id.rv_single_line_comments).getVisibility());

        // back closes the overlay first, then the detail
        activity.onBackPressed();
        // The first back press only hides the overlay and leaves the detail running; the second
        // one finishes it.
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // a goods nobody commented on: the empty state
        GoodsDetailActivity quiet = openAndWait("pdd3002", "pdd");
        commentsRow(quiet, R.id.detail_comments_all).performClick();
        View quietOverlay = quiet.findViewById(R.id.detail_fg_content);
        // quietOverlay is a separate local because the lambda needs an effectively final
        // reference. Mapping false to null keeps the wait going until the empty-state text is
        // shown.
        TestServer.await(() -> shows(quietOverlay, "暂无数据") ? true : null);
    }

    @Test
    public void aQuestionOpensItsOwnDetail() throws Exception {
        GoodsDetailActivity detail = openAndWait("jd2001", "jd");
        commentsRow(detail, R.id.detail_comments_questions).performClick();
        // Tapping the questions row starts an activity instead of changing views here, so the
        // captured intent is used to build GoodsDetailsCommentsActivity by hand.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        GoodsDetailsCommentsActivity activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
        assertTrue(activity.findViewById(R.id.tab_questions).isSelected());
        RecyclerView questions = loaded(activity.findViewById(R.id.comments_content));
        // Two questions come back for this goods. Position 1 is the second question, whose detail
        // is checked next.
        assertEquals(2, questions.getAdapter().getItemCount());

        questions.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling the main looper runs the work the click posted, so the question and answer views
        // hold their text before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打电话对方听得清吗？", ((TextView) activity.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("清楚，有降噪。", ((TextView) activity.findViewById(R.id.tv_answers)).getText().toString());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is looked up and waited for again after back instead of reusing the earlier
        // reference, and then the first question is opened.
        questions = loaded(activity.findViewById(R.id.comments_content));
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A question with two answers shows them joined by a blank line ("\n\n") in a single text
        // view.
        assertEquals("可以，同时连两台。\n\n能，切换很方便。", ((TextView) activity.findViewById(R.id.tv_answers)).getText().toString());
    }

    @Test
    public void aFailedAnswerShowsTheErrorStateWithItsRetry() throws Exception {
        // A bare Activity serves only as the caller of the static start, so the intent can be
        // captured without opening a detail first.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The id "unknown" makes the answer request fail, which drives the screen into its error
        // state.
        GoodsDetailsCommentsActivity.start(host, "unknown", false);
        GoodsDetailsCommentsActivity activity = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View page = activity.findViewById(R.id.comments_content);
        TestServer.await(() -> shows(page, "加载失败了") ? true : null);
        assertTrue(shows(page, "重新加载"));
    }

    /** A row of the detail's comments part (position 2), laid out. */
    private static View commentsRow(GoodsDetailActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_goods_detail);
        list.scrollToPosition(2);
        idleLayout(list);
        return activity.findViewById(id);
    }

    /** The list in the container once its rows arrived, laid out. */
    private static RecyclerView loaded(View container) throws InterruptedException {
        // Returns null until swipe_target exists with more than one item; a count of zero or one
        // counts as not loaded yet.
        RecyclerView list = TestServer.await(() -> {
            RecyclerView found = container.findViewById(R.id.swipe_target);
            return found != null && found.getAdapter().getItemCount() > 1 ? found : null;
        });
        // Laying out after the wait makes the view holders exist, which
        // findViewHolderForAdapterPosition needs.
        idleLayout(list);
        return list;
    }

    /**
     * Searches depth-first through the tree. A TextView matches only if isShown is true (it and
     * all its ancestors are visible) and its whole text equals the given string, so a hidden list
     * or a partial match never counts. TextView is not a ViewGroup, so a TextView that does not
     * match ends the branch with false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown()) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
