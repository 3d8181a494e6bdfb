/*
 * Tests FansPresenter against the test server with a recording view attached, covering the pages
 * of a type request, an agent request and the server's error messages. Before each test the view
 * is attached and the session signed in, so every request runs with both in place. Answers arrive
 * asynchronously, so each check waits on TestServer.await for the field the view sets. Fields are
 * set back to null between requests, so an await cannot return an earlier answer.
 */
package com.dorvirix.shoppingguide.page.personal.fans.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.page.personal.fans.contract.FansContract;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;

import io.reactivex.ObservableTransformer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The fans lists, from the server replacement's fans.json through FansModelImpl and ApiHelper. */
@RunWith(RobolectricTestRunner.class)
public class FansPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final FansPresenter presenter = new FansPresenter();
    /**
     * This View is the nested recording class below, not android.view.View.
     */
    private final View view = new View();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void attach() {
        // The view is attached before any request, so the presenter has somewhere to hand its
        // results.
        presenter.attachView(view);
        UserSession.getInstance().signIn(context, "tk-10001", "橙子");
    }

    @Test
    public void fansOfATypeComePageByPage() throws Exception {
        // Type "1", page 1 gives the first five fans, with totals of 7 in all and 4 effective.
        presenter.requestFansByType(context, "1", 1);
        UserFansResponse first = TestServer.await(() -> view.response);
        assertEquals(7, first.getAllNum());
        assertEquals(4, first.getEffectiveNum());
        assertEquals(List.of("20001", "20002", "20003", "20004", "30001"), ids(first.getFansList()));
        assertEquals("小雨", first.getFansList().get(0).getNickName());
        assertEquals(2, first.getFansList().get(0).getFansNum());
        // Both flags set means the presenter showed the loading state and then hid it around the
        // request.
        assertTrue(view.loadingShown && view.loadingHidden);

        // Clearing the response makes the next await wait for page 2's answer instead of returning
        // page 1's at once.
        view.response = null;
        presenter.requestFansByType(context, "1", 2);
        assertEquals(List.of("30002", "30003"), ids(TestServer.await(() -> view.response).getFansList()));

        view.response = null;
        // Page 3 lies past the end: the 5 + 2 fans already returned make up the total of 7, so the
        // list comes back empty.
        presenter.requestFansByType(context, "1", 3);
        assertTrue(TestServer.await(() -> view.response).getFansList().isEmpty());
    }

    @Test
    public void agentFansAndErrorStatus() throws Exception {
        // Agent requests report through showFansList rather than showFansResponse, so the await
        // reads view.list.
        presenter.requestFansByAgent(context, 1, "20001");
        assertEquals(List.of("30001", "30002"), ids(TestServer.await(() -> view.list)));

        // An unknown agent reaches the view as a message carrying the server's text; onError would
        // throw, so the test also checks that no exception path is taken.
        presenter.requestFansByAgent(context, 1, "99999");
        assertEquals("unknown agent: 99999", TestServer.await(() -> view.message));

        // The old message is cleared so the await waits for the type error rather than returning
        // the agent error.
        view.message = null;
        presenter.requestFansByType(context, "9", 1);
        assertEquals("unknown type: 9", TestServer.await(() -> view.message));
    }

    /**
     * Keeps the fans' ids in list order, so the equality checks also check their order.
     */
    private static List<String> ids(List<UserFansEntity> fans) {
        List<String> ids = new ArrayList<>();
        for (UserFansEntity fan : fans) {
            ids.add(fan.getId());
        }
        return ids;
    }

    /** Keeps what the presenter hands to its view. */
    static class View implements FansContract.FansView {
        /**
         * Each field is set by one callback and stays set until the test clears it.
         */
        UserFansResponse response;
        ArrayList<UserFansEntity> list;
        String message;
        boolean loadingShown;
        boolean loadingHidden;

        @Override public void showFansResponse(UserFansResponse response) { this.response = response; }
        @Override public void showFansList(ArrayList<UserFansEntity> list) { this.list = list; }
        @Override public void showMessage(String msg) { message = msg; }
        @Override public void showLoading(String msg) { loadingShown = true; }
        @Override public void hideLoading() { loadingHidden = true; }
        /**
         * Any error the presenter reports fails the test at once.
         */
        @Override public void onError(Throwable e) { throw new AssertionError(e); }
        /**
         * Returns the upstream unchanged, since this view has no lifecycle to bind requests to.
         */
        @Override public <T> ObservableTransformer<T, T> bindToLifecycle() { return upstream -> upstream; }
    }
}
