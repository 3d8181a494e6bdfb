/*
 * Exposes the base and cms_java search-page calls of SearchExApi through one client, created on
 * first use from the RetrofitClient Retrofit instance rather than the one JdPddSearchService uses.
 * Each method forwards its query map unchanged and returns the API's Observable.
 */
package com.dorvirix.shoppingguide.page.search0724.net;

import com.dorvirix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultSubFilterWords;
import com.dtk.lib_base.entity.SearchWordRelativeBean;
import com.dtk.lib_net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public enum SearchExService {
    INSTANCE;

    private SearchExApi api;

    /**
     * Runs once, when INSTANCE is first used; if getInstance or create throws, enum initialization
     * fails and every later use fails too.
     */
    SearchExService() {
        this.api = RetrofitClient.getInstance().getRetrofit().create(SearchExApi.class);
    }
    public Observable<BaseResult<List<SearchWordRelativeBean>>> searchCompleteWords(Map<String , String> params){
        return api.getCompleteSearchWordsList(params);
    }

    public Observable<BaseResult<List<Goods_Search_Hot_New>>> searchHotWords(Map<String , String> params){
        return api.getHotSearchList(params);
    }

    public Observable<BaseResult<List<SearchBannerBean>>> searchBanners(Map<String , String> params){
        return api.getSearchBannerList(params);
    }

    public Observable<BaseResult<List<SearchRankBean>>> searchRanks(Map<String , String> params){
        return api.getSearchRankList(params);
    }

    /**
     * searchTaobao forwards to searchTbPhp, a base-group call on the shared "/" path; the JD and
     * PDD searches live in JdPddSearchService instead.
     */
    public Observable<BaseResult<SearchResultData>> searchTaobao(Map<String , String> params){
        return api.searchTbPhp(params);
    }

    public Observable<BaseResult<SearchResultSubFilterWords>> searchSubFilters(Map<String , String> params){
        return api.getSubFilterList(params);
    }
}
