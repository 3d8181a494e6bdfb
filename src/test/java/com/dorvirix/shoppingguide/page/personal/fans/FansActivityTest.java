package com.dorvirix.shoppingguide.page.personal.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.page.personal.fans.adapter.AllFansAdapter;
import com.dorvirix.shoppingguide.page.point.text.PointTextConstants;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The fans screens: pages of fans to the last, a fan's own fans, the help, a tab shown again, an empty list and a failed answer. */
@RunWith(RobolectricTestRunner.class)
public class FansActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void signIn() {
        UserSession.getInstance().signIn(RuntimeEnvironment.getApplication(), "tk-10001", "橙子");
    }

    /** The list of the fans page the user sees once its first page is there. */
    private static RecyclerView list(FragmentActivity activity) throws Exception {
        return TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            View page = page(activity);
            RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.swipe_target);
            return list != null && ((AllFansAdapter) list.getAdapter()).getItem(0) != null ? list : null;
        });
    }

    /** The view of the fans page the user sees (Glide adds a fragment of its own to the activity). */
    private static View page(FragmentActivity activity) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.dorvirix.shoppingguide.page.personal.fans.fragment.AllFansFragment
                    && fragment.getUserVisibleHint()) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** What the load status shows once it has left the loading state. */
    private static String status(FragmentActivity activity) throws Exception {
        return TestServer.await(() -> {
            View page = page(activity);
            View status = page == null ? null : page.findViewById(R.id.load_status_view);
            String shown = status == null ? "加载中" : texts(status);
            return shown.startsWith("加载中") ? null : shown;
        });
    }

    /** The texts the view shows, each followed by "|" ("" when it is not shown). */
    private static String texts(View view) {
        String out = "";
        if (view.getVisibility() == View.VISIBLE) {
            out = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return out;
    }

    @Test
    public void allFansPageByPageAFansOwnFansAndTheHelp() throws Exception {
        FansActivity activity = Robolectric.buildActivity(FansActivity.class).setup().get();
        RecyclerView list = list(activity);
        AllFansAdapter adapter = (AllFansAdapter) list.getAdapter();
        assertEquals("7人", ((TextView) list.findViewById(R.id.tv_all)).getText().toString());
        assertEquals("4人", ((TextView) list.findViewById(R.id.tv_valiad)).getText().toString());
        // the load-more row asks for page 2 (2 fans), then page 3 (none): the end
        TestServer.await(() -> {
            list.scrollToPosition(adapter.getItemCount() - 1);
            return texts(list).contains("没有更多粉丝了~") ? list : null;
        });
        assertEquals("30003", adapter.getItem(6).getId());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("138****0001", ((TextView) first.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("邀请2人", ((TextView) first.findViewById(R.id.tv_count_arrow)).getText().toString());
        first.findViewById(R.id.tv_count_arrow).performClick();
        Intent child = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansChildActivity.class.getName(), child.getComponent().getClassName());

        FansChildActivity childActivity = Robolectric.buildActivity(FansChildActivity.class, child).setup().get();
        assertEquals("30001", ((AllFansAdapter) list(childActivity).getAdapter()).getItem(0).getId());

        AppLauncher.tap(list, "帮助");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(PointTextConstants.FANS_COUNT_TIP));
    }

    /** A second of frames drawn as a device draws them: the pager's scroll to a tab comes to its end. */
    private static void frames(FragmentActivity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void allAfterIndirectShowsItsFansAgain() throws Exception {
        FansActivity activity = Robolectric.buildActivity(FansActivity.class).setup().get();
        list(activity);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        frames(activity);
        tabs.getChildAt(0).performClick();
        frames(activity);
        RecyclerView list = list(activity);
        assertEquals("7人", ((TextView) list.findViewById(R.id.tv_all)).getText().toString());
        assertEquals("20001", ((AllFansAdapter) list.getAdapter()).getItem(0).getId());
    }

    @Test
    public void aFanWithoutFansAndAFailedAnswer() throws Exception {
        FansChildActivity none = Robolectric.buildActivity(FansChildActivity.class,
                FansChildActivity.newIntent(RuntimeEnvironment.getApplication(), "阿杰", "20002")).setup().get();
        assertEquals("您还没有自己的粉丝哦~|", status(none));

        // an error status from the server: a toast, and the loading ends in the error state with a retry
        FansChildActivity failed = Robolectric.buildActivity(FansChildActivity.class,
                FansChildActivity.newIntent(RuntimeEnvironment.getApplication(), "", "99999")).setup().get();
        assertEquals("加载失败了|重新加载|", status(failed));
        assertEquals("unknown agent: 99999", ShadowToast.getTextOfLatestToast());
    }
}
