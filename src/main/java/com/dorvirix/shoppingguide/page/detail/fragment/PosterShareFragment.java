/*
 * Builds the same square goods poster as PosterOneFragment, from the same layout, but draws the QR
 * code during setup. newInstance stores the share bean, picture URLs and a QR URL as arguments.
 * initView sizes and loads the picture, fills price, coupon, tag, title and expiry through
 * bindGoodsInfo, then renders the QR code from the stored URL with show set to true. There is no
 * detail type: labels come from the bean's own price texts, and the tag always picks between two
 * drawables. showQrError, setTipVisible and getQrImageView let callers change or read the QR view
 * afterwards.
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

public class PosterShareFragment extends BaseMvpFragment implements SharePoster {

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
     * Values go into the arguments so that initView can read them back under the same keys after
     * the fragment is recreated.
     */
    public static PosterShareFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> pics, String qrUrl) {
        PosterShareFragment fragment = new PosterShareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ExtraKeys.KEY_BEAN, goodsBean);
        bundle.putStringArrayList("pics", pics);
        bundle.putString("qrUrl", qrUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    ArrayList<String> picUrls = new ArrayList<>();
    private GoodsShareBean goodsBean;
    /**
     * Holds the URL read in initView. A missing key leaves it null, which loadQrCode treats like
     * an empty URL.
     */
    private String qrUrl;


    @Override
    protected void initView(View rootView) {
        //poster大小
        ViewGroup.LayoutParams lp = posterPic1.getLayoutParams();
        // 260dp in pixels for the width, with the height copied from it, gives a square poster
        // whether or not arguments exist.
        lp.width = ScreenUtil.dp2px(260.0);
        lp.height = lp.width;
        posterPic1.setLayoutParams(lp);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(ExtraKeys.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            if (picUrls != null && picUrls.size() > 0) {
                String url = picUrls.get(0);
                // Only the first picture URL is loaded; a null or empty list leaves the picture
                // view as the layout has it.
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadWithCorners(url, posterPic1, 5.0F, 5.0F, 0.0F, 0.0F);
            }
            qrUrl = bundle.getString("qrUrl");
            bindGoodsInfo(goodsBean);
            // The QR code is drawn after the goods info and is shown at once. An empty URL leaves
            // the QR view visible with its existing image.
            loadQrCode(qrUrl, true);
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

    private void bindGoodsInfo(GoodsShareBean goodsBean) {
        if (goodsBean != null) {
            //   券价格
            boolean hasCoupon = PhoneUtils.toDouble(goodsBean.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originPrice = "¥" + PhoneUtils.formatPrice(goodsBean.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags overwrites all paint flags, leaving just strike-through and
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线
                tvPrice.setText(goodsBean.getPrice());

                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", PhoneUtils.formatPrice(goodsBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space, so prices stay in place when there is
                // no coupon.
                layoutCoupon.setVisibility(View.INVISIBLE);

                // Without a coupon the label comes from the bean's price type followed by ¥, not
                // from its price text.
                tvPricePre.setText(goodsBean.getGoods_price_type() + "¥");

                tvPrice.setText(goodsBean.getPrice());
            }

            //天猫标签
            boolean isTmall = goodsBean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = goodsBean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // Only the title's first line is indented by 23dp. An empty or null title keeps
                // the text view's previous content.
                ss.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0),
                        0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            //有效期
            long endMillis = goodsBean.getGoods_end_time() * 1000L;
            String date = DateUtil.getMonth(endMillis) + "月" + DateUtil.getDay(endMillis) + "日";
            date = date + "前有效";
            tvLimitDate.setText(date);
        }
    }

    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    /**
     * Swaps in the error drawable. It does nothing when the QR view is not bound.
     */
    public void showQrError() {
        if (imgQrShare != null)
            imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setTipVisible(boolean show) {
        // INVISIBLE keeps the layout size while hiding the tip and the QR image.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (imgQrShare != null) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void loadQrCode(String qrUrl, boolean show) {
        if (imgQrShare != null) {
            // An empty or null URL makes the view visible but sets no bitmap. A non-empty URL sets
            // visibility from show and replaces the image with a freshly built QR bitmap.
            if (TextUtils.isEmpty(qrUrl)) {
                imgQrShare.setVisibility(View.VISIBLE);
            } else {
                imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                Bitmap qrBitmap = QrBitmapUtil.createQrBitmap(qrUrl);
                imgQrShare.setImageBitmap(qrBitmap);
            }
        }
    }
}
