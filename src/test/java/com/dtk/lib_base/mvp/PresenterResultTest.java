/*
 * Checks that a presenter loading through the view's bindToLifecycle stops delivering once its
 * fragment is removed. A live result reaches the view. A result already queued for the main
 * thread, and later items and errors from the source, reach neither the presenter's list nor the
 * view. The test also expects the removal to detach the view from the presenter and to drop the
 * subscription to the source.
 */
package com.dtk.lib_base.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A presenter's result that comes after its view is gone reaches nobody. */
@RunWith(RobolectricTestRunner.class)
public class PresenterResultTest {

    /** Loads as FansPresenter does: through the view's bindToLifecycle, results back to the view. */
    public static class WordsPresenter extends MvpPresenter<MvpView> {
        /**
         * Records every value and error that reached the subscriber, so the test can tell a result
         * cut off by the lifecycle binding from one the view merely ignored.
         */
        final List<Object> arrived = new ArrayList<>();

        void load(Observable<String> source) {
            // The binding is taken from the view when load is called, so load must be called while
            // the view is attached; after detach, getView() is null, as the last assert shows.
            source.compose(getView().<String>bindToLifecycle())
                    .subscribe(word -> {
                        arrived.add(word);
                        // getView() is read again when the value arrives rather than kept from
                        // when load was called.
                        getView().showMessage(word);
                    }, error -> {
                        arrived.add(error);
                        getView().onError(error);
                    });
        }
    }

    public static class WordsFragment extends BaseMvpFragment {
        final List<String> shown = new ArrayList<>();

        @Override protected MvpPresenter createPresenter() { return new WordsPresenter(); }
        @Override protected int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override protected void initView(View view) { }
        /**
         * Records messages instead of displaying them, so the test can compare what reached the
         * view.
         */
        @Override public void showMessage(String msg) { shown.add(msg); }
    }

    @Test
    public void resultAfterViewIsGoneReachesNobody() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        WordsFragment fragment = new WordsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        WordsPresenter presenter = (WordsPresenter) fragment.getPresenter();
        assertTrue(presenter.isViewAttached());
        assertSame(fragment, presenter.getView());
        // PublishSubject lets the test push answers at chosen moments, both before and after the
        // removal.
        PublishSubject<String> server = PublishSubject.create();
        presenter.load(server);
        // Delivered synchronously on this thread while the fragment is attached, so it is shown
        // before the next line runs.
        server.onNext("first");
        assertEquals("[first]", fragment.shown.toString());
        // A second answer is already on its way to the main thread when the page goes.
        presenter.load(Observable.just("late").observeOn(AndroidSchedulers.mainThread()));

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // The queued "late" value only runs here, after the removal; the asserts expect it to
        // arrive nowhere.
        shadowOf(Looper.getMainLooper()).idle();
        server.onNext("after");
        server.onError(new RuntimeException("after"));

        assertEquals("[first]", presenter.arrived.toString());
        assertEquals("[first]", fragment.shown.toString());
        // No observers left means the subscription was disposed, not just that its results were
        // ignored.
        assertFalse(server.hasObservers());
        assertFalse(presenter.isViewAttached());
        assertNull(presenter.getView());
    }
}
