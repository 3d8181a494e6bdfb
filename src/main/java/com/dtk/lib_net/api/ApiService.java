package com.dtk.lib_net.api;

import com.dorvirix.shoppingguide.model.SystemDt;
import com.dorvirix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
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

    // ---- goods detail, comments and questions (issue 9) ----

    /**
     * A tb goods' detail. Params: op=detail.goods, goods_id.
     */
    @Headers({"urlname:base"})
    @GET("/")
    Observable<BaseResult<GoodsDetailNewBean>> getGoodsDetail(@QueryMap Map<String, String> params);

    /**
     * Params: goods_id.
     */
    @Headers({"urlname:cms_go"})
    @GET("/dtk_go_app_api/cms/v1/jd/goods-detail")
    Observable<BaseResult<JdGoodsDetailBean>> getJdGoodsDetail(@QueryMap Map<String, String> params);

    /**
     * Params: goods_id.
     */
    @Headers({"urlname:cms_go"})
    @GET("/dtk_go_app_api/cms/pdd/v1/goods-detail")
    Observable<BaseResult<PddGoodsDetailBean>> getPddGoodsDetail(@QueryMap Map<String, String> params);

    /**
     * A goods' comments (op=detail.comments) or questions (op=detail.questions). Params: op, goods_id.
     */
    @Headers({"urlname:base"})
    @GET("/")
    Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(@QueryMap Map<String, String> params);
}
