/*
 * Checks under Robolectric that makeArrivalToast builds a toast that carries the given text in its
 * tv_toast_arrival view, keeps the requested duration and uses top gravity. The toast is only
 * built here, never shown.
 */
package com.dorvirix.shoppingguide.widget.toast;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1428309.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsArrivalToastTest {

    @Test
    public void showsTheMessageAtTheTopForTheGivenTime() {
        Toast toast = NewsArrivalToast.makeArrivalToast(RuntimeEnvironment.getApplication(), "3条新消息", Toast.LENGTH_LONG);
        // The cast expects the toast to have a custom view that holds this TextView; if the id is
        // not found, findViewById gives null and the test fails with an exception rather than an
        // assertion.
        assertEquals("3条新消息", ((TextView) toast.getView().findViewById(R.id.tv_toast_arrival)).getText().toString());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        // Comparing for equality with Gravity.TOP also requires that no horizontal gravity flags
        // are combined with it.
        assertEquals(Gravity.TOP, toast.getGravity());
    }
}
