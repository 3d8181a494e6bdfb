/*
 * Shows a shareable goods poster with one large and three small pictures, price and coupon
 * details, the title, an expiry date and a QR code. newInstance packs the goods data, picture
 * URLs, a tip flag and a detail type into the arguments. initView sizes the pictures, reads those
 * arguments back, loads the pictures, sets tip visibility and then fills the text through
 * bindGoods. The detail type read by getDetailType chooses the price label and the channel icon.
 * Callers reach the QR view through getQrImageView, showQrError or loadQrCode.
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
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.utinity.PhoneUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 套图
 */

public class PosterFourFragment extends BaseMvpFragment implements SharePoster {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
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


    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;

    /**
     * Read from the arguments in initView, and read again by bindGoods for the expiry date.
     */
    private GoodsShareBean goodsShare;

    /**
     * Replaced in initView by the argument list, which is null when the "pics" key is missing.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys written here must match those read by initView and getDetailType.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean show, int detailType) {

        final Bundle args = new Bundle();
        final PosterFourFragment fragment = new PosterFourFragment();
        args.putSerializable(ExtraKeys.KEY_BEAN, goodsShare);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        args.putInt("goods_detail_type", detailType);
        return fragment;
    }

    @Override
    protected void initView(View view) {

        // 图片尺寸
        ViewGroup.LayoutParams lpPic1 = posterPic1.getLayoutParams();
        // If dp2px(260) gave 520 and dp2px(20) gave 40, the main picture becomes a 480 by 480
        // square.
        lpPic1.width = ScreenUtil.dp2px(260.0) - ScreenUtil.dp2px(20.0);
        lpPic1.height = lpPic1.width;
        posterPic1.setLayoutParams(lpPic1);

        ViewGroup.LayoutParams lpPic2 = posterPic2.getLayoutParams();
        // With the same numbers, each small picture gets 520 / 3 = 173 by integer division, minus
        // 40, so a 133 by 133 square.
        lpPic2.width = ScreenUtil.dp2px(260.0) / 3 - ScreenUtil.dp2px(20.0);
        lpPic2.height = lpPic2.width;
        posterPic2.setLayoutParams(lpPic2);

        ViewGroup.LayoutParams lpPic3 = posterPic3.getLayoutParams();
        lpPic3.width = ScreenUtil.dp2px(260.0) / 3 - ScreenUtil.dp2px(20.0);
        lpPic3.height = lpPic3.width;
        posterPic3.setLayoutParams(lpPic3);


        ViewGroup.LayoutParams lpPic4 = posterPic4.getLayoutParams();
        lpPic4.width = ScreenUtil.dp2px(260.0) / 3 - ScreenUtil.dp2px(20.0);
        lpPic4.height = lpPic4.width;
        posterPic4.setLayoutParams(lpPic4);

        Bundle bundle = getArguments();

        if (null != bundle) {

            goodsShare = (GoodsShareBean) bundle.getSerializable(ExtraKeys.KEY_BEAN);

            pics = bundle.getStringArrayList("pics");

            // Pictures load only when the list has at least four entries, each with 5.0 corner
            // rounding. With fewer, none load, and entries after the fourth are ignored.
            if (null != pics && pics.size() > 3) {
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(1), posterPic2, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(2), posterPic3, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(3), posterPic4, 5.0F);
            }

            // A missing "show" key hides both the tip and the QR view.
            setTipVisible(bundle.getBoolean("show", false));

            bindGoods(goodsShare);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }


    private int getDetailType() {
        // A missing key yields 0, which bindGoods treats as the type that uses goods_price_text
        // and the getIs_tmall check.
        return getArguments().getInt("goods_detail_type", 0);
    }


    private void bindGoods(GoodsShareBean shareBean) {

        if (null != shareBean) {

            // A coupon counts as present only when its amount converts to a value above zero.
            boolean hasCoupon = PhoneUtils.toDouble(shareBean.getQuan_price()) > 0;

            if (hasCoupon) {

                layoutCoupon.setVisibility(View.VISIBLE);

                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + PhoneUtils.formatPrice(shareBean.getOriginal_price()));
                // setFlags replaces the paint's whole flag set with strike-through plus
                // anti-aliasing, so the original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(shareBean.getPrice());

                // Type 0 builds the prefix from goods_price_text followed by ¥. Any other type
                // gets a fixed label.
                if (getDetailType() == 0)
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", shareBean.getGoods_price_text()));
                else
                    tvPricePre.setText("券后价");
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PhoneUtils.formatPrice(shareBean.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE, so the coupon area keeps its space and the rest of
                // the poster does not shift.
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getDetailType() == 0)
                    tvPricePre.setText(shareBean.getGoods_price_type() + "¥");
                else
                    tvPricePre.setText("原价");
                tvPrice.setText(shareBean.getPrice());
            }

            // Type 0 picks one of two long tags by whether getIs_tmall equals 1. Types 1 and 2
            // each set a fixed icon, and any other type leaves the image as the layout defines it.
            if (getDetailType() == 0) {
                boolean isTmall = shareBean.getIs_tmall() == 1;
                if (isTmall)
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                else
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            } else if (getDetailType() == 1)
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            else if (getDetailType() == 2)
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);

            String title = shareBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // Indents only the first line of the title by 20 + 3 dp; later lines start at the
                // edge. An empty or null title leaves the text view untouched.
                LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(
                        DensityUtil.dp2px(tvGoodsName.getContext(), 20 + 3), 0);
                ss.setSpan(standard, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            // The end time is multiplied by 1000, turning seconds into milliseconds for DateUtil.
            // It reads the goodsShare field, which initView passes in as shareBean. A month of 3
            // and a day of 15 give 3月15日前有效.
            long goodsEndTimeLong = goodsShare.getGoods_end_time() * 1000L;
            int month = DateUtil.getMonth(goodsEndTimeLong);
            int day = DateUtil.getDay(goodsEndTimeLong);
            tvLimitDate.setText(month + "月" + day + "日前有效");
        }
    }

    /**
     * Returns null before bind and after unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    public void showQrError() {
        if (null != imgQrShare)
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Toggles the tip text and the QR view together.
     */
    public void setTipVisible(boolean isVisible) {
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (null != imgQrShare)
            imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadQrCode(String qrCode, boolean showTip) {
        if (null != imgQrShare) {

            // With an empty code the view is shown but keeps its current image, so a QR or error
            // drawable set earlier stays. Otherwise visibility follows showTip, and a new bitmap
            // from QrBitmapUtil replaces the image.
            if (TextUtils.isEmpty(qrCode)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
                Bitmap bitmap = QrBitmapUtil.createQrBitmap(qrCode);
                imgQrShare.setImageBitmap(bitmap);
            }
        }
    }

}
