/*
 * Opens each things-share dialog fragment on a launched activity through show(), which commits it
 * and idles the main looper so its view exists, then reads that view and clicks its entries. Each
 * listener set on a fragment appends a tag to the shared picked list, so one assertion checks both
 * which callbacks fired and in what order. Whether the poster and QQ entries appear depends on the
 * system properties share.poster and share.qq; tests set them, and @After clears them so they
 * can't carry over into the next test.
 */
package com.dorvirix.shoppingguide.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The things share dialogs, opened through their public start on the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ThingShareDialogsTest {

    /**
     * Records callback tags in the order they fire; JUnit creates a new instance for each test, so
     * the list starts empty every time.
     */
    private final List<String> picked = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void launch() throws Exception {
        activity = (FragmentActivity) AppLauncher.launch();
    }

    @After
    public void resetChannels() {
        System.clearProperty("share.qq");
        System.clearProperty("share.poster");
    }

    @Test
    public void tipOffersTheEntriesOfThePostAndReportsTheTap() {
        GoodsThingsBean.Data data = new GoodsThingsBean.Data();
        // Share type "1" together with a goods object is what makes the poster entry visible, as
        // the later cases show.
        data.setShare_type("1");
        data.setGoods(new GoodsThingsBean.Goods());
        ThingShareTipDialogFragment tip = ThingShareTipDialogFragment.newInstance(data);
        tip.setListener(new ThingShareTipDialogFragment.ShareTipListener() {
            public void onPosterClick() { picked.add("poster"); }
            public void onMultiPicClick() { picked.add("multi"); }
            public void onSaveVideoClick() { picked.add("video"); }
            public void onSavePicClick() { picked.add("pic"); }
        });
        View view = show(tip);
        assertEquals(View.GONE, view.findViewById(R.id.layout_share_save_video).getVisibility());
        assertEquals("分享多图", text(view, R.id.tv_share_mul));
        view.findViewById(R.id.layout_share_poster).performClick();
        view.findViewById(R.id.layout_share_save_pic).performClick();
        // Only the poster and save-picture entries are tapped, so only their two callbacks are
        // recorded.
        assertEquals(List.of("poster", "pic"), picked);

        // The poster needs share type 1 with goods, and the config flag on; the pictures stay.
        data.setGoods(null);
        view = show(ThingShareTipDialogFragment.newInstance(data));
        assertFalse(view.findViewById(R.id.layout_share_poster).isShown());
        assertEquals("分享图片", text(view, R.id.tv_share_mul));
        data.setGoods(new GoodsThingsBean.Goods());
        // With the config property off, the poster stays hidden even though goods are present,
        // while the multi-picture entry stays.
        System.setProperty("share.poster", "false");
        view = show(ThingShareTipDialogFragment.newInstance(data));
        assertFalse(view.findViewById(R.id.layout_share_poster).isShown());
        assertTrue(view.findViewById(R.id.layout_share_mul_pic).isShown());
    }

    @Test
    public void channelSheetsOfferTheirChannelsAndReportThePick() {
        ThingShareDialogFragment sheet = ThingShareDialogFragment.newInstance(false);
        // Type and label are concatenated, so "2微信" records type 2 with that label.
        sheet.setChannelListener(bean -> picked.add(bean.getType() + bean.getLabel()));
        sheet.setDismissListener(dialog -> picked.add("dismissed"));
        View view = show(sheet);
        assertEquals(List.of("保存图片", "微信", "朋友圈", "微博", "QQ"), labels(view));
        item(view, 1).performClick();
        // Clicking the root view dismisses the sheet, and the dismiss callback lands after the
        // idle.
        view.performClick();
        idle();
        assertEquals(List.of("2微信", "dismissed"), picked);

        // Turning QQ off leaves three poster-sheet channels, so position 2 is 微博, reported with
        // type 3.
        System.setProperty("share.qq", "false");
        ThingSharePosterDialogFragment poster = ThingSharePosterDialogFragment.newInstance();
        poster.setChannelListener(bean -> picked.add(bean.getType() + bean.getLabel()));
        view = show(poster);
        assertEquals(List.of("微信好友", "微信朋友圈", "微博"), labels(view));
        item(view, 2).performClick();
        // Index 2, because the first sheet already added two entries.
        assertEquals("3微博", picked.get(2));
    }

    @Test
    public void channelGuideTellsHowToPost() {
        ShareChanelLocalBean qq = new ShareChanelLocalBean();
        qq.setLabel("QQ");
        qq.setPid(R.drawable.share_qq);
        ThingShareChanelDialogFragment guide = ThingShareChanelDialogFragment.newInstance(qq);
        guide.setClickListener(v -> picked.add("open"));
        View view = show(guide);
        // The guide text puts the channel's label into its instructions.
        assertEquals("请打开QQ，粘贴文案，选择素材，发布内容\n        最后记的复制粘贴评论给用户", text(view, R.id.tv_share_sucess_desc));
        view.findViewById(R.id.tv_share_cahnel_desc).performClick();
        assertEquals(List.of("open"), picked);

        // Moments from the pictures sheet ("朋友圈") opens WeChat, as from the poster sheet.
        ShareChanelLocalBean moments = new ShareChanelLocalBean();
        moments.setLabel("朋友圈");
        moments.setPid(R.drawable.share_circle);
        view = show(ThingShareChanelDialogFragment.newInstance(moments));
        assertEquals("点击打开微信", text(view, R.id.tv_share_cahnel_desc));
        // No channel: the guide shows nothing rather than failing.
        view = show(new ThingShareChanelDialogFragment());
        assertEquals("", text(view, R.id.tv_share_cahnel_desc));
    }

    private View show(DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "share");
        idle();
        return dialog.getView();
    }

    private static View item(View view, int position) {
        // getChildAt returns only the RecyclerView's attached children and null past the last one.
        return ((RecyclerView) view.findViewById(R.id.recycler)).getChildAt(position);
    }

    private static List<String> labels(View view) {
        List<String> labels = new ArrayList<>();
        // Stops at the first null child, so the labels cover exactly the items laid out.
        for (int i = 0; item(view, i) != null; i++) {
            labels.add(text(item(view, i), R.id.tv_share_chanel_item));
        }
        return labels;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
