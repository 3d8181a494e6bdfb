/*
 * Loads the goods' share data through GoodsSharePresenter, builds one tappable thumbnail per
 * picture, and keeps the picked picture indexes in tap order. Every successful load and every
 * change of the pick rebuilds the poster fragment from those indexes, marks the thumbnails and
 * gives the poster its QR. The share sheet draws the poster view into a bitmap at the moment of
 * sharing, so the shared image is what is on screen. A load failure turns the status view into its
 * error state, whose retry starts the load again.
 */
package com.dorvirix.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterShareFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.dorvirix.shoppingguide.page.detail.fragment.SharePoster;
import com.dorvirix.shoppingguide.page.detail.presenter.GoodsSharePresenter;
import com.dorvirix.shoppingguide.util.display.ClipboardUtil;
import com.dorvirix.shoppingguide.widget.dialog.CommonShareDialogFragment1;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.share.ShareSdk;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods share screen (extra "intentBean": IntentGoodsDetailBean; "qrUrl": a QR address, which
 * then stands for the goods' share link). The user picks 1 to 5 of the goods' pictures, in the order
 * tapped, and sees the poster for that count (for one picture PosterShareFragment when opened with
 * a QR address), with the QR of the link, or the error QR when there is no link. The share sheet
 * shares the poster image with the link, or copies the link.
 */
public class GoodsShareActivity extends BaseMvpActivity implements GoodsSharePresenter.GoodsShareView {

    private static final int MAX_PICS = 5;

    private IntentGoodsDetailBean intentBean;
    private String qrUrl;
    private GoodsShareBean shareBean;
    /**
     * Holds qrUrl when one was given, otherwise the share data's share_url. An empty value means
     * no QR and no copy item.
     */
    private String link;
    /**
     * Indexes into shareBean.getPics(), kept in the order tapped. That order is the order of the
     * pictures in the poster.
     */
    private final List<Integer> picked = new ArrayList<>();
    private LoadStatusView loadStatusView;
    private LinearLayout picsLayout;

    public static Intent createIntent(Context context, IntentGoodsDetailBean goods, String qrUrl) {
        return new Intent(context, GoodsShareActivity.class).putExtra("intentBean", goods).putExtra("qrUrl", qrUrl);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new GoodsSharePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share;
    }

    @Override
    protected void initViews() {
        intentBean = (IntentGoodsDetailBean) getIntent().getSerializableExtra("intentBean");
        qrUrl = getIntent().getStringExtra("qrUrl");
        loadStatusView = findViewById(R.id.load_status_view);
        picsLayout = findViewById(R.id.goods_share_pics);
        findViewById(R.id.goods_share_back).setOnClickListener(v -> finish());
        findViewById(R.id.goods_share_btn).setOnClickListener(v -> showShareSheet());
        loadStatusView.setRetryClickListener(v -> loadGoodsShare());
        loadGoodsShare();
    }

    private void loadGoodsShare() {
        // Shows the loading state, which showGoodsShare or onError later replaces.
        loadStatusView.showLoading();
        ((GoodsSharePresenter) getPresenter()).loadGoodsShare(this, intentBean.getId());
    }

    @Override
    public void showGoodsShare(GoodsShareBean bean) {
        loadStatusView.showContent();
        shareBean = bean;
        link = TextUtils.isEmpty(qrUrl) ? bean.getShare_url() : qrUrl;
        // A reload resets the pick and rebuilds the thumbnails, so old views and indexes never
        // outlive the picture list they came from.
        picked.clear();
        picsLayout.removeAllViews();
        // Thumbnails are 60dp squares with an 8dp end margin. The 2dp padding leaves a ring of
        // background, which showPoster colours to mark a pick.
        int size = DensityUtil.dp2px(this, 60);
        for (int i = 0; i < bean.getPics().size(); i++) {
            SuperDraweeView pic = new SuperDraweeView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(DensityUtil.dp2px(this, 8));
            int border = DensityUtil.dp2px(this, 2);
            pic.setPadding(border, border, border, border);
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A copy of i for the lambda, because a lambda cannot capture the changing loop
            // variable.
            int index = i;
            pic.setOnClickListener(v -> pick(index));
            picsLayout.addView(pic, params);
            ImageLoader.getInstance(this).loadRoundImage(bean.getPics().get(i), pic, 3);
        }
        // The first picture starts picked. With no pictures the list stays empty, and showPoster
        // falls to its one-picture case with no pictures.
        if (!bean.getPics().isEmpty()) {
            picked.add(0);
        }
        showPoster();
    }

    /** A picked picture is dropped (but never the last one), another is added while fewer than 5 are picked. */
    private void pick(int index) {
        if (picked.contains(index)) {
            if (picked.size() > 1) {
                // Removes by value, not by position. With picked [3, 0], tapping picture 0 leaves
                // [3], whereas remove(int) would drop the 3.
                picked.remove(Integer.valueOf(index));
            }
        } else if (picked.size() < MAX_PICS) {
            picked.add(index);
        } else {
            showMessage("最多选择" + MAX_PICS + "张图片");
            // A sixth pick only shows the message, and the poster is not rebuilt.
            return;
        }
        showPoster();
    }

    private void showPoster() {
        ArrayList<String> pics = new ArrayList<>();
        for (int index : picked) {
            pics.add(shareBean.getPics().get(index));
        }
        // Child i is thumbnail i, because the thumbnails were added in picture order.
        for (int i = 0; i < picsLayout.getChildCount(); i++) {
            View pic = picsLayout.getChildAt(i);
            pic.setSelected(picked.contains(i));
            pic.setBackgroundResource(pic.isSelected() ? R.color.colorAccent : R.color.detail_picture_background);
        }
        // Origin "jd" gives 1 and "pdd" gives 2. Anything else, null included, gives 0.
        int type = "jd".equals(intentBean.getOrigin()) ? 1 : "pdd".equals(intentBean.getOrigin()) ? 2 : 0;
        Fragment poster;
        // Two to five pictures choose the matching poster, while zero or one fall to the default
        // case.
        switch (pics.size()) {
            case 2:
                poster = PosterTwoFragment.newInstance(shareBean, pics, true, type);
                break;
            case 3:
                poster = PosterThreeFragment.newInstance(shareBean, pics, true, type);
                break;
            case 4:
                poster = PosterFourFragment.newInstance(shareBean, pics, true, type);
                break;
            case 5:
                poster = PosterFiveFragment.newInstance(shareBean, pics, true, type);
                break;
            default:
                poster = TextUtils.isEmpty(qrUrl) ? PosterOneFragment.newInstance(shareBean, pics, true, type)
                        : PosterShareFragment.newInstance(shareBean, pics, qrUrl);
        }
        // commitNow attaches the poster at once, so the QR calls below reach a fragment that is
        // already added. Each poster fragment must implement SharePoster, or the casts throw
        // ClassCastException.
        getSupportFragmentManager().beginTransaction().replace(R.id.goods_share_poster, poster).commitNow();
        if (TextUtils.isEmpty(link)) {
            ((SharePoster) poster).showQrError();
        } else {
            ((SharePoster) poster).loadQrCode(link, true);
        }
    }

    /** Sheet items: 2 WeChat, 7 moments, 1 QQ, 3 Weibo share the poster; 4 copies the link (offered only when there is one). */
    private void showShareSheet() {
        CommonShareDialogFragment1 sheet = CommonShareDialogFragment1.newInstance(!TextUtils.isEmpty(link));
        // Every choice in the sheet dismisses the sheet first.
        sheet.setOnShareItemListener(type -> {
            sheet.dismiss();
            if (type == 4) {
                ClipboardUtil.copy(link);
                showMessage("链接已复制");
                return;
            }
            // Any type other than 2, 7 and 1 shares to Weibo.
            SHARE_MEDIA platform = type == 2 ? SHARE_MEDIA.WEIXIN : type == 7 ? SHARE_MEDIA.WEIXIN_CIRCLE
                    : type == 1 ? SHARE_MEDIA.QQ : SHARE_MEDIA.SINA;
            // The bitmap is drawn when the item is tapped, from the poster as it looks at that
            // moment.
            ShareSdk.getInstance().shareWeb(this, platform, link, shareBean.getTitle(), null, posterBitmap(), null);
        });
        sheet.show(getSupportFragmentManager(), "share");
    }

    private Bitmap posterBitmap() {
        View poster = findViewById(R.id.goods_share_poster);
        // Sized from the poster's current layout. createBitmap throws if the width or height is
        // zero, so the poster must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
        poster.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // After the base handling, the status view shows its error state, and its retry runs
        // loadGoodsShare again.
        loadStatusView.showError();
    }
}
