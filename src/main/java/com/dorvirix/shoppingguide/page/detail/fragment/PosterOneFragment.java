/*
 * Builds a square goods poster inside a fragment. newInstance packs the share bean, picture URLs,
 * a tip flag and a detail type into the arguments. initView sizes the picture, loads the first
 * picture URL, applies the tip flag and then fills price, coupon, channel tag, title and expiry
 * through bindGoodsInfo. The detail type, read from the arguments on each use, picks the price
 * labels and the tag icon. No QR code is drawn during setup: callers pass a URL to loadQrCode or
 * call showQrError, and can reach the QR view through getQrImageView.
 */
package com.dorvirix.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dorvirix.shoppingguide.util.date.DateUtil;
import com.dorvirix.shoppingguide.util.picload.QrBitmapUtil;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dtk.lib_base.ExtraKeys;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.PhoneUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterOneFragment extends BaseMvpFragment implements SharePoster {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share1)
    AppCompatImageView imgQrShare;

    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    /**
     * The bundle keys written here must match the ones read in initView and getGoodsDetailType.
     * Arguments survive fragment recreation, where constructor fields would not.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> pics, boolean show, int goodsDetailType) {
        PosterOneFragment posterOneFragment = new PosterOneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ExtraKeys.KEY_BEAN, goodsBean);
        bundle.putStringArrayList("pics", pics);
        // The show flag is read only once, in initView, where it goes to setTipVisible.
        bundle.putBoolean("show", show);
        bundle.putInt("goods_detail_type", goodsDetailType);
        posterOneFragment.setArguments(bundle);
        return posterOneFragment;
    }

    /**
     * Starts empty, but initView replaces it with the argument list, which is null if null was
     * stored under "pics".
     */
    ArrayList<String> picUrls = new ArrayList<>();
    private GoodsShareBean goodsBean;


    @Override
    protected void initView(View rootView) {
        //poster大小
        ViewGroup.LayoutParams lp = posterPic1.getLayoutParams();
        // Square poster: 260dp converted to pixels sets the width, and the height copies it. This
        // runs even when there are no arguments.
        lp.width = ScreenUtil.dp2px(260.0);
        lp.height = lp.width;
        posterPic1.setLayoutParams(lp);
        Bundle bundle = getArguments();
        // Without arguments nothing else is bound, and every view keeps its layout defaults.
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(ExtraKeys.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            if (picUrls != null && picUrls.size() > 0) {
                String url = picUrls.get(0);
                // Only the first URL is shown; the other entries stay in picUrls and are not used
                // here.
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadWithCorners(url, posterPic1, 5.0F, 5.0F, 0.0F, 0.0F);
            }
            boolean show = bundle.getBoolean("show", false);
            // The tip is applied before the goods data. When show is false the QR image starts
            // hidden, and it stays hidden until a loadQrCode call with a non-empty URL and show
            // set to true.
            setTipVisible(show);
            bindGoodsInfo(goodsBean);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    /**
     * Reads the type on each call, and a missing key gives 0. Type 0 selects the bean's own price
     * texts and the two-way tag choice in bindGoodsInfo.
     */
    private int getGoodsDetailType() {
        return getArguments().getInt("goods_detail_type", 0);
    }

    private void bindGoodsInfo(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            //   券价格
            boolean hasCoupon = PhoneUtils.toDouble(goodsBean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + PhoneUtils.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces the whole flag set, so only strike-through and anti-aliasing
                // stay on the paint.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线
                tvPrice.setText(goodsBean.getPrice());
                if (getGoodsDetailType() == 0) {

                    // Type 0 puts ¥ after the bean's price text, so a text X shows as "X¥". Every
                    // other type shows the fixed after-coupon label instead.
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PhoneUtils.formatPrice(goodsBean.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the coupon block's space, so the layout does
                // not shift between goods with and without a coupon.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goodsBean.getPrice());
            }
            // Type 1 and type 2 each get a fixed icon. Any other nonzero type leaves whatever
            // image the layout set.
            if (getGoodsDetailType() == 0) {
                //天猫标签
                boolean isTmall = goodsBean.getIs_tmall() == 1;
                if (isTmall) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else if (getGoodsDetailType() == 1) {
                //京东标签
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            } else if (getGoodsDetailType() == 2) {
                //拼多多标签
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }
            String title = goodsBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // Indents only the first line of the title by 23dp, and later lines start at the
                // left edge. An empty or null title leaves the text view untouched.
                ss.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            //有效期
            long endMillis = goodsBean.getGoods_end_time() * 1000L;
            // For example, if getMonth gives 5 and getDay gives 20, the text reads "5月20日前有效".
            String date = DateUtil.getMonth(endMillis) + "月" + DateUtil.getDay(endMillis) + "日";
            date = date + "前有效";
            tvLimitDate.setText(date);
        }
    }

    public void setTipVisible(boolean show) {
        // Both views switch to INVISIBLE rather than GONE, so hiding them keeps the poster's size
        // the same for capture.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //init qr data
    public void loadQrCode(String qrUrl, boolean show) {
        if (imgQrShare != null) {
            // With an empty or null URL the QR view is made visible but gets no new bitmap, so it
            // keeps its previous image. Otherwise show decides visibility, and a bitmap is built
            // from the URL.
            if (TextUtils.isEmpty(qrUrl)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                if (!TextUtils.isEmpty(qrUrl)) {
                    Bitmap qrBitmap = QrBitmapUtil.createQrBitmap(qrUrl);
                    imgQrShare.setImageBitmap(qrBitmap);
                }
            }
        }
    }

    /**
     * Replaces the QR image with the error drawable. The null check lets this be called before
     * binding or after unbind without touching a view.
     */
    public void showQrError() {
        if (imgQrShare != null)
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Returns the bound QR view, which is null before binding and after unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }
}
