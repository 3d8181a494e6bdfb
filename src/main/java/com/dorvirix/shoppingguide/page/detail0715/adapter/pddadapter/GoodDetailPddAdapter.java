/*
 * Ties the shared detail list to pdd goods. Every holder passes straight to GoodDetailAdapter, and
 * a pdd detail fills all rows through setDetail, with the shop line taken from the pdd detail's
 * mall name.
 */
package com.dorvirix.shoppingguide.page.detail0715.adapter.pddadapter;

import android.app.Activity;

import com.dorvirix.shoppingguide.page.detail0715.adapter.GoodDetailAdapter;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailExtraData;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailPicData;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailRecommendData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsHeaderData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsLabelData;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.PddGoodsDetailBean;

/**
 * The detail's list for pdd goods (the shop is the pdd mall's name).
 */
public class GoodDetailPddAdapter extends GoodDetailAdapter {

    public GoodDetailPddAdapter(Activity activity, GoodsHeaderData headerData, GoodsLabelData labelData,
                                DetailRecommendData recommendData, CommentIntroResponse commentIntro,
                                DetailPicData picData, DetailExtraData extraData) {
        super(activity, headerData, labelData, recommendData, commentIntro, picData, extraData);
    }

    /**
     * A PddGoodsDetailBean is passed to setDetail as a GoodsDetailNewBean, which writes every
     * holder and redraws all six rows.
     */
    public void setPddDetail(PddGoodsDetailBean detail) {
        setDetail(detail, detail.getMall_name());
    }
}
