package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of a pdd goods search, and the number of goods that match in all.
 */
public class SearchResultPddData {

    private int totalNum;
    private List<SearchResultGoodsBean> list;

    public int getTotalNum() {
        return totalNum;
    }

    public List<SearchResultGoodsBean> getList() {
        return list;
    }
}
