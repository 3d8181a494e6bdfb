package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of a goods search (tb; jd and pdd in the subclasses), and the number of goods that
 * match in all; the first page of a rank word has the rank's card, and of a brand's word the brand.
 */
public class SearchResultData {

    private int totalNum;
    private List<SearchResultGoodsBean> list;
    private SearchResultCardBean card;
    private List<SearchResultBrandBean> brands;

    public int getTotalNum() {
        return totalNum;
    }

    public List<SearchResultGoodsBean> getList() {
        return list;
    }

    public SearchResultCardBean getCard() {
        return card;
    }

    public List<SearchResultBrandBean> getBrands() {
        return brands;
    }
}
