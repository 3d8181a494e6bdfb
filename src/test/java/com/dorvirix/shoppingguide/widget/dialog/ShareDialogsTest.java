/*
 * Exercises the app's share sheets and dialogs on a launched FragmentActivity. Sheets are shown
 * through items(), which commits the fragment, idles the looper and reads the channel names from
 * the PopShareAdapter behind the grid; listeners append to picked so callbacks and their order can
 * be asserted. The system properties share.qq and share.weixin turn channels off within a test and
 * are cleared afterwards. The remaining tests drive the buttons of NormalDialog's builder and the
 * progress text and two-step back exit of RoundProgressDialog.
 */
package com.dorvirix.shoppingguide.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.widget.RoundProgressBarWidthNumber;
import com.dorvirix.shoppingguide.widget.popshare.PopShareAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The share sheets and dialogs, opened through their public start on the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {

    /**
     * Holds Object because share picks arrive as integers while the dialog listeners add strings.
     */
    private final List<Object> picked = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void launch() throws Exception {
        activity = (FragmentActivity) AppLauncher.launch();
    }

    @After
    public void resetChannels() {
        System.clearProperty("share.qq");
        System.clearProperty("share.weixin");
    }

    @Test
    public void shareSheetsOfferTheChannelsTurnedOnAndReportThePick() {
        CommonShareDialogFragment sheet = CommonShareDialogFragment.newInstance();
        sheet.setOnShareItemListener(picked::add);
        // items has already shown the sheet, so getDialog below is not null.
        assertEquals(List.of("微信好友", "朋友圈", "QQ", "微博", "复制文案"), items(sheet));
        GridView grid = sheet.getDialog().findViewById(R.id.grid_pop_share);
        // The listener receives a code for each item rather than its position: positions 1 and 4
        // report 7 and 4.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals(List.of(7, 4), picked);
        sheet.getDialog().findViewById(R.id.linear_pop_share_cancel).performClick();
        // Dismissal removes the fragment only once the looper idles, after which isAdded is false.
        idle();
        assertFalse(sheet.isAdded());

        System.setProperty("share.qq", "false");
        System.setProperty("share.weixin", "false");
        // With QQ and WeChat off only 微博 remains; the false argument drops the copy entry, which
        // the no-argument CommonShareDialogFragment1 shows as 复制链接.
        assertEquals(List.of("微博"), items(CommonShareDialogFragment.newInstance(false)));
        assertEquals(List.of("微博"), items(CommonShareDialogFragment1.newInstance(false)));
        assertEquals(List.of("微博", "复制链接"), items(CommonShareDialogFragment1.newInstance()));
    }

    @Test
    public void twoButtonDialogCallsTheListenerOfTheButton() {
        TextView custom = new TextView(activity);
        NormalDialog dialog = new NormalDialog.Builder(activity).setMessage1("确定退出登录吗？").setCustomView(custom)
                .setNegText("取消").setNegListener((d, which) -> picked.add("neg"))
                .setPosText("退出").setPosListener((d, which) -> d.dismiss())
                .create();
        dialog.show();
        assertEquals("确定退出登录吗？", text(dialog.findViewById(R.id.tv_dialog_norm_message1)));
        // The custom view is placed inside the dialog's custom frame.
        assertEquals(dialog.findViewById(R.id.frame_dialog_norm_custom), custom.getParent());
        dialog.findViewById(R.id.linear_dialog_norm_neg_btn).performClick();
        assertEquals(List.of("neg"), picked);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDialogShowsItsValueAndMessageAndEndsTheScreenOnASecondBack() {
        RoundProgressDialog dialog = RoundProgressDialog.create(activity);
        dialog.setCancelable(false);
        // Not cancelable, so back does not simply dismiss; with double-back exit the first press
        // keeps the dialog and the second finishes the activity.
        dialog.enableDoubleBackExit(activity);
        dialog.show();
        dialog.setProgress(40);
        dialog.setMessage("正在下载…");
        RoundProgressBarWidthNumber bar = dialog.findViewById(R.id.progress_dialog_progress);
        assertTrue(bar.isShown());
        // A progress of 40 shows as "40%".
        assertEquals("40%", bar.getText());
        assertEquals("正在下载…", text(dialog.findViewById(R.id.progress_dialog_message)));

        pressBack(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        pressBack(dialog);
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(android.app.Dialog dialog) {
        // Sends a full key press, down then up, as a real back press delivers it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private List<String> items(DialogFragment sheet) {
        sheet.show(activity.getSupportFragmentManager(), "share");
        idle();
        // Names come from the adapter's share items, not from the grid's views, so the list holds
        // every channel the adapter offers.
        PopShareAdapter adapter = (PopShareAdapter) ((GridView) sheet.getDialog().findViewById(R.id.grid_pop_share)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getShareItem(i).getItemName());
        }
        return names;
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
