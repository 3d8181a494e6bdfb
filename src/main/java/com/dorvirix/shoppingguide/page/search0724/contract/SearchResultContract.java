package com.dorvirix.shoppingguide.page.search0724.contract;

import com.dorvirix.shoppingguide.page.search0724.bean.SearchResultListItem;
import com.dtk.lib_base.entity.SearchResultCardBean;
import com.dtk.lib_base.mvp.MvpView;

import java.util.List;

/**
 * The result list of a search.
 */
public interface SearchResultContract {

    interface SearchResultView extends MvpView {

        /**
         * The first page: its rows, the rank card (or null), whether it has goods, how many match
         * in all, and its type (0: all the goods are there; 1: more pages follow).
         */
        void onSearchResult(List<SearchResultListItem> items, SearchResultCardBean card, boolean isFirstPage,
                            boolean isDataOk, int totalNum, int searchResultType);

        void onLoadMoreResult(List<SearchResultListItem> items);

        void onNoMoreData();

        void onLoadMoreComplete();

        void onLoadMoreError();
    }
}
