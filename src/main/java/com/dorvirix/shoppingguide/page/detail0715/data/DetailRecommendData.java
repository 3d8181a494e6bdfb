/*
 * Holds the recommended goods that the detail list turns into clickable rows; a null list draws no
 * rows.
 */
package com.dorvirix.shoppingguide.page.detail0715.data;

import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import java.util.List;

/**
 * The detail's recommendations: other goods of the platform.
 */
public class DetailRecommendData {

    private List<IntentGoodsDetailBean> goods;

    public List<IntentGoodsDetailBean> getGoods() {
        return goods;
    }

    public void setGoods(List<IntentGoodsDetailBean> goods) {
        this.goods = goods;
    }
}
