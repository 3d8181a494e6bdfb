/*
 * Checks the goods share screen. A test builds it from the detail's more menu or directly through
 * createIntent in open, then waits with poster until a poster fragment fills the poster container.
 * It then reads labels, channel and QR drawables, the selection of picture thumbnails, the share
 * sheet and the clipboard. pick toggles a thumbnail, and the poster fragment is replaced according
 * to how many are selected. sheet opens the share dialog and returns its grid, whose item count
 * and positions depend on whether the goods has a share link.
 */
package com.dorvirix.shoppingguide.page.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.TestServer;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterShareFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivityTest;
import com.dorvirix.shoppingguide.util.picload.QrBitmapUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The goods share screen, opened from the goods detail's "more" menu, with its goods from the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class GoodsShareActivityTest {

    /**
     * Every entry of a poster's "pics" argument is expected to equal this asset path, whichever
     * thumbnails were picked.
     */
    private static final String PIC = "file:///android_asset/placeholder.png";

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * qrUrl goes unchanged into createIntent; null means no QR address, so the goods' own share
     * link (or its absence) decides the QR.
     */
    private static GoodsShareActivity open(String id, String origin, String qrUrl) throws Exception {
        IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
        goods.setId(id);
        goods.setOrigin(origin);
        return Robolectric.buildActivity(GoodsShareActivity.class,
                GoodsShareActivity.createIntent(RuntimeEnvironment.getApplication(), goods, qrUrl)).setup().get();
    }

    /**
     * The lambda returns null while no fragment occupies the poster container, so the wait ends
     * with the first poster added.
     */
    private static Fragment poster(GoodsShareActivity activity) throws Exception {
        return TestServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.goods_share_poster));
    }

    private static String text(GoodsShareActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's drawable shadow records the resource id a drawable was loaded from, so channel
     * tags and the error QR can be compared with R.drawable ids.
     */
    private static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static Drawable qr(GoodsShareActivity activity) {
        return ((ImageView) activity.findViewById(R.id.img_qr_share1)).getDrawable();
    }

    /**
     * Each tap toggles the thumbnail at that child index; the poster class follows the resulting
     * count of selected pictures.
     */
    private static void pick(GoodsShareActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.goods_share_pics)).getChildAt(index).performClick();
    }

    @Test
    public void eachPictureCountGivesItsPosterWithTheGoodsData() throws Exception {
        GoodsDetailActivity detail = GoodsDetailActivityTest.openAndWait("tb1001", null);
        detail.findViewById(R.id.relative_title_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more menu is a PopupWindow outside the activity's view tree, so it is reached
        // through the application shadow's latest popup.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.pop_more_share).performClick();
        GoodsShareActivity activity = Robolectric.buildActivity(GoodsShareActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        // Before any tap exactly one picture is selected, which gives PosterOneFragment.
        assertTrue(poster(activity) instanceof PosterOneFragment);
        assertEquals("碎花连衣裙 夏季新款", text(activity, R.id.tv_goods_name));
        assertEquals("券后价¥", text(activity, R.id.tv_price_pre));
        assertEquals("49.9", text(activity, R.id.tv_price));
        TextView origin = activity.findViewById(R.id.tv_price_origin);
        assertEquals("¥59.9", origin.getText().toString());
        // The original price is struck through, checked by masking the paint flags with
        // STRIKE_THRU_TEXT_FLAG.
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("10元券", text(activity, R.id.tv_coupon));
        assertEquals(R.drawable.view_ic_tmall_tag_long, res(((ImageView) activity.findViewById(R.id.img_goods_channel)).getDrawable()));
        assertEquals("12月31日前有效", text(activity, R.id.tv_limit_date));
        // A bitmap as wide as QrBitmapUtil.SIZE shows a QR generated from the share link, not a
        // resource image.
        assertEquals(QrBitmapUtil.SIZE, ((BitmapDrawable) qr(activity)).getBitmap().getWidth());

        // pictures are picked in the order tapped; each count has its poster (the fifth with its date too)
        List<Class<?>> posters = Arrays.asList(PosterTwoFragment.class, PosterThreeFragment.class,
                PosterFourFragment.class, PosterFiveFragment.class);
        // Index 0 starts selected, so tapping 3, 1, 4 and 2 raises the count to 2, 3, 4 and 5, and
        // each step is matched to posters.get(i).
        int[] taps = {3, 1, 4, 2};
        for (int i = 0; i < taps.length; i++) {
            pick(activity, taps[i]);
            assertEquals(posters.get(i), poster(activity).getClass());
        }
        // With all five thumbnails selected, the argument list holds five copies of PIC.
        assertEquals(Collections.nCopies(5, PIC), poster(activity).getArguments().getStringArrayList("pics"));
        assertEquals("12月31日前有效", text(activity, R.id.tv_limit_date));
        assertEquals("10元券", text(activity, R.id.tv_coupon));
        assertEquals(QrBitmapUtil.SIZE, ((BitmapDrawable) qr(activity)).getBitmap().getWidth());

        // a picked picture is dropped again, but never the last one
        for (int index : new int[]{0, 3, 1, 4, 2}) {
            pick(activity, index);
        }
        assertTrue(poster(activity) instanceof PosterOneFragment);
        assertEquals(Arrays.asList(PIC), poster(activity).getArguments().getStringArrayList("pics"));
        assertTrue(((ViewGroup) activity.findViewById(R.id.goods_share_pics)).getChildAt(2).isSelected());
    }

    @Test
    public void plainPriceErrorQrQrAddressAndServerError() throws Exception {
        // no coupon: the jd goods' fixed label and tag, the coupon row kept but hidden
        GoodsShareActivity jd = open("jd2002", "jd", null);
        // Only the wait matters here; the returned fragment is not used.
        poster(jd);
        assertEquals("原价", text(jd, R.id.tv_price_pre));
        assertEquals("199", text(jd, R.id.tv_price));
        assertEquals(View.INVISIBLE, jd.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals(R.drawable.jd_icon, res(((ImageView) jd.findViewById(R.id.img_goods_channel)).getDrawable()));
        // a tb goods: its price type (淘宝价 without one)
        GoodsShareActivity tb = open("tb1003", null, null);
        poster(tb);
        assertEquals("淘宝价¥", text(tb, R.id.tv_price_pre));

        // no share link: the error QR, and the sheet offers no copy
        GoodsShareActivity noLink = open("tb1004", null, null);
        poster(noLink);
        // A goods without a share link gets the error QR resource instead of a generated bitmap.
        assertEquals(R.drawable.view_error_qr, res(qr(noLink)));
        // The sheet then has 4 items. With a link a fifth item at position 4 copies it, and that
        // is the position the copy taps below use.
        assertEquals(4, sheet(noLink).getCount());

        // a QR address stands for the link: PosterShareFragment with its QR, and it is copied
        GoodsShareActivity address = open("tb1004", null, "https://example.com/qr/42");
        // Given a QR address, the screen uses PosterShareFragment, generates its QR from the
        // address and copies the address.
        assertTrue(poster(address) instanceof PosterShareFragment);
        assertEquals(QrBitmapUtil.SIZE, ((BitmapDrawable) qr(address)).getBitmap().getWidth());
        GridView grid = sheet(address);
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals("https://example.com/qr/42", clipboard(address));

        // a goods the server does not know: its message and the error state
        GoodsShareActivity unknown = open("tb9999", null, null);
        // The latest toast is null until one is shown, so the wait returns the server's message
        // for the unknown id.
        assertEquals("unknown goods: tb9999", TestServer.await(ShadowToast::getTextOfLatestToast));
        // No poster fragment is ever added, checked right after the error toast without waiting.
        assertEquals(null, unknown.getSupportFragmentManager().findFragmentById(R.id.goods_share_poster));
    }

    @Test
    public void aShareThroughTheSheetReachesTheShareStandIn() throws Exception {
        GoodsShareActivity activity = open("tb1001", null, null);
        poster(activity);
        // Picking index 1 makes two pictures, so the share renders the two-picture poster.
        pick(activity, 1);
        GridView grid = sheet(activity);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        List<UMShareAPI.Share> shares = UMShareAPI.get(activity).getShares();
        // The last recorded share belongs to the item at position 0.
        UMShareAPI.Share share = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertEquals("https://s.example.com/g/Tm7q2", share.url);
        assertEquals("碎花连衣裙 夏季新款", share.title);
        View poster = activity.findViewById(R.id.goods_share_poster);
        // The shared image is as high as the poster view, which shows the poster view was rendered
        // into the image.
        assertEquals(poster.getHeight(), share.image.getHeight());

        // The sheet is opened again before the copy item is tapped.
        grid = sheet(activity);
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals("https://s.example.com/g/Tm7q2", clipboard(activity));
        // Copying also shows a confirmation toast.
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the share button and idles the looper so the dialog fragment tagged "share" is
     * committed and its dialog exists. The grid is then taken from the dialog, not from the
     * activity.
     */
    private static GridView sheet(GoodsShareActivity activity) {
        activity.findViewById(R.id.goods_share_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        return sheet.getDialog().findViewById(R.id.grid_pop_share);
    }

    private static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; this fails if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
