package com.dorvirix.shoppingguide.page.search0724.bean;

import com.dtk.lib_base.entity.SearchResultBrandBean;
import com.dtk.lib_base.entity.SearchResultGoodsBean;

import java.util.List;

/**
 * A row of the result list: the activity filter, a brand, the suggested words or a goods.
 */
public class SearchResultListItem {

    public static final int TYPE_ACTIVITY = 1001;
    public static final int TYPE_BRAND = 1002;
    public static final int TYPE_GOODS = 1003;
    public static final int TYPE_WORDS = 1005;

    private final int type;
    private SearchResultGoodsBean goodsBean;
    private SearchResultBrandBean brandBean;
    private List<String> words;
    private boolean activitySelected;

    private SearchResultListItem(int type) {
        this.type = type;
    }

    /** The activity filter, on or off as the search was made. */
    public static SearchResultListItem activityFilter(boolean selected) {
        SearchResultListItem item = new SearchResultListItem(TYPE_ACTIVITY);
        item.activitySelected = selected;
        return item;
    }

    public static SearchResultListItem brand(SearchResultBrandBean brandBean) {
        SearchResultListItem item = new SearchResultListItem(TYPE_BRAND);
        item.brandBean = brandBean;
        return item;
    }

    /** Words that narrow the search down. */
    public static SearchResultListItem words(List<String> words) {
        SearchResultListItem item = new SearchResultListItem(TYPE_WORDS);
        item.words = words;
        return item;
    }

    public static SearchResultListItem goods(SearchResultGoodsBean goodsBean) {
        SearchResultListItem item = new SearchResultListItem(TYPE_GOODS);
        item.goodsBean = goodsBean;
        return item;
    }

    public int getType() {
        return type;
    }

    /** null for the rows that are not goods. */
    public SearchResultGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public SearchResultBrandBean getBrandBean() {
        return brandBean;
    }

    public List<String> getWords() {
        return words;
    }

    public boolean isActivitySelected() {
        return activitySelected;
    }
}
