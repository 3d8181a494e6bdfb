/*
 * Robolectric tests of the app's start on a 360x640dp xhdpi screen, with native graphics so the
 * screenshot holds real pixels. The test server is started before any test so that the app's
 * requests go to it.
 */
package com.dorvirix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.index.IndexActivity;
import com.dtk.lib_base.entity.IntentDataBean;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher comes up with its four tabs, and its screen is saved as target/screenshots/start.png;
 * a push delivered to the running launcher opens its address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void launcherShowsFourTabs() throws Exception {
        Activity activity = AppLauncher.launch();
        // Runs what the start posted to the paused main looper before the tabs are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity instanceof IndexActivity);
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.index_tabs);
        assertEquals(4, tabs.getChildCount());
        // The home tab must be the checked one right after start.
        assertEquals(R.id.tab_home, tabs.getCheckedRadioButtonId());
        View root = activity.getWindow().getDecorView();
        assertTrue(AppLauncher.screenshot(root, "start").length() > 0);
    }

    @Test
    public void aPushToTheRunningLauncherOpensItsAddress() throws Exception {
        Activity activity = AppLauncher.launch();
        IntentDataBean bean = new IntentDataBean();
        bean.setType(6);
        bean.setUrl("https://example.com/push?id=7");
        // The test expects a push of type 6 with a url to end in a view intent for that url.
        Intent push = new Intent(activity, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
        // Delivered through onNewIntent to the activity already running, not by starting a new
        // one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, push);
        // Robolectric records the start the activity asked for instead of opening it.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/push?id=7", web.getDataString());
    }
}
