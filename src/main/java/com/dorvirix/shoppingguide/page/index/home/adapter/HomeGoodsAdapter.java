package com.dorvirix.shoppingguide.page.index.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The goods rows of a home page: picture, title, coupon, price after the coupon, sales.
 */
public class HomeGoodsAdapter extends BaseQuickAdapter<SearchResultGoodsBean, BaseViewHolder> {

    public HomeGoodsAdapter() {
        super(R.layout.item_index_home_goods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultGoodsBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.coupon, mContext.getString(R.string.home_goods_coupon, amount(item.getCoupon_value())));
        helper.setVisible(R.id.coupon, item.getCoupon_value() > 0);
        helper.setText(R.id.price, mContext.getString(R.string.home_goods_price, amount(item.getPrice())));
        helper.setText(R.id.sales, mContext.getString(R.string.home_goods_sales, item.getSell_num()));
        ImageLoader.getInstance(mContext).loadRoundImage(item.getImage(), (SuperDraweeView) helper.getView(R.id.image), 4);
    }

    /**
     * An amount without trailing zeros: 59.9, 89.
     */
    public static String amount(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
