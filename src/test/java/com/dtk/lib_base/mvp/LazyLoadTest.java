/*
 * Exercises the base fragments' lazy loading in two hosts: a ViewPager, where pages read
 * isUserVisible, and show/hide transactions, where TabPage reads userVisible. Each page counts its
 * loads and guards them with its own flag. The tests therefore check both that the base classes
 * call lazyLoad when a page becomes visible or prepared, and that the guard stops any repeats.
 * Pager changes settle only after the main looper is idled, while commitNow applies the show and
 * hide transactions at once.
 */
package com.dtk.lib_base.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Lazy loading: a page loads once it is both prepared and visible, and again only when asked. */
@RunWith(RobolectricTestRunner.class)
public class LazyLoadTest {

    /** Written as the search pages write theirs. */
    public static class SearchPage extends BaseMvpLazyFragment {
        /**
         * The tests read this count directly; it grows only when the guarded body runs.
         */
        int loads;
        /**
         * Starts true and is cleared by the first load. Only reload sets it again, so coming and
         * going between pages never loads twice.
         */
        private boolean firstLoad = true;

        @Override protected MvpPresenter createPresenter() { return new MvpPresenter<>(); }
        @Override protected int getLayoutId() { return android.R.layout.simple_list_item_1; }
        /**
         * Marks the page prepared and tries a load at once. This succeeds only if the page is
         * already visible; otherwise the load waits for the visibility callback.
         */
        @Override protected void initView(View view) { isPrepared = true; lazyLoad(); }

        @Override protected void lazyLoad() {
            // All three checks are needed. For example, page 1 just after the adapter is set is
            // prepared but not visible, so its loads stays 0.
            if (isUserVisible && isPrepared && firstLoad) {
                loads++;
                firstLoad = false;
            }
        }

        /**
         * Resets the guard and loads at once, on this thread. It counts only while the page is
         * both visible and prepared, as page 1 is when the test calls it.
         */
        void reload() { firstLoad = true; lazyLoad(); }
    }

    /** Written as the nine tab writes its own: it loads while it has no data yet. */
    public static class TabPage extends BaseChildFragment {
        int loads;
        boolean hasData;

        /**
         * A bare FrameLayout is used as the root, so this page needs no layout resource.
         */
        @Override protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            rootView = new FrameLayout(inflater.getContext());
        }
        @Override public void initPresenter() { }
        @Override protected void initView() { isPrepared = true; lazyLoad(); }

        @Override protected void lazyLoad() {
            // hasData is set by the first load and never cleared, so once a tab has loaded, later
            // shows do nothing.
            if (userVisible && isPrepared && !hasData) {
                loads++;
                hasData = true;
            }
        }
    }

    private static void idle() {
        // Runs the work queued on the main looper, so the pager's layout and fragment work has
        // happened before the asserts read the counts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagerPageLoadsWhenPreparedAndVisible() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final SearchPage[] pages = {new SearchPage(), new SearchPage()};
        ViewPager pager = new ViewPager(activity);
        // FragmentPagerAdapter adds its fragments into the container by id, so a pager without an
        // id cannot host them.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override public Fragment getItem(int i) { return pages[i]; }
            @Override public int getCount() { return pages.length; }
        });
        idle();
        // The first page is shown; the second is prepared off screen but nobody sees it.
        assertEquals(1, pages[0].loads);
        assertEquals(true, pages[1].isPrepared);
        assertEquals(0, pages[1].loads);

        pager.setCurrentItem(1);
        idle();
        assertEquals(1, pages[1].loads);

        // Coming and going does not load again.
        pager.setCurrentItem(0);
        idle();
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, pages[0].loads);
        assertEquals(1, pages[1].loads);

        pages[1].reload();
        assertEquals(2, pages[1].loads);
    }

    @Test
    public void tabPageShownByShowAndHideLoadsOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        TabPage home = new TabPage();
        TabPage nine = new TabPage();
        activity.getSupportFragmentManager().beginTransaction()
                .add(container.getId(), home).add(container.getId(), nine).hide(nine).commitNow();
        assertEquals(1, home.loads);
        assertEquals(0, nine.loads);

        // commitNow applies the hide and show before it returns, so unlike the pager test no
        // looper idle is needed.
        activity.getSupportFragmentManager().beginTransaction().hide(home).show(nine).commitNow();
        assertEquals(1, nine.loads);
        activity.getSupportFragmentManager().beginTransaction().hide(nine).show(home).commitNow();
        // Returning to nine finds hasData already true, so both counts stay at 1.
        activity.getSupportFragmentManager().beginTransaction().hide(home).show(nine).commitNow();
        assertEquals(1, home.loads);
        assertEquals(1, nine.loads);
    }
}
