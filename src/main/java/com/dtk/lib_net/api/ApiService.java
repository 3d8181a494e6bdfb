package com.dtk.lib_net.api;

import com.dorvirix.shoppingguide.model.BrandCategoryGoodsBean;
import com.dorvirix.shoppingguide.model.BrandColumnBean;
import com.dorvirix.shoppingguide.model.ColumnGoodsBean;
import com.dorvirix.shoppingguide.model.RushBuyRoundBean;
import com.dorvirix.shoppingguide.model.SystemDt;
import com.dorvirix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dorvirix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dorvirix.shoppingguide.page.index.home.obj.HomeJumpItem;
import com.dorvirix.shoppingguide.page.index.home.obj.HomeTabBean;
import com.dorvirix.shoppingguide.page.index.home.obj.SignStateBean;
import com.dorvirix.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.dorvirix.shoppingguide.page.index.personal.obj.PersonalCenterConfig;
import com.dorvirix.shoppingguide.page.personal.msg.MessageBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_base.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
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

    // nine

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

    // share

    /**
     * Params: share_type, share_from, type (the page's type) and page (the page's name).
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/share/content")
    Observable<BaseResult<ShareContentBean>> getShareContent(@QueryMap Map<String, String> params);

    // things tab

    /**
     * The things tab's category tree: the parent categories with their child categories.
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/things/category-tree")
    Observable<BaseResult<ThingsCategoryBean>> getThingsCategories(@QueryMap Map<String, String> params);

    /**
     * Params: category_id (a child category), page (from 1) and page_size.
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/things/list")
    Observable<BaseResult<List<GoodsThingsBean.Data>>> getThingsList(@QueryMap Map<String, String> params);

    // The brand column and the half-price page.

    /**
     * Params: brand_id (the brand whose category shows first; may be empty).
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/brand/column")
    Observable<BaseResult<BrandColumnBean>> getBrandColumn(@QueryMap Map<String, String> params);

    /**
     * Params: id (the category) and param1 (the category's param1).
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/brand/category-goods")
    Observable<BaseResult<BrandCategoryGoodsBean>> getBrandCategoryGoods(@QueryMap Map<String, String> params);

    @Headers({"urlname:cms_java"})
    @GET("/api/half-price/rounds")
    Observable<BaseResult<List<RushBuyRoundBean>>> getHalfFareRounds(@QueryMap Map<String, String> params);

    /**
     * Params: round_id.
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/half-price/goods")
    Observable<BaseResult<List<ColumnGoodsBean>>> getHalfFareGoods(@QueryMap Map<String, String> params);

    // Home

    @Headers({"urlname:cms_java"})
    @GET("/api/home/tabs")
    Observable<BaseResult<List<HomeTabBean>>> getHomeTabs(@QueryMap Map<String, String> params);

    /**
     * Params: tab_id, page (from 1), page_size.
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/home/goods")
    Observable<BaseResult<List<SearchResultGoodsBean>>> getHomeGoods(@QueryMap Map<String, String> params);

    @Headers({"urlname:cms_java"})
    @GET("/api/home/search-word")
    Observable<BaseResult<String>> getSearchRecommendWord(@QueryMap Map<String, String> params);

    /**
     * The data is null when the home has no strategy block.
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/home/strategy")
    Observable<BaseResult<HomeJumpItem>> getHomeStrategy(@QueryMap Map<String, String> params);

    /**
     * The data is null when there is no float ad.
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/home/float-ad")
    Observable<BaseResult<HomeJumpItem>> getHomeFloatAd(@QueryMap Map<String, String> params);

    @Headers({"urlname:cms_java"})
    @GET("/api/user/msg/list")
    Observable<BaseResult<List<MessageBean>>> getMessageList(@QueryMap Map<String, String> params);

    @Headers({"urlname:cms_java"})
    @GET("/api/user/msg/unread")
    Observable<BaseResult<Integer>> getUnreadMessageCount(@QueryMap Map<String, String> params);

    @Headers({"urlname:cms_java"})
    @GET("/api/user/sign/state")
    Observable<BaseResult<SignStateBean>> getSignState(@QueryMap Map<String, String> params);

    /**
     * Signs in for today; a second time the same day is a failed answer.
     */
    @Headers({"urlname:cms_java"})
    @GET("/api/user/sign/in")
    Observable<BaseResult<SignStateBean>> signIn(@QueryMap Map<String, String> params);

    // ---- goods detail, comments and questions ----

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

    // personal tab: sign-in, the user, the personal center's config, the invitation

    /** Params: phone, password. */
    @Headers({"urlname:cms_java"})
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<BaseResult<UserInfoBean>> login(@FieldMap Map<String, String> params);

    /** Params: token. */
    @Headers({"urlname:cms_java"})
    @GET("/api/user/info")
    Observable<BaseResult<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> params);

    @Headers({"urlname:cms_java"})
    @GET("/api/personal/config")
    Observable<BaseResult<PersonalCenterConfig>> getPersonalConfig(@QueryMap Map<String, String> params);

    /** Params: token. */
    @Headers({"urlname:cms_java"})
    @GET("/api/user/invite/info")
    Observable<BaseResult<InvitePosterEntity>> getInviteInfo(@QueryMap Map<String, String> params);

    // ---- goods share posters ----

    /**
     * A goods as its share posters show it, with its pictures and share link. Params: op=poster.goods, goods_id.
     */
    @Headers({"urlname:base"})
    @GET("/")
    Observable<BaseResult<GoodsShareBean>> getGoodsShare(@QueryMap Map<String, String> params);
}
