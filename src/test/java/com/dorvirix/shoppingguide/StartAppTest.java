package com.dorvirix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.index.IndexActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher comes up with its four tabs, and its screen is saved as target/screenshots/start.png. */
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
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity instanceof IndexActivity);
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.index_tabs);
        assertEquals(4, tabs.getChildCount());
        assertEquals(R.id.tab_home, tabs.getCheckedRadioButtonId());
        View root = activity.getWindow().getDecorView();
        assertTrue(AppLauncher.screenshot(root, "start").length() > 0);
    }
}
