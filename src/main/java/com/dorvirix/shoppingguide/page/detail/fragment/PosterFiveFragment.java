/*
 * Builds a share poster for one product from a large main image, four smaller images, price and
 * coupon text, a channel tag, the title, a validity date and a QR code slot. newInstance packs the
 * product bean, the image URLs, a show flag for the QR area and a product type into the fragment
 * arguments. initView expects the fields bound from the layout named by getLayoutId. It sizes the
 * images, reads those arguments, loads the pictures and fills the text through bindGoodsInfo.
 * Afterwards the host drives the QR area through getQrImageView, loadQrCode, showQrError and
 * setTipVisible.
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
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.date.DateUtil;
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

public class PosterFiveFragment extends BaseMvpFragment implements SharePoster {
    //主图
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    //价格标签
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    //券后价
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    //原价
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    //优惠券价格
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    //优惠券layout
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    //渠道标识
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    //商品标题
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    //有效期
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    //二维码
    @Bind(R.id.img_qr_share1)
    AppCompatImageView imgQrShare;
    //二维码提示
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;
    /**
     * Read from the arguments in initView. bindGoodsInfo also reads this field directly, rather
     * than its parameter, when it computes the validity date; initView passes the same object.
     */
    private GoodsShareBean goodsBean;

    /**
     * Starts empty but is replaced in initView by the list from the arguments, which may be null.
     * Only a list with at least five URLs is drawn.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * Argument keys must match what initView and getGoodsDetailType read: "pics", "show" (read
     * with default false) and "goods_detail_type" (read with default 0).
     */
    public static PosterFiveFragment newInstance(GoodsShareBean bean, ArrayList<String> list, boolean show, int goodsType) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(ExtraKeys.KEY_BEAN, bean);
        args.putStringArrayList("pics",list);
        args.putBoolean("show",show);
        fragment.setArguments(args);
        // args is the same object already passed to setArguments; the type key is added to it
        // afterwards, and getGoodsDetailType reads it back through getArguments.
        args.putInt("goods_detail_type", goodsType);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The main image is made square, 260dp on a side, converted to pixels.
        ViewGroup.LayoutParams pic1Params;
        pic1Params = posterPic1.getLayoutParams();
        pic1Params.width = ScreenUtil.dp2px(260.0);
        pic1Params.height = pic1Params.width;
        posterPic1.setLayoutParams(pic1Params);

        ViewGroup.LayoutParams pic2Params;
        pic2Params = posterPic2.getLayoutParams();
        // Each small image is half the main width minus 20dp, computed in pixels with integer
        // division. If dp2px gives 780 for 260 and 60 for 20, each side is 780/2 - 60 = 330
        // pixels.
        pic2Params.width = ScreenUtil.dp2px(260.0)/2 - ScreenUtil.dp2px(20.0);
        pic2Params.height = pic2Params.width;
        posterPic2.setLayoutParams(pic2Params);

        ViewGroup.LayoutParams pic3Params;
        pic3Params = posterPic3.getLayoutParams();
        pic3Params.width = ScreenUtil.dp2px(260.0)/2 - ScreenUtil.dp2px(20.0);
        pic3Params.height = pic3Params.width;
        posterPic3.setLayoutParams(pic3Params);

        ViewGroup.LayoutParams pic4Params;
        pic4Params = posterPic4.getLayoutParams();
        pic4Params.width = ScreenUtil.dp2px(260.0)/2 - ScreenUtil.dp2px(20.0);
        pic4Params.height = pic4Params.width;
        posterPic4.setLayoutParams(pic4Params);

        ViewGroup.LayoutParams pic5Params;
        pic5Params = posterPic5.getLayoutParams();
        pic5Params.width = ScreenUtil.dp2px(260.0)/2 - ScreenUtil.dp2px(20.0);
        pic5Params.height = pic5Params.width;
        posterPic5.setLayoutParams(pic5Params);


        //获取传递的商品信息
        Bundle bundle = getArguments();
        // Without arguments, nothing is loaded and no text is bound, so the layout's own defaults
        // stay on screen.
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(ExtraKeys.KEY_BEAN);
            pics = bundle.getStringArrayList("pics");
            // The images load only when the list has more than four entries. A list of four loads
            // none, and entries past the fifth are ignored. Each image is drawn with a corner
            // radius of 5.
            if(pics != null && pics.size() > 4) {
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadRoundImage(pics.get(0), posterPic1, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadRoundImage(pics.get(1), posterPic2, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadRoundImage(pics.get(2), posterPic3, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadRoundImage(pics.get(3), posterPic4, 5.0F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadRoundImage(pics.get(4), posterPic5, 5.0F);
            }
            // The QR image and its tip stay hidden unless show was passed as true.
            setTipVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    private int getGoodsDetailType() {
        return getArguments().getInt("goods_detail_type", 0);
    }

    private void bindGoodsInfo(GoodsShareBean bean) {
        if (bean != null) {
            // A coupon price above zero shows the coupon box and a struck-through original price.
            // In that case tvPricePre gets the price text or the fixed after-coupon label. At zero
            // or below, the coupon box becomes INVISIBLE, keeping its space, and tvPriceOrigin
            // keeps whatever visibility the layout gave it.
            if (PhoneUtils.toDouble(bean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOriginStr = "\u00A5" + PhoneUtils.formatPrice(bean.getOriginal_price());
                tvPriceOrigin.setText(priceOriginStr);
                // setFlags replaces all of the paint's flags, so anti-aliasing is set again
                // alongside the strike-through.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(bean.getPrice());
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s\u00A5", bean.getGoods_price_text()));
                } else {
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PhoneUtils.formatPrice(bean.getQuan_price())));
                // This validity text is overwritten further down by the month-and-day text built
                // from the same end time.
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", bean.getGoods_end_time()));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(bean.getGoods_price_type() + "\u00A5");
                } else {
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(bean.getPrice());
            }
            // Type 0 picks view_ic_tmall_tag_long when is_tmall is 1 and view_ic_taobao_tag_long
            // otherwise. Type 1 picks jd_icon and type 2 picks pdd_icon. Any other type leaves the
            // image the layout supplied.
            if (getGoodsDetailType() == 0) {
                if (bean.getIs_tmall() == 1) {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
                } else {
                    imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
                }
            } else if (getGoodsDetailType() == 1) {
                imgGoodsChannel.setImageResource(R.drawable.jd_icon);
            } else if (getGoodsDetailType() == 2) {
                imgGoodsChannel.setImageResource(R.drawable.pdd_icon);
            }
            String title = bean.getTitle();
            // An empty or null title leaves the text view as the layout set it.
            if (!TextUtils.isEmpty(title)) {
                //标题首行缩进
                SpannableString text = new SpannableString(title);
                // LeadingMarginSpan.Standard with 23dp and 0 indents only the first line by 23dp;
                // wrapped lines start at the left edge. The span covers the whole title.
                text.setSpan(
                        new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0,
                        text.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(text);
            }
            // The end time is multiplied by 1000 as a long, treating it as seconds and converting
            // it to milliseconds, before DateUtil extracts the month and day.
            long endMillis = goodsBean.getGoods_end_time() * 1000L;
            String time = DateUtil.getMonth(endMillis) + "月" + DateUtil.getDay(endMillis) + "日前有效";
            tvLimitDate.setText(time);
        }
    }

    /**
     * Gives the host direct access to the QR view. The field is null before binding and after
     * unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    /**
     * Replaces the QR image with the error drawable. Does nothing when the view is not bound.
     */
    public void showQrError() {
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    public void setTipVisible(boolean show) {
        // tv_tip1 is used without a null check, so this must run while the views are bound.
        // INVISIBLE keeps the space that the tip and QR area occupy.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        if (imgQrShare != null) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * An empty or null code makes the QR view visible without setting any bitmap. Otherwise
     * showTip decides visibility, and a bitmap encoding qrCode is generated and shown.
     */
    public void loadQrCode(String qrCode, boolean showTip) {
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(qrCode)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(showTip ? View.VISIBLE : View.INVISIBLE);
                Bitmap qr = QrBitmapUtil.createQrBitmap(qrCode);
                imgQrShare.setImageBitmap(qr);
            }
        }
    }
}
