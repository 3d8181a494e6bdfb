/*
 * Declares the search-page HTTP requests as Retrofit GET calls, each taking the caller's
 * parameters as a query map and answering with an Observable of a BaseResult wrapper around the
 * parsed body. A urlname header sorts the calls into three groups, base, cms_java and cms_go, and
 * nothing in this interface maps those names to hosts. The two service enums create clients from
 * it on separate Retrofit instances, and each exposes a different subset of its methods.
 */
package com.dorvirix.shoppingguide.page.search0724.net;

import com.dorvirix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.entity.SearchResultPddData;
import com.dtk.lib_base.entity.SearchResultSubFilterWords;
import com.dtk.lib_base.entity.SearchWordRelativeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface SearchExApi {

    /**
     * Five base calls share the path "/", so the URL of each request differs only by the query map
     * the caller passes.
     */
    @Headers({"urlname:base" , "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<SearchWordRelativeBean>>> getCompleteSearchWordsList(@QueryMap Map<String , String> params);

    /**
     * Retrofit appends each map entry as a query parameter and rejects a null map, or a null key
     * or value, with IllegalArgumentException.
     */
    @Headers({"urlname:base" , "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<Goods_Search_Hot_New>>> getHotSearchList(@QueryMap Map<String , String> params);

    @Headers({"urlname:base" , "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<SearchBannerBean>>> getSearchBannerList(@QueryMap Map<String , String> params);

    @Headers({"urlname:cms_java" , "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/api/category/get-host-search-list")
    Observable<BaseResult<List<SearchRankBean>>> getSearchRankList(@QueryMap Map<String , String> params);

    @Headers({"urlname:base" , "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<SearchResultData>> searchTbPhp(@QueryMap Map<String , String> params);


    @Headers({"urlname:base" , "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<SearchResultSubFilterWords>> getSubFilterList(@QueryMap Map<String ,String> params);

    /**
     * The cms_go calls declare a JSON Content-Type while the others declare form encoding,
     * although every call here is a GET with no body.
     */
    @Headers({"urlname:cms_go" , "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/v1/get-goods-buy-history")
    Observable<BaseResult<List<DetailOthersBuyBean>>> getOthersBuyData(@QueryMap Map<String , String> params);

    @Headers({"urlname:cms_go" , "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/v1/jd/goods-list")
    Observable<BaseResult<SearchResultJdData>> searchJdGo(@QueryMap Map<String , String> params);

    @Headers({"urlname:cms_go" , "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-search")
    Observable<BaseResult<SearchResultPddData>> searchPddGo(@QueryMap Map<String , String> params);
}
