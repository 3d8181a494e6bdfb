/*
 * Signs in, opens the invite activity and waits for its load status to go away, then checks the
 * invite code, copying it, sharing through UMShareAPI, and saving the card when the share channel
 * is off. The "share.weixin" system property turns the channel off, and it is cleared after each
 * test so later tests in the same JVM get the default.
 */
package com.dorvirix.shoppingguide.page.personal.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.account.UserSession;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The invite page: the signed-in user's code and posters, copy, share or save the card. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void shareOn() {
        System.clearProperty("share.weixin");
    }

    /**
     * Idles the main looper after the click, so work the click posts runs before the test checks
     * anything.
     */
    private static void click(InviteActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codePostersCopyShareAndSave() throws Exception {
        UserSession.getInstance().signIn(app, "tk-10001", "橙子");
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, InviteActivity.newIntent(app)).setup().get();
        // The load status view going to GONE marks that the page data has arrived.
        TestServer.await(() -> activity.findViewById(R.id.load_status_view).getVisibility() == View.GONE ? activity : null);
        assertEquals("DTK888", ((TextView) activity.findViewById(R.id.tv_invite_code)).getText().toString());

        click(activity, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DTK888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Counts the shares before the click, so the check asks for exactly one more.
        int shares = UMShareAPI.get(activity).getShares().size();
        click(activity, R.id.tv_share);
        assertEquals(shares + 1, UMShareAPI.get(activity).getShares().size());

        // no share channel: the card is saved once the storage permissions are granted
        System.setProperty("share.weixin", "false");
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        click(activity, R.id.tv_share);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Polls the public Pictures directory for a file starting with "dtk_invite_"; listFiles
        // gives null while the directory is missing, hence the null check.
        File[] saved = TestServer.await(() -> {
            File[] files = pictures.listFiles((dir, name) -> name.startsWith("dtk_invite_"));
            return files != null && files.length > 0 ? files : null;
        });
        // A non-empty file shows the card's image was written, not just created.
        assertTrue(saved[0].length() > 0);
    }
}
