package com.dtk.lib_net.api;

import com.dorvirix.shoppingguide.model.SystemDt;
import com.dorvirix.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * The server's calls that ApiHelper makes. Each names its host group in the "urlname" header.
 */
public interface ApiService {

    /**
     * Params: type (1 all, 2 direct, 3 indirect) and page (from 1).
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/user/fans/list")
    Observable<BaseResult<UserFansResponse>> getFansList(@QueryMap Map<String, String> params);

    /**
     * Params: agentId (the user whose invited fans are listed) and page (from 1).
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/user/fans/agent-list")
    Observable<BaseResult<ArrayList<UserFansEntity>>> getAgentFansList(@QueryMap Map<String, String> params);

    @Headers({"urlname:cms_java"})
    @GET("/api/config/system")
    Observable<BaseResult<SystemDt.DataEntity>> getSystemConfig(@QueryMap Map<String, String> params);

    // nine (issue 14)

    /**
     * Params: op=nine.index. The nine tab's top navigation and tabs.
     */
    @Headers({"urlname:base"})
    @GET("/")
    Observable<BaseResult<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    /**
     * Params: op=nine.goods, tag and page (from 1). One page of the tag's goods, and their number.
     */
    @Headers({"urlname:base"})
    @GET("/")
    Observable<BaseResult<SearchResultData>> getNineGoods(@QueryMap Map<String, String> params);

    // share (issue 6)

    /**
     * Params: share_type, share_from, type (the page's type) and page (the page's name).
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/share/content")
    Observable<BaseResult<com.dtk.lib_base.entity.ShareContentBean>> getShareContent(@QueryMap Map<String, String> params);

    // things tab (issue 15)

    /**
     * The things tab's category tree: the parent categories with their child categories.
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/things/category-tree")
    Observable<BaseResult<com.dtk.lib_base.entity.ThingsCategoryBean>> getThingsCategories(@QueryMap Map<String, String> params);

    /**
     * Params: category_id (a child category), page (from 1) and page_size.
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/things/list")
    Observable<BaseResult<java.util.List<com.dtk.lib_base.entity.GoodsThingsBean.Data>>> getThingsList(@QueryMap Map<String, String> params);
}
