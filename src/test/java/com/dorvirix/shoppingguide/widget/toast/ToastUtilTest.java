/*
 * Checks that ToastUtil shows nothing for an empty message and shows a non-empty one through the
 * app's custom toast layout with the long duration, reading the result back through Robolectric's
 * ShadowToast.
 */
package com.dorvirix.shoppingguide.widget.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1428309.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showsMessageThroughTheAppToastAndIgnoresAnEmptyOne() {
        ToastUtil.showShort("");
        // getLatestToast is null only while no toast has been shown in this test, so the empty
        // call must come first, before the real message.
        assertNull(ShadowToast.getLatestToast());

        ToastUtil.showLong("已复制");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已复制", ((TextView) toast.getView().findViewById(R.id.tv_toast_custom)).getText().toString());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }
}
