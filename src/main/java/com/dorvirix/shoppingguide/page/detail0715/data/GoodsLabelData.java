package com.dorvirix.shoppingguide.page.detail0715.data;

import java.util.List;

/**
 * The detail's labels (e.g. "包邮"), with the goods they belong to.
 */
public class GoodsLabelData {

    private String goodsId;
    private List<String> label;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }
}
