/*
 * Ties the shared detail list to jd goods. Every holder passes straight to GoodDetailAdapter, and
 * a jd detail fills all rows through setDetail, with the shop line taken from the jd detail's shop
 * name.
 */
package com.dorvirix.shoppingguide.page.detail0715.adapter.jdadapter;

import android.app.Activity;

import com.dorvirix.shoppingguide.page.detail0715.adapter.GoodDetailAdapter;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailExtraData;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailPicData;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailRecommendData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsHeaderData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsLabelData;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.JdGoodsDetailBean;

/**
 * The detail's list for jd goods (the shop is the jd shop's name).
 */
public class GoodDetailJdAdapter extends GoodDetailAdapter {

    public GoodDetailJdAdapter(Activity activity, GoodsHeaderData headerData, GoodsLabelData labelData,
                               DetailRecommendData recommendData, CommentIntroResponse commentIntro,
                               DetailPicData picData, DetailExtraData extraData) {
        super(activity, headerData, labelData, recommendData, commentIntro, picData, extraData);
    }

    /**
     * A JdGoodsDetailBean is passed to setDetail as a GoodsDetailNewBean, which writes every
     * holder and redraws all six rows.
     */
    public void setJdGoodsDetail(JdGoodsDetailBean detail) {
        setDetail(detail, detail.getShop_name());
    }
}
