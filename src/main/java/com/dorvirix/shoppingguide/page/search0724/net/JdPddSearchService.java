/*
 * Holds one SearchExApi client built from the GoRetrofitHolder Retrofit instance and forwards the
 * two goods searches to it, passing each query map through unchanged.
 */
package com.dorvirix.shoppingguide.page.search0724.net;

import com.dorvirix.shoppingguide.util.GoRetrofitHolder;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.entity.SearchResultPddData;

import io.reactivex.Observable;

import java.util.Map;

public enum JdPddSearchService {
    INSTANCE;

    private SearchExApi api;

    /**
     * Runs once, on first use of INSTANCE; a throw here makes every later use of the enum fail as
     * well.
     */
    JdPddSearchService() {
        this.api = GoRetrofitHolder.getInstance().getRetrofit().create(SearchExApi.class);
    }

    public Observable<BaseResult<SearchResultJdData>> searchJd(Map<String , String> params){
        return api.searchJdGo(params);
    }

    public Observable<BaseResult<SearchResultPddData>> searchPdd(Map<String , String> params){
        return api.searchPddGo(params);
    }
}
