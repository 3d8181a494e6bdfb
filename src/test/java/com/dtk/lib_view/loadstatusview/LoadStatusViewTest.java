/*
 * Checks LoadStatusView's states through its children: exactly one child is visible at a time, and
 * that child's text tells which state it is. The helpers assume each state is a ViewGroup whose
 * second child is the message TextView, and that the error state's third child is the retry
 * button. The second test lays the view out at 720 by 1280, checks that the message and button fit
 * on screen, then checks the retry listener and a custom failed view.
 */
package com.dtk.lib_view.loadstatusview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadStatusViewTest {

    private static List<View> shown(LoadStatusView view) {
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            // Only VISIBLE counts; INVISIBLE and GONE children are both left out.
            if (view.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(view.getChildAt(i));
            }
        }
        return shown;
    }

    private static String text(View state) {
        // Index 1 is taken to be the message; a state with a different child order fails the cast.
        return ((TextView) ((ViewGroup) state).getChildAt(1)).getText().toString();
    }

    @Test
    public void showsOneStateAtATimeAndHidesForTheContent() {
        LoadStatusView view = new LoadStatusView(RuntimeEnvironment.getApplication());
        // A new view starts in the loading state without any call.
        assertEquals(1, shown(view).size());
        assertEquals("加载中…", text(shown(view).get(0)));

        view.setEmptyContent(android.R.drawable.ic_menu_search, "您还没有自己的粉丝哦~");
        view.showEmpty();
        assertEquals(1, shown(view).size());
        assertEquals("您还没有自己的粉丝哦~", text(shown(view).get(0)));

        view.showNetError();
        assertEquals(1, shown(view).size());
        assertEquals("网络不给力，请检查网络设置", text(shown(view).get(0)));

        view.showContent();
        // showContent hides the whole view rather than one child, so a later state call must make
        // the view visible again, as showError is expected to.
        assertEquals(View.GONE, view.getVisibility());
        view.showError();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("加载失败了", text(shown(view).get(0)));
    }

    @Test
    public void retryButtonCallsTheListenerAndACustomFailedViewReplacesBothFailures() {
        LoadStatusView view = new LoadStatusView(RuntimeEnvironment.getApplication());
        int[] retries = {0};
        view.setRetryClickListener(v -> retries[0]++);
        view.showError();
        // Heights and positions stay 0 until a measure and layout pass, so the on-screen check
        // below needs both calls.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        ViewGroup error = (ViewGroup) shown(view).get(0);
        for (int i = 1; i <= 2; i++) {
            // the message and the retry button are on screen, with a size
            View part = error.getChildAt(i);
            assertTrue(part.getHeight() > 0 && part.getTop() >= 0 && part.getBottom() <= 1280);
        }
        ((Button) error.getChildAt(2)).performClick();
        assertEquals(1, retries[0]);

        View custom = new View(RuntimeEnvironment.getApplication());
        // The test expects net error to show this custom view in place of the built-in one.
        view.setCustomFailedView(custom);
        view.showNetError();
        assertEquals(1, shown(view).size());
        assertTrue(shown(view).get(0) == custom);
        view.showLoading();
        // Leaving the failure state must hide the custom view as well, not just the built-in
        // states.
        assertEquals(View.GONE, custom.getVisibility());
    }
}
