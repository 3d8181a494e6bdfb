/*
 * Renders a share poster with two product pictures, price and coupon details, a channel icon, the
 * title, an expiry date and a QR image. newInstance stores the inputs as fragment arguments, and
 * initView later reads them back and fills the bound views through bindGoodsInfo. The QR image is
 * supplied afterwards: callers either fetch it through getQrImageView or call loadQrCode or
 * showQrError. initView reads the bound view fields, so they must be bound before it runs.
 */
package com.dorvirix.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.picload.QrBitmapUtil;
import com.dtk.lib_base.ExtraKeys;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.PhoneUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 分享海报：两张商品图片、商品信息和二维码
 */
public class PosterTwoFragment extends BaseMvpFragment implements SharePoster {

    /**
     * Set only from the arguments in initView; the expiry line in bindGoodsInfo reads this field
     * rather than its parameter, so the two must refer to the same object.
     */
    private GoodsShareBean goodsShare;

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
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

    /**
     * Replaced by the argument list in initView, which may make it null if the "pics" key is
     * absent.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The goodsDetailType stored here is read back by getGoodsDetailType; bindGoodsInfo treats 0,
     * 1 and 2 differently.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics,
                                                boolean show, int goodsDetailType) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(ExtraKeys.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", show);
        args.putInt("goods_detail_type", goodsDetailType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(final View view) {
        // Width is set to 260dp and height copied from it, so each picture is a square of the same
        // size.
        ViewGroup.LayoutParams pic1Params = posterPic1.getLayoutParams();
        pic1Params.width = ScreenUtil.dp2px(260.0);
        pic1Params.height = pic1Params.width;
        posterPic1.setLayoutParams(pic1Params);

        ViewGroup.LayoutParams pic2Params = posterPic2.getLayoutParams();
        pic2Params.width = ScreenUtil.dp2px(260.0);
        pic2Params.height = pic2Params.width;
        posterPic2.setLayoutParams(pic2Params);

        Bundle bundle = getArguments();
        if (bundle != null) {

            this.goodsShare = (GoodsShareBean) bundle.getSerializable(ExtraKeys.KEY_BEAN);
            this.pics = bundle.getStringArrayList("pics");
            // At least two URLs are needed; with fewer, neither picture is loaded, and URLs after
            // the second are ignored.
            if (pics != null && pics.size() > 1) {
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(1), posterPic2, 5.0F);
            }

            // A missing "show" flag defaults to false, which hides both the tip and the QR image.
            this.setTipVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(this.goodsShare);

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }


    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    /**
     * Assumes arguments are present; a missing key yields 0, the type with the channel chosen from
     * is_tmall.
     */
    private int getGoodsDetailType() {
        return getArguments().getInt("goods_detail_type", 0);
    }

    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        if (goodsShareBean != null) {

            // A coupon counts only when its amount is above zero, e.g. "5" shows the coupon block
            // and "0" hides it.
            boolean isCoupon = PhoneUtils.toDouble(goodsShareBean.getQuan_price()) > 0;

            if (isCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String price = "¥" + PhoneUtils.formatPrice(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(price);
                // setFlags replaces all paint flags, so only strike-through and anti-aliasing
                // remain on the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(goodsShareBean.getPrice());
                if (getGoodsDetailType() == 0) {
                    // Type 0 shows the bean's price text followed by "¥"; every other type uses a
                    // fixed label.
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }
                // The coupon label is the formatted coupon amount followed by "元券".
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PhoneUtils.formatPrice(goodsShareBean.getQuan_price())));

            } else {
                // INVISIBLE keeps the coupon block's space in the layout; the original price view
                // is left in whatever state the layout gives it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(goodsShareBean.getGoods_price_type() + "¥");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // Type 0 chooses between two icons by is_tmall == 1; types 1 and 2 each have their own
            // icon, and any other type leaves the layout's default image.
            if (getGoodsDetailType() == 0) {
                boolean tmallFlag = goodsShareBean.getIs_tmall() == 1;
                if (tmallFlag) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else {
                if (getGoodsDetailType() == 1) {

                    imgGoodsChannel.setImageResource(R.drawable.jd_icon);

                } else if (getGoodsDetailType() == 2) {

                    imgGoodsChannel.setImageResource(R.drawable.pdd_icon);

                }
            }

            String title = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(title)) {

                SpannableString spannableString = new SpannableString(title);
                // The first line of the title is indented by 23dp and later lines by 0; an empty
                // or null title leaves the layout's text untouched.
                spannableString.setSpan(
                        new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, spannableString.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is taken as seconds and converted to milliseconds; the long literal
            // keeps the product in long arithmetic, e.g. 1700000000 becomes 1700000000000.
            long endTime = goodsShare.getGoods_end_time() * 1000L;
            String endTimeStr = DateUtil.getMonth(endTime) + "月"
                    + DateUtil.getDay(endTime) + "日前有效";

            tvLimitDate.setText(endTimeStr);
        }

    }

    /**
     * Returns null once the view fields have been cleared.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /**
     * Only the QR view is null-checked, so calling this before the views are bound fails on
     * tv_tip1.
     */
    public void setTipVisible(boolean isVisible) {
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 展示二维码
     */
    public void loadQrCode(String urlQr, boolean show) {

        // With an empty URL, the view is shown whatever show says, and the existing image is kept.
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(urlQr)) {
                imgQrShare.setVisibility(View.VISIBLE);

            } else {
                // With a URL, visibility follows show, and the bitmap is still set when the view
                // is hidden.
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

                Bitmap qrBitmap = QrBitmapUtil.createQrBitmap(urlQr);
                imgQrShare.setImageBitmap(qrBitmap);

            }
        }
    }

}
