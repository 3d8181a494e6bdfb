/*
 * Helpers for the tabbed goods page tests. openFromRouter launches the app, lets the router start
 * the screen for a jump, and builds that screen from the recorded intent. The reading helpers wait
 * through TestServer.await because data arrives asynchronously. failCalls and answerCalls swap the
 * url.cms_java system property between an always-failing local server and the saved address, so
 * they must be called in that order.
 */
package com.dorvirix.shoppingguide.page.brand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dtk.lib_base.entity.JumpBean;
import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.UMShareAPI;

import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Opens the tabbed goods pages (brand column, half-price) as the app does, and reads them. */
public final class TabbedPages {

    /**
     * The url.cms_java address in force at the last failCalls; answerCalls puts it back.
     */
    private static String saved;
    /**
     * Created on the first failCalls and reused by later ones.
     */
    private static HttpServer failing;

    private TabbedPages() { }

    /** Opens the screen of a jump the way the home tab's data does. */
    public static Activity openFromRouter(int type, String value) throws Exception {
        Activity home = AppLauncher.launch();
        JumpBean jump = new JumpBean();
        jump.setJump_type(type);
        jump.setJump_value(value);
        BrandJumpHelper.jump(home, jump, "首页");
        // Robolectric only records the start the router asked for, so the screen is built by hand
        // from that intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** The page the pager shows. */
    public static <T extends Fragment> T shownPage(Activity activity, Class<T> type) throws Exception {
        return TestServer.await(() -> {
            for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Several fragments of the type can exist at once; the shown one is marked visible
                // to the user and has its view.
                if (type.isInstance(page) && page.getUserVisibleHint() && page.getView() != null) {
                    return type.cast(page);
                }
            }
            return null;
        });
    }

    /** The texts of the list's rows, once it shows some. */
    public static List<String> rowTexts(RecyclerView list, int textId) throws Exception {
        // Waits until the first row holds the text view. Only the rows laid out now are read, so
        // rows off screen are not listed.
        TestServer.await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(textId) != null ? true : null);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    public static List<String> tabTexts(ViewGroup tabLayout) throws InterruptedException {
        // The tab layout's first child holds the tab views; at least one of them means the tabs
        // are built.
        TestServer.await(() -> ((ViewGroup) tabLayout.getChildAt(0)).getChildCount() > 0 ? true : null);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) tabLayout.getChildAt(0)).getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i)).getText().toString());
        }
        return texts;
    }

    public static void clickTab(ViewGroup tabLayout, int index) {
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(index).performClick();
        // Runs the page change and the work it posts before the caller reads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root with the text, or null. */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches parts of a text too, ignoring case, so this may be a longer
        // text that contains it.
        return found.isEmpty() ? null : found.get(0);
    }

    public static boolean shows(View root, String text) {
        return withText(root, text) != null && withText(root, text).isShown();
    }

    /** Taps the share button, then the sheet's item at the position; the share it records (not for copy). */
    public static UMShareAPI.Share share(FragmentActivity activity, int position) throws Exception {
        List<UMShareAPI.Share> shares = UMShareAPI.get(activity).getShares();
        // The next share is recorded at this index.
        int before = shares.size();
        activity.findViewById(R.id.image_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = TestServer.await(() -> {
            Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("CommonShareDialogFragment");
            GridView view = sheet == null ? null : sheet.getView().findViewById(R.id.grid_pop_share);
            return view != null && view.getChildCount() > position ? view : null;
        });
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Copy, at position 4, records no share, so waiting for one would fail after 10 s.
        return position == 4 ? null : TestServer.await(() -> shares.size() > before ? shares.get(before) : null);
    }

    /** Points url.cms_java at a local server that answers every call with an error status. */
    public static void failCalls() throws Exception {
        URL url = new URL(saved = System.getProperty("url.cms_java"));
        if (failing == null) {
            failing = HttpServer.create(new InetSocketAddress(url.getHost(), 0), 0);
            failing.createContext("/", exchange -> {
                // The error is in the JSON body's status of 1; the HTTP status is still 200.
                byte[] body = "{\"status\":1,\"msg\":\"busy\"}".getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            failing.start();
        }
        // Keeps the protocol and host, and points at the failing server's port with path /.
        System.setProperty("url.cms_java", new URL(url.getProtocol(), url.getHost(), failing.getAddress().getPort(), "/").toString());
    }

    public static void answerCalls() {
        // Must follow failCalls: before it, saved is null and System.setProperty throws on a null
        // value.
        System.setProperty("url.cms_java", saved);
    }
}
