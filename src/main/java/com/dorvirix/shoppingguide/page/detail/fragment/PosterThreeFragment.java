/*
 * Builds one share-poster layout for a goods item: three rounded product pictures, price and
 * coupon texts, a channel badge, the title, an end-date line and a QR code. `newInstance` packs
 * the bean, picture URLs, a tip flag and a detail type into the arguments. `initView` sizes the
 * pictures, reads those arguments back, loads images and calls `bindGoods`. `bindGoods` picks
 * texts and icons by coupon value and detail type. Callers then fill or hide the QR image through
 * `loadQrCode`, `showQrError` and `setTipVisible`.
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
 * The fields below are filled by the generated ViewBinder before `initView` uses them.
 */
public class PosterThreeFragment extends BaseMvpFragment implements SharePoster {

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
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    private GoodsShareBean shareBean;
    /**
     * Replaced in `initView` by the argument list, which can leave it null when no list was
     * stored.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys written here ("pics", "show", "goods_detail_type", ExtraKeys.KEY_BEAN) must match
     * the ones read in initView and getGoodsDetailType.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean shareBean, ArrayList<String> pics, boolean showRecommend, int detail_type) {
        Bundle bundle = new Bundle();
        final PosterThreeFragment fragment = new PosterThreeFragment();
        bundle.putSerializable(ExtraKeys.KEY_BEAN, shareBean);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", showRecommend);
        fragment.setArguments(bundle);
        bundle.putInt("goods_detail_type", detail_type);
        return fragment;
    }



    @Override
    protected void initView(View view) {
        // The main picture is forced square, with its height copied from the computed width of 260
        // dp.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = ScreenUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams pic2Params = posterPic2.getLayoutParams();
        // Each small picture is half the main width minus 20 dp, and square. For example, if
        // dp2px(260.0) returns 520 and dp2px(20.0) returns 40, the result is 520/2 - 40 = 220 px.
        pic2Params.width = ScreenUtil.dp2px(260.0) / 2 - ScreenUtil.dp2px(20.0);
        pic2Params.height = pic2Params.width;
        posterPic2.setLayoutParams(pic2Params);

        ViewGroup.LayoutParams pic3Params = posterPic3.getLayoutParams();
        pic3Params.width = ScreenUtil.dp2px(260.0) / 2 - ScreenUtil.dp2px(20.0);
        pic3Params.height = pic3Params.width;
        posterPic3.setLayoutParams(pic3Params);

        final Bundle bundle = getArguments();
        // Without arguments nothing is loaded or bound, and the views keep their layout defaults
        // apart from the sizes set above.
        if (bundle != null) {
            shareBean = (GoodsShareBean) bundle.getSerializable(ExtraKeys.KEY_BEAN);
            pics=bundle.getStringArrayList("pics");
            if (pics != null) {
                // Images load only when there are at least three URLs. A list of one or two loads
                // none, and entries past index 2 are ignored.
                if(pics.size()>2){
                    ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(0), posterPic1, 5.0F);
                    ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(1), posterPic2, 5.0F);
                    ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(2), posterPic3, 5.0F);
                }
            }
            // 设置推荐语是否显示
            setTipVisible(bundle.getBoolean("show", false));
            // Runs after the picture loads, so a null bean still leaves the images and tip
            // visibility applied.
            bindGoods(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }

    /**
     * Returns 0 when the key is absent. `bindGoods` treats 0, 1 and 2 as distinct cases.
     */
    private int getGoodsDetailType(){
      return    getArguments().getInt("goods_detail_type",0);
    }

    private void bindGoods(GoodsShareBean shareBean) {
        if (shareBean != null) {
            // A coupon value above zero selects the coupon layout. Zero or negative shows the
            // plain price instead.
            if (PhoneUtils.toDouble(shareBean.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("\u00A5" +
                        PhoneUtils.formatPrice(shareBean.getOriginal_price()));
                // `setFlags` replaces the whole flag set with strike-through plus anti-aliasing,
                // so the original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // 设置商品到手价
                tvPrice.setText(shareBean.getPrice());
                // Type 0 builds the prefix from the bean's price text plus the currency sign.
                // Other types use a fixed label.
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(String.format(Locale.CHINESE, "%s\u00A5", shareBean.getGoods_price_text()));
                }else{
                    tvPricePre.setText("券后价");
                }
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PhoneUtils.formatPrice(shareBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon's space in the layout. tvPriceOrigin's visibility is
                // not changed in this branch.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // 设置商品到手价
                if (getGoodsDetailType() == 0) {
                    tvPricePre.setText(shareBean.getGoods_price_type() + "\u00A5");
                }else{
                    tvPricePre.setText("原价");
                }
                tvPrice.setText(shareBean.getPrice());
            }
            // Type 0 picks one of two long tag drawables by `getIs_tmall() == 1`. Types 1 and 2
            // each have their own icon, and any other type leaves the image unchanged.
            if (getGoodsDetailType() == 0) {
                if (shareBean.getIs_tmall() == 1) {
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
            // 商品标题
            String title = shareBean.getTitle();
            // A null or empty title leaves tvGoodsName with its existing text.
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // Indents only the first line by 23 dp, with later lines at margin 0.
                // INCLUSIVE_INCLUSIVE covers the whole string.
                ss.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            // 活动时间
            long date = this.shareBean.getGoods_end_time() * 1000L;
            String time = DateUtil.getMonth(date) + "月" + DateUtil.getDay(date) + "日前有效";
            tvLimitDate.setText(time);
        }
    }

    /** 二维码 */
    public AppCompatImageView getQrImageView() {
        // Returns the bound field, which is null once unbind has run.
        return imgQrShare;
    }

    /** 错误二维码呈现 */
    public void showQrError() {
        // The null check skips the call when views are no longer bound.
        if (imgQrShare != null) {
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
        }
    }

    /** 设置推荐语的可见性 */
    public void setTipVisible(boolean isVisible) {
        // The tip text and the QR view share one visibility. Only the QR view is null-checked.
        tv_tip1.setVisibility(
                isVisible ? View.VISIBLE : View.INVISIBLE
        );

        if (imgQrShare != null) {
            imgQrShare.setVisibility(
                    isVisible ? View.VISIBLE : View.INVISIBLE
            );
        }
    }

    /** 设置二维码 */
    public void loadQrCode(String url, boolean show) {
        // An empty URL only makes the view visible and keeps its current image. For a non-empty
        // URL, the bitmap is built and set even when show is false, and in that case it stays
        // invisible.
        if (imgQrShare != null) {
            if (TextUtils.isEmpty(url)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(
                        show ? View.VISIBLE : View.INVISIBLE
                );
                // A new bitmap is built from the URL on every call with a non-empty URL.
                Bitmap qrCode = QrBitmapUtil.createQrBitmap(url);
                imgQrShare.setImageBitmap(
                        qrCode
                );
            }
        }
    }


}
