/*
 * Walks the launcher's personal tab against the test server, first signed out and then signed in
 * through UserSession. Signed out, it waits for the tool grid's adapter, counts the tools, hot
 * proxy cells and config modules, and checks that the name, a tool and the settings row open their
 * screens. After sign-in, leaving the tab and coming back shows the user's name, points and
 * monthly estimate. Tapping the name then starts nothing, while the sign row opens sign-in. Last,
 * it rebinds a hot proxy cell that had a loaded picture with an entry that has none.
 */
package com.dorvirix.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.page.index.personal.components.HotProxyAreaView;
import com.dorvirix.shoppingguide.page.personal.fans.FansActivity;
import com.dorvirix.shoppingguide.page.personal.login.LoginActivity;
import com.dorvirix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dorvirix.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.dtk.lib_base.entity.PersonalTkConfigBean;

import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's personal tab: the page from the server, signed out and then signed in, and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {

    /**
     * Started once for the class; the page's config and the signed-in figures come from it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Returns the class name of the next started activity and takes it off the shadow's queue, so
     * each call sees the start caused by the click just before it.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void personalTabShowsThePageAndOpensItsScreens() throws Exception {
        Activity activity = AppLauncher.launch();
        activity.findViewById(R.id.tab_personal).performClick();
        // the tool grids come in place of the skeleton once the config has arrived
        GridView tkTools = TestServer.await(() -> {
            // Returns null until the grid exists and has an adapter; TestServer.await keeps
            // polling until the lambda returns non-null, then hands back that grid.
            GridView grid = (GridView) activity.findViewById(R.id.grid_personal_center_tk_tools);
            return grid != null && grid.getAdapter() != null ? grid : null;
        });
        TextView name = (TextView) activity.findViewById(R.id.tv_personal_login_register);
        assertEquals("登录/注册", name.getText().toString());
        // Signed out, the point info row stays gone; after sign-in its numbers are read from the
        // views inside it.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_personal_point_info).getVisibility());
        assertEquals(3, tkTools.getAdapter().getCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.hot_proxy_area)).getAdapter().getItemCount());
        // the picture and the three modules (styles 3, 2, 4)
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.linear_personal_center_config_act_base)).getChildCount());

        name.performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        // Position 1 is the grid's second tool; the view is null and the id simply repeats the
        // position.
        tkTools.performItemClick(null, 1, 1); // 粉丝管理: jump type 7
        assertEquals(FansActivity.class.getName(), next(activity));
        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), next(activity));

        UserSession.getInstance().signIn(activity, "tk-10001", "橙子");
        // Switching to home and back to personal makes the page load again, now with the signed-in
        // session.
        activity.findViewById(R.id.tab_home).performClick();
        activity.findViewById(R.id.tab_personal).performClick();
        // The wait returns the name view once its text equals the signed-in name, so the new load
        // has finished before the point figures are read.
        TestServer.await(() -> "橙子".contentEquals(name.getText()) ? name : null);
        assertEquals("1280", ((TextView) activity.findViewById(R.id.tv_personal_module_point_info_num)).getText().toString());
        assertEquals("¥36.50", ((TextView) activity.findViewById(R.id.tv_personal_module_point_info_estimate_this_month)).getText().toString());
        name.performClick(); // signed in: no sign-in screen
        // Signed in, tapping the name starts no activity, so the shadow's queue is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.relative_sign_base).performClick();
        assertEquals(SignInNewActivity.class.getName(), next(activity));

        // a cell that showed a loaded picture, bound again to an entry without one, shows none
        HotProxyAreaView hot = activity.findViewById(R.id.hot_proxy_area);
        // The drawable itself is the awaited value, so this waits until the first cell's picture
        // has actually loaded.
        TestServer.await(() -> ((ImageView) hot.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
        hot.setNewData(new ArrayList<>(List.of(new PersonalTkConfigBean())));
        // Measuring and laying out rebinds cell 0 to the new entry; the picture from the earlier
        // entry must then be cleared, not left in place.
        hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 1080, 400);
        assertNull(((ImageView) hot.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
    }
}
