package com.dorvirix.shoppingguide.page.index.nine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.TestServer;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Reads and taps the nine screens' views in the tests. */
final class NineViews {

    private NineViews() { }

    /** Idles the main looper until the condition holds (10 s at most). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        TestServer.await(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** Taps the launcher's nine tab; returns the tab's page. */
    static IndexNineNewFragment openNineTab(Activity launcher) {
        launcher.findViewById(R.id.tab_nine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (IndexNineNewFragment) ((FragmentActivity) launcher).getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.tab_nine));
    }

    /** The goods list of the tab page the nine tab shows, or null. */
    static RecyclerView shownPage(IndexNineNewFragment nine) {
        for (Fragment page : nine.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return ((NineGoodsPageFragment) page).getGoodsRecycler();
            }
        }
        return null;
    }

    /** The texts of the view textId in the list's rows, laid out as they stand. */
    static List<String> texts(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The text of the state a load status view shows, or "" while the content shows. */
    static String status(LoadStatusView view) {
        ViewGroup state = shown(view);
        return state == null ? "" : ((TextView) state.getChildAt(1)).getText().toString();
    }

    /** Taps the retry button of the error state shown. */
    static void retry(LoadStatusView view) {
        shown(view).getChildAt(2).performClick();
    }

    private static ViewGroup shown(LoadStatusView view) {
        for (int i = 0; view.getVisibility() == View.VISIBLE && i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ViewGroup) view.getChildAt(i);
            }
        }
        return null;
    }
}
