/*
 * Exposes every server call as a method that takes the request's parameter map and returns the
 * Retrofit observable for it. Each method hands its map untouched to the ApiService method of the
 * same name. The annotations on that method choose the host group, the path, and whether the map
 * is sent as query or form fields. In ParamsUtil.buildParams the caller's own keys overwrite the
 * shared keys when both use one name. A Retrofit RxJava observable sends its request only when
 * subscribed, and sends it again for each new subscription.
 */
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
import com.dtk.lib_net.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The server's calls, made through the shared RetrofitClient. Params are built by
 * ParamsUtil.buildParams and passed on unchanged.
 */
public enum ApiHelper {
    /**
     * The single instance: the JVM creates it once, when ApiHelper is first used, and that class
     * initialisation is thread-safe.
     */
    INSTANCE;

    /**
     * This is built during that initialisation, so RetrofitClient must be able to give its
     * Retrofit by then. An exception here fails the enum's class initialisation, and every later
     * use of ApiHelper then fails too.
     */
    private final ApiService api = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);

    public Observable<BaseResult<UserFansResponse>> getFansList(Map<String, String> params) {
        return api.getFansList(params);
    }

    public Observable<BaseResult<ArrayList<UserFansEntity>>> getAgentFansList(Map<String, String> params) {
        return api.getAgentFansList(params);
    }

    public Observable<BaseResult<SystemDt.DataEntity>> getSystemConfig(Map<String, String> params) {
        return api.getSystemConfig(params);
    }

    // nine

    public Observable<BaseResult<NineIndexBean>> getNineIndex(Map<String, String> params) {
        // Goes to the base host's root path, as do getNineGoods, getGoodsDetail, getGoodsComments
        // and getGoodsShare. Only the op value in params tells the server which of them is meant,
        // so a map with a wrong or missing op reaches another call.
        return api.getNineIndex(params);
    }

    public Observable<BaseResult<SearchResultData>> getNineGoods(Map<String, String> params) {
        return api.getNineGoods(params);
    }

    // share

    public Observable<BaseResult<ShareContentBean>> getShareContent(Map<String, String> params) {
        return api.getShareContent(params);
    }

    // things tab

    public Observable<BaseResult<ThingsCategoryBean>> getThingsCategories(Map<String, String> params) {
        return api.getThingsCategories(params);
    }

    public Observable<BaseResult<List<GoodsThingsBean.Data>>> getThingsList(Map<String, String> params) {
        // category_id is a child category from the tree that getThingsCategories returns.
        return api.getThingsList(params);
    }

    // The brand column and the half-price page.

    public Observable<BaseResult<BrandColumnBean>> getBrandColumn(Map<String, String> params) {
        return api.getBrandColumn(params);
    }

    public Observable<BaseResult<BrandCategoryGoodsBean>> getBrandCategoryGoods(Map<String, String> params) {
        return api.getBrandCategoryGoods(params);
    }

    public Observable<BaseResult<List<RushBuyRoundBean>>> getHalfFareRounds(Map<String, String> params) {
        return api.getHalfFareRounds(params);
    }

    public Observable<BaseResult<List<ColumnGoodsBean>>> getHalfFareGoods(Map<String, String> params) {
        return api.getHalfFareGoods(params);
    }

    // Home

    public Observable<BaseResult<List<HomeTabBean>>> getHomeTabs(Map<String, String> params) {
        return api.getHomeTabs(params);
    }

    public Observable<BaseResult<List<SearchResultGoodsBean>>> getHomeGoods(Map<String, String> params) {
        return api.getHomeGoods(params);
    }

    /**
     * The data is a plain String, not a bean.
     */
    public Observable<BaseResult<String>> getSearchRecommendWord(Map<String, String> params) {
        return api.getSearchRecommendWord(params);
    }

    public Observable<BaseResult<HomeJumpItem>> getHomeStrategy(Map<String, String> params) {
        return api.getHomeStrategy(params);
    }

    public Observable<BaseResult<HomeJumpItem>> getHomeFloatAd(Map<String, String> params) {
        return api.getHomeFloatAd(params);
    }

    public Observable<BaseResult<List<MessageBean>>> getMessageList(Map<String, String> params) {
        return api.getMessageList(params);
    }

    public Observable<BaseResult<Integer>> getUnreadMessageCount(Map<String, String> params) {
        return api.getUnreadMessageCount(params);
    }

    public Observable<BaseResult<SignStateBean>> getSignState(Map<String, String> params) {
        return api.getSignState(params);
    }

    public Observable<BaseResult<SignStateBean>> signIn(Map<String, String> params) {
        // Sent as a GET like getSignState, yet it changes the server's state. Each subscription
        // sends the request again, so subscribing twice signs in twice, and the second answer is a
        // failed one.
        return api.signIn(params);
    }

    // ---- goods detail, comments and questions ----

    public Observable<BaseResult<GoodsDetailNewBean>> getGoodsDetail(Map<String, String> params) {
        return api.getGoodsDetail(params);
    }

    public Observable<BaseResult<JdGoodsDetailBean>> getJdGoodsDetail(Map<String, String> params) {
        // JD and Pdd details come from the cms_go host at their own paths and parse into their own
        // bean types, unlike the base-host getGoodsDetail.
        return api.getJdGoodsDetail(params);
    }

    public Observable<BaseResult<PddGoodsDetailBean>> getPddGoodsDetail(Map<String, String> params) {
        return api.getPddGoodsDetail(params);
    }

    public Observable<BaseResult<GoodsDCommentsResponse>> getGoodsComments(Map<String, String> params) {
        // Comments and questions share this one response type.
        return api.getGoodsComments(params);
    }

    // personal tab
    public Observable<BaseResult<UserInfoBean>> login(Map<String, String> params) {
        // The only POST here: the form-encoded annotation sends the map as body fields, so the
        // phone and password stay out of the URL.
        return api.login(params);
    }

    public Observable<BaseResult<UserInfoBean>> getUserInfo(Map<String, String> params) {
        return api.getUserInfo(params);
    }

    public Observable<BaseResult<PersonalCenterConfig>> getPersonalConfig(Map<String, String> params) {
        return api.getPersonalConfig(params);
    }

    public Observable<BaseResult<InvitePosterEntity>> getInviteInfo(Map<String, String> params) {
        return api.getInviteInfo(params);
    }

    // ---- goods share posters ----

    public Observable<BaseResult<GoodsShareBean>> getGoodsShare(Map<String, String> params) {
        return api.getGoodsShare(params);
    }
}
