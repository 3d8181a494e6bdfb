/*
 * Drives the launcher's home tab against the test server on a fixed 360×640 dp xhdpi screen. It
 * covers the server's tabs and paged goods, a row opening its detail, the search bar, the category
 * popup and back presses, and buttons that depend on the login state, with the message and sign-in
 * screens. It also covers removing the tab fragments and a failed load with retry. launchWithTabs
 * waits until the home pager holds a page, and shownList finds the goods list of the page whose
 * user-visible hint is set. started consumes one recorded intent per call, so calls must follow
 * the order in which activities were started.
 */
package com.dorvirix.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dorvirix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dorvirix.shoppingguide.page.personal.login.LoginActivity;
import com.dorvirix.shoppingguide.page.personal.msg.MessageActivity;
import com.dorvirix.shoppingguide.page.search0724.SearchActivity;
import com.dorvirix.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.dorvirix.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.entity.LoginPoster;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.net.URL;

/**
 * The fixed screen qualifiers keep row counts and scroll positions the same on any machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IndexHomeNewFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static Activity launchWithTabs() throws Exception {
        Activity activity = AppLauncher.launch();
        ViewGroup pager = activity.findViewById(R.id.index_home_view_pager);
        TestServer.await(() -> pager.getChildCount() > 0 ? pager : null);
        return activity;
    }

    /** The goods list of the page the user sees. */
    private static RecyclerView shownList(Activity activity) {
        // The home fragment is tagged with the string form of R.id.tab_home, and its pages live in
        // its child fragment manager.
        Fragment home = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_home));
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // Only the page currently shown has its user-visible hint set; with no such page the
            // helper throws an AssertionError.
            if (page.getUserVisibleHint()) {
                return page.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started activity.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheServersTabsAndGoodsPageByPageAndARowOpensItsFilledDetail() throws Exception {
        Activity activity = launchWithTabs();
        // The tab views sit inside the first child of the custom tab strip, not directly under it.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertEquals("精选", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("美食", ((TextView) tabs.getChildAt(4)).getText().toString());
        assertEquals("夏季连衣裙", TestServer.await(() -> {
            String word = text(activity.getWindow().getDecorView(), R.id.tv_index_home_search_recommend);
            // The recommended search word is empty until the server answers, and empty maps to
            // null so the wait continues.
            return word.isEmpty() ? null : word;
        }));
        View strategy = activity.findViewById(R.id.index_home_strategy_base);
        TestServer.await(() -> strategy.getVisibility() == View.VISIBLE ? strategy : null);

        RecyclerView list = shownList(activity);
        TestServer.await(() -> list.getAdapter().getItemCount() > 1 ? list : null);
        // Idling lets the list attach its first rows, so getChildAt(0) finds the first goods row.
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.getChildAt(0);
        assertEquals("碎花连衣裙 夏季新款", text(first, R.id.title));
        assertEquals("券后¥49.9", text(first, R.id.price));
        // 7 goods in pages of 6: the second page comes as the list is scrolled to its end.
        list.scrollToPosition(6);
        // Scrolling to position 6, the seventh goods, loads the next page. The wait ends once the
        // count goes past 7, which a first page of six cannot reach.
        TestServer.await(() -> list.getAdapter().getItemCount() > 7 ? list : null);

        // the row's goods is the detail's: the detail screen it starts fills in from the server
        first.performClick();
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The lambda returns the price view once it exists, so the wait both waits for the load
        // and gives back the view to read.
        assertEquals("¥49.9", TestServer.await(() -> (TextView) detail.findViewById(R.id.detail_price)).getText().toString());
        assertEquals("碎花连衣裙 夏季新款", text(detail.getWindow().getDecorView(), R.id.detail_header_title));
    }

    @Test
    public void searchBarOpensSearchThePopupPagesToACategoryAndBackClosesItFirst() throws Exception {
        Activity activity = launchWithTabs();
        activity.findViewById(R.id.linear_index_home_search_base).performClick();
        assertEquals(SearchActivity.class.getName(), started(activity));

        View popup = activity.findViewById(R.id.index_home_category_pop_base);
        View screen = activity.getWindow().getDecorView();
        AppLauncher.tap(screen, "分类");
        assertTrue(popup.isShown());
        MyGridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        assertEquals("数码", grid.getAdapter().getItem(2));
        // performItemClick needs no view here; position 2 switches the pager to page 2, and the
        // popup then closes.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.index_home_view_pager)).getCurrentItem());
        TestServer.await(() -> popup.isShown() ? null : popup);

        AppLauncher.tap(screen, "分类");
        assertTrue(popup.isShown());
        AppLauncher.tap(screen, "关闭");
        TestServer.await(() -> popup.isShown() ? null : popup);
        AppLauncher.tap(screen, "分类");
        // Without this, the first back press below would move the task back instead of closing the
        // popup and then finishing.
        shadowOf(activity).setIsTaskRoot(false); // a root activity's back moves its task back without finishing
        // The first back press only closes the open popup and leaves the activity running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        TestServer.await(() -> popup.isShown() ? null : popup);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedOutClicksOpenLoginAndSignedInOnesTheMessagesAndTheSignIn() throws Exception {
        Activity activity = launchWithTabs();
        ViewGroup loginTip = activity.findViewById(R.id.login_tip_view);
        assertEquals(View.VISIBLE, loginTip.getVisibility());
        loginTip.getChildAt(1).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));

        // commit writes the token synchronously before the event is posted, so the home reads the
        // signed-in state when it handles LoginPoster.
        activity.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putString("token", "tk-10001").commit();
        EventBus.getDefault().post(new LoginPoster());
        assertEquals(View.GONE, loginTip.getVisibility());
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        Intent messages = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInNewActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in intent carries its data under the extra "intentBean".
        assertTrue(signIn.hasExtra("intentBean"));

        ListView list = Robolectric.buildActivity(MessageActivity.class, messages).setup().get().findViewById(R.id.message_list);
        // The adapter is set only after the messages arrive, so the wait returns it once non-null.
        TestServer.await(() -> list.getAdapter());
        assertEquals(3, list.getAdapter().getCount());

        Activity sign = Robolectric.buildActivity(SignInNewActivity.class, signIn).setup().get();
        assertEquals("已连续签到6天", TestServer.await(() -> {
            String days = text(sign.getWindow().getDecorView(), R.id.sign_in_days);
            return days.isEmpty() ? null : days;
        }));
        sign.findViewById(R.id.sign_in_button).performClick();
        // After the click, the wait ends once the day count shows 7. The button is then disabled,
        // so signing in again is not possible.
        TestServer.await(() -> text(sign.getWindow().getDecorView(), R.id.sign_in_days).contains("7") ? sign : null);
        assertFalse(sign.findViewById(R.id.sign_in_button).isEnabled());

        // Back on the home: the sign state and the unread dot follow.
        RadioGroup launcherTabs = activity.findViewById(R.id.index_tabs);
        // Switching to the nine tab and back makes the home show the new sign state and the unread
        // dot, which are awaited below.
        launcherTabs.check(R.id.tab_nine);
        shadowOf(Looper.getMainLooper()).idle();
        launcherTabs.check(R.id.tab_home);
        View signed = activity.findViewById(R.id.linear_index_home_sign_base);
        TestServer.await(() -> signed.getVisibility() == View.VISIBLE ? signed : null);
        View dot = activity.findViewById(R.id.v_index_home_msg_point);
        TestServer.await(() -> dot.getVisibility() == View.VISIBLE ? dot : null);

        // The home and nine tabs let their float buttons go with their views.
        FragmentTransaction removal = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        for (Fragment tab : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            removal.remove(tab);
        }
        removal.commitNow();
        assertNull(IndexHomeNewFragment.getRelativeFloatBtn());
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndRetryLoads() throws Exception {
        String setting = System.getProperty("url.cms_java");
        URL url = new URL(setting);
        int closedPort;
        // Binding port 0 gets a free port, and try-with-resources closes it again, so requests to
        // that port fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Activity activity;
        View retry;
        // Only url.cms_java is pointed at the closed port, and only during launch. The finally
        // block restores it, so later tests and the retry below reach the test server.
        System.setProperty("url.cms_java", new URL(url.getProtocol(), url.getHost(), closedPort, url.getFile()).toString());
        try {
            activity = AppLauncher.launch();
            View button = activity.findViewById(R.id.button);
            // The load fails on the closed port, and the wait returns the retry button once it is
            // shown.
            retry = TestServer.await(() -> button.isShown() ? button : null);
        } finally {
            System.setProperty("url.cms_java", setting);
        }
        // The address is restored by now, so the retry succeeds, the status view goes GONE and the
        // pager gets its pages.
        retry.performClick();
        View status = activity.findViewById(R.id.load_status_view);
        TestServer.await(() -> status.getVisibility() == View.GONE ? status : null);
        assertTrue(((ViewGroup) activity.findViewById(R.id.index_home_view_pager)).getChildCount() > 0);
    }
}
