/*
 * Fills the login fields and clicks login three times: with an empty password, with a wrong one,
 * and with the right one. It then signs out through the settings screen. The wrong password waits
 * for the server's toast and leaves the session signed out. The right one is detected through the
 * LoginPoster posted on EventBus, and it leaves the session signed in and the activity finishing.
 * The test object registers on the bus only around that last attempt.
 */
package com.dorvirix.shoppingguide.page.personal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dtk.lib_base.entity.LoginPoster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in through the server (empty fields, a wrong password, the right one), then out in the settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set by onLogin, so it stays null until the right sign-in posts its event.
     */
    LoginPoster posted;

    /**
     * EventBus calls this with each LoginPoster posted while the test object is registered.
     */
    @Subscribe
    public void onLogin(LoginPoster poster) {
        posted = poster;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static void signIn(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** The text of the app's last toast (ToastUtil). */
    private static String toast() {
        // The app's toasts use a custom view, so the text is read from tv_toast_custom; null means
        // no toast has been shown yet.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)).getText().toString();
    }

    @Test
    public void signInAndOut() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(activity, "13800001111", "");
        // Checked with no wait, because the empty-field toast appears straight on the click.
        assertEquals("请输入手机号和密码", toast());

        signIn(activity, "13800001111", "000000");
        // The server's rejection arrives later, so this waits until the toast carries its message.
        TestServer.await(() -> "手机号或密码错误".equals(toast()) ? activity : null);
        assertFalse(UserSession.getInstance().isLogin(activity));

        EventBus.getDefault().register(this);
        signIn(activity, "13800001111", "123456");
        assertNotNull(TestServer.await(() -> posted));
        // Unregistering right after the event keeps this instance off the default bus once the
        // test is done.
        EventBus.getDefault().unregister(this);
        assertTrue(UserSession.getInstance().isLogin(activity));
        assertTrue(activity.isFinishing());

        UserSettingNewActivity settings = Robolectric.buildActivity(UserSettingNewActivity.class).setup().get();
        assertEquals("橙子", ((TextView) settings.findViewById(R.id.tv_user)).getText().toString());
        settings.findViewById(R.id.tv_logout).performClick();
        // Logging out asks for confirmation first; clicking the dialog's positive button and then
        // idling carries out the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.getInstance().isLogin(settings));
        assertTrue(settings.isFinishing());
    }
}
