package com.dorvirix.shoppingguide.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.widget.popshare.PopShareAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The share sheets and the dialogs, opened through their public start on the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {

    private final List<Object> picked = new ArrayList<>();

    @After
    public void resetChannels() {
        System.clearProperty("share.qq");
        System.clearProperty("share.weixin");
    }

    @Test
    public void shareSheetOffersTheChannelsTurnedOnAndReportsThePick() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppLauncher.launch();
        CommonShareDialogFragment sheet = CommonShareDialogFragment.newInstance();
        sheet.show(activity.getSupportFragmentManager(), "CommonShareDialogFragment");
        sheet.setOnShareItemListener(picked::add);
        assertEquals(List.of("微信好友", "朋友圈", "QQ", "微博", "复制文案"), items(sheet));
        GridView grid = sheet.getDialog().findViewById(R.id.grid_pop_share);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals(List.of(7, 4), picked);
        assertTrue(sheet.getDialog().isShowing());
        sheet.getDialog().findViewById(R.id.linear_pop_share_cancel).performClick();
        idle();
        assertFalse(sheet.isAdded());

        System.setProperty("share.qq", "false");
        System.setProperty("share.weixin", "false");
        sheet = CommonShareDialogFragment.newInstance(false);
        sheet.show(activity.getSupportFragmentManager(), "CommonShareDialogFragment");
        assertEquals(List.of("微博"), items(sheet));
    }

    @Test
    public void twoButtonDialogCallsTheListenerOfTheButton() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppLauncher.launch();
        NormalDialog dialog = new NormalDialog.Builder(activity)
                .setMessage1("确定退出登录吗？")
                .setNegText("取消").setNegListener((d, which) -> picked.add("neg"))
                .setPosText("退出").setPosListener((d, which) -> {
                    picked.add("pos");
                    d.dismiss();
                })
                .create();
        dialog.show();
        assertEquals("确定退出登录吗？", text(dialog.findViewById(R.id.tv_dialog_norm_message1)));
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_close_btn_top).getVisibility());
        dialog.findViewById(R.id.linear_dialog_norm_neg_btn).performClick();
        assertEquals(List.of("neg"), picked);
        dialog.findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
        assertEquals(List.of("neg", "pos"), picked);
        assertFalse(dialog.isShowing());

        new TipDialog.Builder(activity).setShowTitle(true).setTitle("名词解释：").setMessage("有效人数")
                .setConfirmListener((d, which) -> d.dismiss()).create().show();
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("名词解释：", text(tip.findViewById(R.id.tv_dialog_tip_title)));
        assertEquals("有效人数", text(tip.findViewById(R.id.tv_dialog_tip_message)));
        tip.findViewById(R.id.tv_dialog_tip_confirm).performClick();
        assertFalse(tip.isShowing());
    }

    static List<String> items(DialogFragment sheet) {
        idle();
        PopShareAdapter adapter = (PopShareAdapter) ((GridView) sheet.getDialog().findViewById(R.id.grid_pop_share)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getShareItem(i).getItemName());
        }
        return names;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
