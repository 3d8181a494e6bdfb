package com.dorvirix.shoppingguide.page.brand.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.model.ColumnGoodsBean;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.util.jump.GoodsDetailJumper;

import java.util.List;

/**
 * The goods rows of a brand category and of a half-price round: picture, title, price, the
 * original price (half-price) or the coupon (brand), sales. A tap opens the goods detail.
 */
public class BrandGoodsListAdapter extends BaseQuickAdapter<ColumnGoodsBean, BaseViewHolder> {

    public BrandGoodsListAdapter(List<ColumnGoodsBean> data) {
        super(R.layout.item_brand_goods, data);
    }

    /** Opens the goods detail of the row at the position, with the page's event route. */
    public void openDetail(Activity activity, int position, String eventRoute) {
        ColumnGoodsBean goods = getItem(position);
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        bean.setPrice(goods.getPrice());
        bean.setCoupon_value(goods.getCoupon_value());
        bean.setSell_num(goods.getSell_num());
        bean.setOrigin(goods.getOrigin());
        bean.setEventRoute(eventRoute);
        GoodsDetailJumper.open(activity, bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnGoodsBean item) {
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.img_goods_pic));
        helper.setText(R.id.tv_goods_name, item.getTitle());
        helper.setText(R.id.tv_goods_price, "¥" + item.getPrice());
        String tag = "";
        if (!TextUtils.isEmpty(item.getOriginal_price())) {
            tag = "原价¥" + item.getOriginal_price();
        } else if (!TextUtils.isEmpty(item.getCoupon_value()) && !"0".equals(item.getCoupon_value())) {
            tag = item.getCoupon_value() + "元券";
        }
        helper.setText(R.id.tv_goods_tag, tag);
        helper.setText(R.id.tv_goods_sales, "已售" + item.getSell_num() + "件");
    }
}
