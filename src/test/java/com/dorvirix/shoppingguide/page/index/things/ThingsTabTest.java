/*
 * Tests the launcher's things tab in Robolectric against the test server. It covers the intro
 * shown only once, the parent category pager whose pages each hold a child category pager with a
 * "more" popup, a category the server rejects, and the share flow through its dialogs to
 * UMShareAPI. Helpers find pager pages by the tag FragmentPagerAdapter gives them, and read a
 * page's load state from its load status view. Others lay a things list out to read its rows and
 * search a view tree for a text. After each tap the main looper's clock is advanced 50 ms so the
 * work the tap posted runs.
 */
package com.dorvirix.shoppingguide.page.index.things;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.AppLauncher;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.config.intro.IntroConfig;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The launcher's things tab: the intro, the parent and child category tabs, the "more" popup. */
@RunWith(RobolectricTestRunner.class)
public class ThingsTabTest {

    /**
     * Started once for the class; categories, things and share links all come from it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * idleFor also runs tasks posted with a short delay, which a plain idle at the current time
     * would leave pending.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Idles after the tap so the tab's fragment has been added before thingsTab looks it up, and
     * so any intro start is already queued.
     */
    static Activity openThingsTab() throws Exception {
        Activity launcher = AppLauncher.launch();
        launcher.findViewById(R.id.tab_things).performClick();
        idle();
        return launcher;
    }

    /**
     * Tab fragments are added under their tab view id turned into a string, so the things tab is
     * found by that tag.
     */
    static IndexThingsFragment thingsTab(Activity launcher) {
        return (IndexThingsFragment) ((FragmentActivity) launcher).getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.tab_things));
    }

    /** The pager page of a parent category, or of a child category (the "android:switcher" tag). */
    static <T> T page(FragmentManager fm, int pagerId, int position) {
        // T is inferred from the caller's target type, so a page of the wrong class fails only at
        // the caller's assignment.
        @SuppressWarnings("unchecked")
        T page = (T) fm.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        return page;
    }

    /** The load state a page shows: null while loading, "content", or the state's text. */
    static String state(View root) {
        // GONE on the whole status view means the content is showing, whatever its children's
        // visibility.
        ViewGroup status = root.findViewById(R.id.load_status_view);
        if (status.getVisibility() == View.GONE) {
            return "content";
        }
        // Child 0 is skipped, and each state's text is its own second child. So while child 0 or
        // no child is visible the result is null, which TestServer.await treats as not yet loaded.
        for (int i = 1; i < status.getChildCount(); i++) {
            ViewGroup state = (ViewGroup) status.getChildAt(i);
            if (state.getVisibility() == View.VISIBLE) {
                return ((TextView) state.getChildAt(1)).getText().toString();
            }
        }
        return null;
    }

    /** The rows a things page shows once it has loaded (its texts, or the load state's text). */
    static List<String> shownThings(ThingPickSubFragment sub) throws Exception {
        // Waits for any settled state, content or otherwise, so an error or empty page returns its
        // one text instead of timing out.
        String state = TestServer.await(() -> state(sub.getView()));
        List<String> texts = new ArrayList<>();
        if (!state.equals("content")) {
            texts.add(state);
            return texts;
        }
        RecyclerView recycler = sub.getView().findViewById(R.id.things_recycler);
        // A 20000 px tall layout lets every loaded row become a child, not only those that fit one
        // screen.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 20000);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView content = recycler.getChildAt(i).findViewById(R.id.tv_things_content);
            if (content != null) {
                texts.add(content.getText().toString());
            }
        }
        return texts;
    }

    /** The view under root that shows this text. */
    static View withText(View root, String text) {
        // Depth first in child order, with root checked before its children, so the first match
        // wins when a text appears twice.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void introStepsThroughItsPicturesOnceAndSkipEndsIt() throws Exception {
        // The intro is only started while this flag is unset, so the test first checks that it is
        // unset.
        assertFalse(IntroConfig.isThingsIntroShown());
        Activity launcher = openThingsTab();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ThingsIntroActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the very intent the tab started, so the intro sees the same extras as in the
        // app.
        ActivityController<ThingsIntroActivity> controller = Robolectric.buildActivity(ThingsIntroActivity.class, intent).setup();
        ThingsIntroActivity intro = controller.get();
        idle();
        // True right after setup, before any tap, so the flag is set when the intro is shown, not
        // when it ends.
        assertTrue(IntroConfig.isThingsIntroShown());
        int[] pictures = {R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3};
        // Each tap on the picture moves to the next of the three. After the third tap the intro
        // finishes rather than showing a fourth.
        for (int i = 0; i < pictures.length; i++) {
            assertEquals(pictures[i], shadowOf(intro.imgIntro.getDrawable()).getCreatedFromResId());
            intro.imgIntro.performClick();
            idle();
        }
        assertTrue(intro.isFinishing());

        // A second intro from the same intent checks that the skip view ends it straight away.
        ThingsIntroActivity skipped = Robolectric.buildActivity(ThingsIntroActivity.class, intent).setup().get();
        idle();
        skipped.findViewById(R.id.tv_pass_intro).performClick();
        idle();
        assertTrue(skipped.isFinishing());

        // Shown once: the tab opened again does not open it.
        assertNull(shadowOf(openThingsTab()).getNextStartedActivity());
    }

    @Test
    public void tabsShowEachChildsThingsAndTheMorePopupPagesToOne() throws Exception {
        // Marking the intro shown keeps the tab from starting it, so these tests begin at the tab
        // itself.
        IntroConfig.setThingsIntroShown(true);
        IndexThingsFragment tab = thingsTab(openThingsTab());
        // The parent categories have loaded once the tab's own load status view is gone.
        assertEquals("content", TestServer.await(() -> state(tab.getView())));
        View parentTabs = tab.getView().findViewById(R.id.things_tab);
        assertTrue(withText(parentTabs, "服饰") != null && withText(parentTabs, "美食") != null);

        // 服饰: seven child tabs; its first child's things come page by page until the last.
        ThingPickFragment clothes = page(tab.getChildFragmentManager(), R.id.things_viewpager, 0);
        // The child pager's pages carry its own id in their tag and live in the parent page's
        // child fragment manager, not the tab's.
        ThingPickSubFragment dresses = page(clothes.getChildFragmentManager(), R.id.sub_viewpager, 0);
        assertEquals(List.of("碎花连衣裙，夏天穿清爽又显瘦", "雪纺长裙，约会通勤都合适", "法式收腰裙，拍照很出片",
                "针织连衣裙，秋冬内搭首选", "大码宽松款，舒适不挑身材"), shownThings(dresses));
        RecyclerView recycler = dresses.getView().findViewById(R.id.things_recycler);
        // Eight items are seven things from both pages plus the end row; the lambda returns true
        // rather than false so that TestServer.await stops.
        TestServer.await(() -> recycler.getAdapter().getItemCount() == 8 ? true : null);
        // Rows 5 and 6 are the two things that the second page added after the first five.
        assertEquals(List.of("吊带裙叠穿，一裙多穿", "衬衫裙，上班也能穿"), shownThings(dresses).subList(5, 7));
        assertEquals("没有更多数据", ((TextView) withText(recycler, "没有更多数据")).getText().toString());

        // Tapping the T恤 title in the indicator selects child pager item 1, whose page loads on
        // its own.
        withText(clothes.magicIndicator, "T恤").performClick();
        idle();
        assertEquals(1, clothes.viewpager.getCurrentItem());
        assertEquals(List.of("纯棉T恤，吸汗不闷"),
                shownThings(page(clothes.getChildFragmentManager(), R.id.sub_viewpager, 1)));

        // More than six children: the arrow opens the popup of all seven, and a cell pages to its child.
        assertEquals(View.VISIBLE, clothes.img_arrow.getVisibility());
        AppLauncher.tap(clothes.getView(), "展开");
        idle();
        assertEquals(View.VISIBLE, clothes.user_pop_choice_things_category.getVisibility());
        withText(clothes.recycleView, "配饰").performClick();
        idle();
        assertEquals(View.GONE, clothes.user_pop_choice_things_category.getVisibility());
        // 配饰 is the seventh child, so tapping its cell pages to index 6 and closes the popup.
        assertEquals(6, clothes.viewpager.getCurrentItem());
        assertEquals(List.of("珍珠耳饰，气质加分"),
                shownThings(page(clothes.getChildFragmentManager(), R.id.sub_viewpager, 6)));

        // 美食: two children, no arrow; a child with no things shows the empty state.
        ThingPickFragment food = page(tab.getChildFragmentManager(), R.id.things_viewpager, 1);
        // With only two children the arrow stays hidden, so the popup cannot be opened here.
        assertEquals(View.GONE, food.img_arrow.getVisibility());
        withText(food.magicIndicator, "水果").performClick();
        idle();
        assertEquals(List.of("暂无数据"), shownThings(page(food.getChildFragmentManager(), R.id.sub_viewpager, 1)));
    }

    @Test
    public void aCategoryTheServerDoesNotKnowShowsTheErrorAndItsMessage() throws Exception {
        // Two strings are written, then the parcel is rewound to 0 so that ChildBean's CREATOR
        // reads them from the start.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("999");
        parcel.writeString("旧分类");
        parcel.setDataPosition(0);
        // Id 999 is not among the server's categories. The page then ends in the error state, and
        // the server's message comes up as a toast.
        ThingPickSubFragment sub = ThingPickSubFragment.newInstance("9", "旧_旧分类", "things/旧/旧_旧分类",
                ThingsCategoryBean.CategoriesBean.ChildBean.CREATOR.createFromParcel(parcel));
        // A bare FragmentActivity hosts the page alone. commitNow attaches it at once, so its view
        // exists before shownThings reads it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sub).commitNow();
        assertEquals(List.of("加载失败了"), shownThings(sub));
        assertEquals("unknown category: 999", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareGoesThroughTheDialogsToTheShareService() throws Exception {
        IntroConfig.setThingsIntroShown(true);
        IndexThingsFragment tab = thingsTab(openThingsTab());
        TestServer.await(() -> state(tab.getView()));
        ThingPickFragment clothes = page(tab.getChildFragmentManager(), R.id.things_viewpager, 0);
        ThingPickSubFragment dresses = page(clothes.getChildFragmentManager(), R.id.sub_viewpager, 0);
        shownThings(dresses);
        View share = ((RecyclerView) dresses.getView().findViewById(R.id.things_recycler)).getChildAt(0)
                .findViewById(R.id.tv_things_share);
        // Taken before any tap; each share appends to this list, so each check reads its last
        // entry.
        List<UMShareAPI.Share> shares = UMShareAPI.get(dresses.getActivity()).getShares();

        // The pictures: 微信 from the pictures sheet, its guide, then the share.
        share.performClick();
        idle();
        // Dialogs are shown in the page's child fragment manager; the tip dialog's two layouts
        // pick the pictures sheet or the poster sheet.
        dialogView(dresses, "tip").findViewById(R.id.layout_share_mul_pic).performClick();
        idle();
        channel(dialogView(dresses, "pictures"), "微信").performClick();
        idle();
        View guide = dialogView(dresses, "guide");
        assertEquals("微信", ((TextView) guide.findViewById(R.id.tv_share_cahnel_desc)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) dresses.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Picking a channel in the pictures sheet copies the first thing's text to the clipboard
        // before the guide shows.
        assertEquals("碎花连衣裙，夏天穿清爽又显瘦", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        guide.findViewById(R.id.img_share_channel).performClick();
        idle();
        UMShareAPI.Share last = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, last.platform);
        assertEquals("https://s.example.com/things/t1", last.url);
        // The pictures share goes to WeChat with the thing's link and no image.
        assertNull(last.image);

        // The poster: 微信朋友圈 from the poster sheet; the guide opens WeChat, the share carries the QR poster.
        share.performClick();
        idle();
        dialogView(dresses, "tip").findViewById(R.id.layout_share_poster).performClick();
        idle();
        channel(dialogView(dresses, "poster"), "微信朋友圈").performClick();
        idle();
        // On the poster route the guide's description is itself the tap target that triggers the
        // share.
        TextView open = dialogView(dresses, "guide").findViewById(R.id.tv_share_cahnel_desc);
        assertEquals("点击打开微信", open.getText().toString());
        open.performClick();
        idle();
        last = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, last.platform);
        // The poster share to WeChat moments carries an image, unlike the pictures share above.
        assertTrue(last.image != null);
    }

    /**
     * Looks the dialog up by tag in the host fragment's child fragment manager, where the share
     * flow shows them, and returns its view.
     */
    static View dialogView(Fragment host, String tag) {
        return ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** The row of a share sheet's channel. */
    static View channel(View sheet, String label) {
        // Returns the sheet's row that holds the label, not the inner text view, so the click
        // reaches the row. When no row holds it, an AssertionError names the channel.
        RecyclerView recycler = sheet.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (withText(recycler.getChildAt(i), label) != null) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no channel " + label);
    }
}
