/*
 * Builds a fixed six-row RecyclerView where each row binds from shared holder objects:
 * GoodsHeaderData, GoodsLabelData, GoodsPriceData, CommentIntroResponse, DetailExtraData,
 * DetailPicData and DetailRecommendData. Subclasses call setDetail with a jd or pdd detail, which
 * writes into those holders in place and redraws every row. Each single-part setter swaps one
 * holder and redraws only the row that reads it. Clicks on comments, privilege and the back button
 * go to optional listeners, and nothing happens while a listener is unset.
 */
package com.dorvirix.shoppingguide.page.detail0715.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.dorvirix.shoppingguide.page.detail.bean.DetailPicBean;
import com.dorvirix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailExtraData;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailPicData;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailRecommendData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsHeaderData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsLabelData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsPriceData;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.jump.GoodsDetailJumper;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.utinity.PhoneUtils;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The goods detail's list, one row per part: 0 the pictures and title, 1 the price with its coupon,
 * rebate and labels, 2 the comments and who bought it, 3 "详情" (the detail's pictures; the pages'
 * tabs count on this position), 4 the recommendations, 5 the end with a way back.
 */
public class GoodDetailAdapter extends RecyclerView.Adapter<GoodDetailAdapter.Holder> {

    public interface OnCommentsClickListener {
        void onCommentsClick();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnPrivilegeClickListener {
        void onPrivilegeClick();
    }

    /**
     * Indexed by view type, which is the row position, so the order here is the row order and the
     * number of entries is the row count.
     */
    private static final int[] LAYOUTS = {R.layout.item_detail_header, R.layout.item_detail_price,
            R.layout.item_detail_comments, R.layout.item_detail_pics, R.layout.item_detail_recommend,
            R.layout.item_detail_bottom};

    protected final Activity activity;
    private GoodsHeaderData headerData;
    private GoodsLabelData labelData;
    /**
     * Starts as an empty holder so bindPrice can run before any price data arrives;
     * setGoodsPriceData can replace it.
     */
    private GoodsPriceData priceData = new GoodsPriceData();
    private final DetailRecommendData recommendData;
    private final CommentIntroResponse commentIntro;
    private final DetailPicData picData;
    private final DetailExtraData extraData;
    private OnCommentsClickListener onCommentsClickListener;
    private OnBackClickListener onBackClickListener;
    private OnPrivilegeClickListener onPrivilegeClickListener;

    /**
     * The holders passed in are kept by reference and setDetail writes into them, so the caller
     * sees the same data; all but headerData, labelData and priceData stay fixed for the adapter's
     * life.
     */
    public GoodDetailAdapter(Activity activity, GoodsHeaderData headerData, GoodsLabelData labelData,
                             DetailRecommendData recommendData, CommentIntroResponse commentIntro,
                             DetailPicData picData, DetailExtraData extraData) {
        this.activity = activity;
        this.headerData = headerData;
        this.labelData = labelData;
        this.recommendData = recommendData;
        this.commentIntro = commentIntro;
        this.picData = picData;
        this.extraData = extraData;
    }

    public void setGoodsHeaderData(GoodsHeaderData headerData) {
        this.headerData = headerData;
        notifyItemChanged(0);
    }

    /**
     * Labels are drawn inside the price row, so a new label holder redraws row 1 rather than a row
     * of its own.
     */
    public void setGoodsLabelData(GoodsLabelData labelData) {
        this.labelData = labelData;
        notifyItemChanged(1);
    }

    public void setGoodsPriceData(GoodsPriceData priceData) {
        this.priceData = priceData;
        notifyItemChanged(1);
    }

    public void setOnCommentsClickListener(OnCommentsClickListener listener) {
        onCommentsClickListener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }

    public void setOnPrivilegeClickListener(OnPrivilegeClickListener listener) {
        onPrivilegeClickListener = listener;
    }

    /**
     * Fills every part from a jd or pdd goods' detail. The rebate shows only when it is above 0.
     */
    protected void setDetail(GoodsDetailNewBean detail, String shopName) {
        // Each header picture is wrapped as media of type 1; only type 3 gets the video click in
        // bindHeader, so these pages never open a player. A null picture list gives no media.
        List<LocalGoodsResourceBean> media = new ArrayList<>();
        for (String pic : orEmpty(detail.getPic_list())) {
            media.add(new LocalGoodsResourceBean(1, pic));
        }
        // headerData, labelData, recommendData, commentIntro and extraData must be non-null here,
        // because their fields are overwritten in place.
        headerData.setMedia(media);
        headerData.setTitle(detail.getTitle());
        headerData.setAllowance(detail.getAllowance());
        labelData.setGoodsId(detail.getGoods_id());
        labelData.setLabel(detail.getLabel());
        priceData.setShopName(shopName);
        priceData.setGoodsPriceText(detail.getGoods_price_text());
        priceData.setPrice(detail.getPrice());
        priceData.setGoodsPriceType(detail.getGoods_price_type());
        priceData.setOriginalPrice(detail.getOriginal_price());
        priceData.setCouponPrice(detail.getQuan_price());
        // The coupon period is joined from the two raw fields as "start-end", e.g. start "a" and
        // end "b" give "a-b"; bindPrice then puts "使用期限 " in front.
        priceData.setCouponTime(detail.getQuan_start_time() + "-" + detail.getQuan_time());
        priceData.setCouponText(detail.getGoods_quan_text());
        priceData.setGoodsSaleText(detail.getGoods_sale_text());
        priceData.setSellNum(detail.getSell_num());
        priceData.setGoodsTags(detail.getGoods_tag());
        // A rebate of 0 or less is not written, so priceData keeps whatever rebate it held before;
        // a positive one gets the sign, e.g. "3.5" becomes "¥3.5", which bindPrice shows as
        // "返¥3.5".
        if (PhoneUtils.toDouble(detail.getRebateStr()) > 0) {
            priceData.setRebate("¥" + detail.getRebateStr());
        }
        // The list is cleared and refilled in place, so picData must already hold a non-null,
        // modifiable list; a null detail list leaves it empty.
        picData.getPicList().clear();
        picData.getPicList().addAll(orEmpty(detail.getDetail_pics()));
        recommendData.setGoods(detail.getRecommend());
        commentIntro.setCount(detail.getComment_count());
        extraData.setOthersBuy(detail.getOthersBuy());
        // Every row reads from these holders, so all six are redrawn at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always six rows, whatever data is present; empty parts hide their text views through
        // text() instead of dropping rows.
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row's view is only reused for the same row and
        // onCreateViewHolder can pick the layout by position.
        return position;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(LAYOUTS[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View v = holder.itemView;
        switch (position) {
            case 0:
                bindHeader(v);
                break;
            case 1:
                bindPrice(v);
                break;
            case 2:
                bindComments(v);
                break;
            case 3:
                // The heading comes from priceData.getDetails(), which setDetail does not write,
                // so it shows only once setGoodsPriceData supplies a holder with details set.
                text(v, R.id.detail_pics_details, priceData.getDetails());
                LinearLayout pics = v.findViewById(R.id.detail_pics_list);
                // Old pictures are removed first because a rebind reuses the same row view; each
                // picture then fills the width at a fixed 300dp height.
                pics.removeAllViews();
                for (DetailPicBean pic : picData.getPicList()) {
                    pics.addView(picture(pic.getImg()), new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(activity, 300)));
                }
                break;
            case 4:
                bindRecommend(v);
                break;
            default:
                // Position 5, the last row: the back button calls the listener only when one is
                // set.
                v.findViewById(R.id.detail_bottom_back).setOnClickListener(view -> {
                    if (onBackClickListener != null) {
                        onBackClickListener.onBackClick();
                    }
                });
                break;
        }
    }

    private void bindHeader(View v) {
        // A null media list is treated as empty, which gives a pager with no pages.
        List<LocalGoodsResourceBean> media = orEmpty(headerData.getMedia());
        ViewPager pager = v.findViewById(R.id.detail_header_pager);
        // The pager is made as tall as the screen is wide, so the pictures show in a square.
        pager.getLayoutParams().height = ScreenUtil.getScreenWidth();
        TextView indicator = v.findViewById(R.id.detail_header_indicator);
        // Set directly rather than through text(), so the indicator stays visible even when empty;
        // with 5 media it starts at "1/5".
        indicator.setText(media.isEmpty() ? "" : "1/" + media.size());
        // Without this, each rebind would stack one more listener writing the indicator.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from 0, so selecting position 2 of 5 shows "3/5".
                indicator.setText((position + 1) + "/" + media.size());
            }
        });
        // A fresh adapter is set on every bind, built over the media list read at that bind.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return media.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LocalGoodsResourceBean item = media.get(position);
                View page = picture(item.getPic());
                // Type 3 marks a video: its cover picture gets a content description and a click
                // that opens the video URL with ACTION_VIEW.
                if (item.getType() == 3) {
                    page.setContentDescription("视频");
                    page.setOnClickListener(view -> activity.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(item.getVideoUrl()))));
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        text(v, R.id.detail_header_title, headerData.getTitle());
        text(v, R.id.detail_header_allowance, headerData.getAllowance());
    }

    private void bindPrice(View v) {
        // An empty price text falls back to "券后价"; the price line is always shown, with "¥" in
        // front.
        text(v, R.id.detail_price_text, TextUtils.isEmpty(priceData.getGoodsPriceText()) ? "券后价" : priceData.getGoodsPriceText());
        text(v, R.id.detail_price, "¥" + priceData.getPrice());
        TextView original = v.findViewById(R.id.detail_price_original);
        // The original price is struck through. Its line hides when originalPrice is null, and its
        // prefix falls back to "原价", e.g. "原价¥99".
        original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        text(v, R.id.detail_price_original, priceData.getOriginalPrice() == null ? null
                : (priceData.getGoodsPriceType() == null ? "原价" : priceData.getGoodsPriceType()) + "¥" + priceData.getOriginalPrice());
        // An empty sales text falls back to "已售", giving "已售1200" for a sell count of "1200".
        text(v, R.id.detail_price_sales, (TextUtils.isEmpty(priceData.getGoodsSaleText()) ? "已售" : priceData.getGoodsSaleText()) + priceData.getSellNum());
        text(v, R.id.detail_price_shop, priceData.getShopName());
        // The coupon box shows only for a coupon above 0, e.g. "10" shows "10元券"; the box's texts
        // are set even while it is hidden.
        boolean coupon = PhoneUtils.toDouble(priceData.getCouponPrice()) > 0;
        v.findViewById(R.id.detail_price_coupon).setVisibility(coupon ? View.VISIBLE : View.GONE);
        text(v, R.id.detail_price_coupon_value, priceData.getCouponPrice() + "元券");
        text(v, R.id.detail_price_coupon_time, "使用期限 " + priceData.getCouponTime());
        text(v, R.id.detail_price_coupon_text, priceData.getCouponText());
        // With rebate "¥3.5", showUltimateRebate 1 and ultimateRebate "8", this gives "返¥3.5
        // 最高返¥8"; any other flag value drops the second part, and a null rebate hides the line.
        String rebate = priceData.getRebate() == null ? null : "返" + priceData.getRebate()
                + (priceData.getShowUltimateRebate() == 1 ? "  最高返¥" + priceData.getUltimateRebate() : "");
        text(v, R.id.detail_price_rebate, rebate);
        // Tags are joined with two spaces and labels with " · "; a null or empty list hides its
        // line.
        text(v, R.id.detail_price_tags, join(priceData.getGoodsTags(), "  "));
        text(v, R.id.detail_price_special, priceData.getSpecialText());
        text(v, R.id.detail_price_labels, join(labelData.getLabel(), " · "));
        v.findViewById(R.id.detail_price_privilege).setOnClickListener(view -> {
            if (onPrivilegeClickListener != null) {
                onPrivilegeClickListener.onPrivilegeClick();
            }
        });
    }

    private void bindComments(View v) {
        // The count comes from commentIntro, which setDetail fills from the detail's comment
        // count, e.g. 12 gives "评价(12)".
        text(v, R.id.detail_comments_title, "评价(" + commentIntro.getCount() + ")");
        v.findViewById(R.id.detail_comments_all).setOnClickListener(view -> {
            if (onCommentsClickListener != null) {
                onCommentsClickListener.onCommentsClick();
            }
        });
        // The goods id is read at click time, so it follows the labelData last written by
        // setDetail or setGoodsLabelData.
        v.findViewById(R.id.detail_comments_questions).setOnClickListener(view ->
                GoodsDetailsCommentsActivity.start(activity, labelData.getGoodsId(), true));
        List<String> buyers = new ArrayList<>();
        // Each recent buyer becomes one line of nickname, time and "购买了"; with no buyers the
        // joined text is empty or null and the view hides.
        for (DetailOthersBuyBean buyer : orEmpty(extraData.getOthersBuy())) {
            buyers.add(buyer.getNickName() + "  " + buyer.getTime() + " 购买了");
        }
        text(v, R.id.detail_comments_buyers, join(buyers, "\n"));
    }

    private void bindRecommend(View v) {
        // Rows are rebuilt on every bind, and each row opens that goods' own detail through
        // GoodsDetailJumper.
        List<IntentGoodsDetailBean> goods = orEmpty(recommendData.getGoods());
        LinearLayout list = v.findViewById(R.id.detail_recommend_list);
        list.removeAllViews();
        for (IntentGoodsDetailBean item : goods) {
            // The row layout's root must be a TextView, as the cast requires.
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_detail_recommend_goods, list, false);
            row.setText(item.getGoodsName() + "  ¥" + item.getPrice());
            row.setOnClickListener(view -> GoodsDetailJumper.open(activity, item));
            list.addView(row);
        }
    }

    /**
     * Builds a centre-cropped image view that loads the URL through ImageLoader, with the
     * background colour behind the image.
     */
    private SuperDraweeView picture(String url) {
        SuperDraweeView view = new SuperDraweeView(activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundResource(R.color.detail_picture_background);
        ImageLoader.getInstance(activity).load(url, view);
        return view;
    }

    /** Sets the text, and hides the view while there is none. */
    private static void text(View root, int id, CharSequence value) {
        TextView view = root.findViewById(id);
        view.setText(value);
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    private static String join(List<String> parts, String separator) {
        // A null list gives null, which text() treats as empty and hides.
        return parts == null ? null : TextUtils.join(separator, parts);
    }

    private static <T> List<T> orEmpty(List<T> list) {
        // The shared empty list is immutable, so callers here only read from it.
        return list == null ? Collections.<T>emptyList() : list;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
