/*
 * Runs the search-result list. search stores the query, its filters and sort order, then zips the
 * first goods page with the narrowing words and builds the rows in onFirstPage; loadMore fetches
 * the next page from the stored state and appends goods rows. Every request passes through start,
 * so only the latest one delivers. page, loaded and totalNum are the paging state: loaded counts
 * the goods received so far and is compared with the server's totalNum to decide when the list
 * ends.
 */
package com.dorvirix.shoppingguide.page.search0724.presenter;

import android.content.Context;
import android.util.Pair;

import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.page.search0724.bean.SearchResultListItem;
import com.dorvirix.shoppingguide.page.search0724.contract.SearchResultContract;
import com.dorvirix.shoppingguide.page.search0724.net.JdPddSearchService;
import com.dorvirix.shoppingguide.page.search0724.net.SearchExService;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchResultBrandBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.util.ParamsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods of a search, a page at a time, from the platform of the page the search was made from
 * (SearchBean.getPlatform(): tb through SearchExService, jd and pdd through JdPddSearchService),
 * with the filters and sort order of the list. The first page also brings the brands, the rank
 * card and the words that narrow the search down. It keeps the last search for loadMore and
 * refreshWithFilter.
 */
public class SearchResultPresenter extends MvpPresenter<SearchResultContract.SearchResultView> {

    private Context context;
    private SearchBean searchBean;
    private Map<String, String> params;
    private String sortType;
    /** The last page loaded, from 1. */
    private int page;
    /**
     * Goods received so far across all pages; each first page sets it afresh.
     */
    private int loaded;
    private int totalNum;
    private Disposable request;

    /** Searches the bean from the page after page (0: the first). */
    public void search(Context context, int page, SearchBean searchBean, Map<String, String> params, String sortType) {
        // These are stored before the view check, so refreshWithFilter and loadMore reuse this
        // search even when this call returns early.
        this.context = context;
        this.searchBean = searchBean;
        this.params = params;
        this.sortType = sortType;
        // The page asked for is one past the given one; refreshWithFilter passes 0, so it asks for
        // page 1.
        this.page = page + 1;
        if (!isViewAttached() || searchBean == null) {
            return;
        }
        getView().showLoading("");
        Map<String, String> wordParams = new HashMap<>();
        wordParams.put("op", "search.sub_filters");
        wordParams.put("keyword", searchBean.getSearchWord());
        // A failed or empty words request becomes an empty list, so zip still emits and the goods
        // are shown without the words row.
        Observable<List<String>> words = SearchExService.INSTANCE.searchSubFilters(ParamsUtil.buildParams(wordParams, context))
                .map(result -> result.getData() == null || result.getData().getWords() == null
                        ? Collections.<String>emptyList() : result.getData().getWords())
                .onErrorReturnItem(Collections.<String>emptyList());
        // zip waits for both answers. A goods error reaches onError, while a goods answer with a
        // failing status is handled in onFirstPage.
        start(Observable.zip(goods(this.page), words, Pair::create),
                answer -> onFirstPage(answer.first, answer.second), error -> getView().onError(error));
    }

    /** The last search again with other filters or another sort order. */
    public void refreshWithFilter(Context context, Map<String, String> params, String sortType) {
        search(context, 0, searchBean, params, sortType);
    }

    public void loadMore(Context context) {
        if (!isViewAttached() || searchBean == null) {
            return;
        }
        // Ends without a request once the count is reached, e.g. 40 loaded of 40.
        if (loaded >= totalNum) {
            getView().onNoMoreData();
            return;
        }
        start(goods(page + 1), result -> {
            if (result.getStatus() != ApiCode.SUCCESS) {
                getView().showMessage(result.getMsg());
                getView().onLoadMoreError();
                return;
            }
            // page moves on only after a successful answer, so a failed page is asked for again on
            // the next loadMore.
            page++;
            List<SearchResultGoodsBean> list = goodsOf(result.getData());
            loaded += list.size();
            getView().onLoadMoreResult(rows(list));
            // An empty page also ends the list, so a totalNum above what the server delivers
            // cannot keep loading forever. Example: totalNum 45, loaded 40, a page of 5 makes 45
            // and ends it.
            if (list.isEmpty() || loaded >= totalNum) {
                getView().onNoMoreData();
            } else {
                getView().onLoadMoreComplete();
            }
        }, error -> getView().onLoadMoreError());
    }

    private void onFirstPage(BaseResult<? extends SearchResultData> result, List<String> words) {
        if (result.getStatus() != ApiCode.SUCCESS) {
            getView().showMessage(result.getMsg());
            getView().onError(new IllegalStateException(result.getMsg()));
            return;
        }
        SearchResultData data = result.getData();
        List<SearchResultListItem> items = new ArrayList<>();
        // The activity filter row always comes first, shown as on when the filter_activity
        // parameter is "1".
        items.add(SearchResultListItem.activityFilter("1".equals(params.get("filter_activity"))));
        if (data.getBrands() != null) {
            for (SearchResultBrandBean brand : data.getBrands()) {
                items.add(SearchResultListItem.brand(brand));
            }
        }
        if (!words.isEmpty()) {
            items.add(SearchResultListItem.words(words));
        }
        List<SearchResultGoodsBean> list = goodsOf(data);
        items.addAll(rows(list));
        loaded = list.size();
        totalNum = data.getTotalNum();
        // searchResultType is 1 while more goods remain: 20 loaded of 57 gives 1, 20 of 20 gives
        // 0.
        getView().onSearchResult(items, data.getCard(), true, !list.isEmpty(), totalNum, loaded < totalNum ? 1 : 0);
    }

    private Observable<BaseResult<? extends SearchResultData>> goods(int wanted) {
        // Copied so the page, keyword and sort keys do not go into the caller's params map.
        Map<String, String> map = new HashMap<>(params);
        map.put("keyword", searchBean.getSearchWord());
        map.put("sort", sortType);
        map.put("page", String.valueOf(wanted));
        // 1 asks the jd search, 2 the pdd search, and any other value the tb search with its op;
        // the identity map only gives every branch the common return type.
        switch (searchBean.getPlatform()) {
            case 1:
                return JdPddSearchService.INSTANCE.searchJd(ParamsUtil.buildParams(map, context)).map(result -> result);
            case 2:
                return JdPddSearchService.INSTANCE.searchPdd(ParamsUtil.buildParams(map, context)).map(result -> result);
            default:
                map.put("op", "search.tb");
                return SearchExService.INSTANCE.searchTaobao(ParamsUtil.buildParams(map, context)).map(result -> result);
        }
    }

    private static List<SearchResultGoodsBean> goodsOf(SearchResultData data) {
        return data == null || data.getList() == null ? Collections.<SearchResultGoodsBean>emptyList() : data.getList();
    }

    private static List<SearchResultListItem> rows(List<SearchResultGoodsBean> list) {
        List<SearchResultListItem> items = new ArrayList<>();
        for (SearchResultGoodsBean goods : list) {
            items.add(SearchResultListItem.goods(goods));
        }
        return items;
    }

    /** One request at a time: a new one drops the answer of the one before. */
    private <T> void start(Observable<T> call, Consumer<T> onData, Consumer<Throwable> onError) {
        // Disposing the previous request means a new search cancels a pending loadMore and the
        // other way round, so an older answer never overwrites newer rows.
        if (request != null) {
            request.dispose();
        }
        request = call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<T>bindToLifecycle())
                .subscribe(onData, onError);
    }
}
