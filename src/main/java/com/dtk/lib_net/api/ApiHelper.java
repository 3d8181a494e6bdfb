package com.dtk.lib_net.api;

import com.dorvirix.shoppingguide.model.SystemDt;
import com.dorvirix.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_net.RetrofitClient;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The server's calls, made through the shared RetrofitClient. Params are built by
 * ParamsUtil.buildParams and passed on unchanged.
 */
public enum ApiHelper {
    INSTANCE;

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

    // nine (issue 14)

    public Observable<BaseResult<NineIndexBean>> getNineIndex(Map<String, String> params) {
        return api.getNineIndex(params);
    }

    public Observable<BaseResult<SearchResultData>> getNineGoods(Map<String, String> params) {
        return api.getNineGoods(params);
    }

    // share (issue 6)

    public Observable<BaseResult<com.dtk.lib_base.entity.ShareContentBean>> getShareContent(Map<String, String> params) {
        return api.getShareContent(params);
    }

    // things tab (issue 15)

    public Observable<BaseResult<com.dtk.lib_base.entity.ThingsCategoryBean>> getThingsCategories(Map<String, String> params) {
        return api.getThingsCategories(params);
    }

    public Observable<BaseResult<java.util.List<com.dtk.lib_base.entity.GoodsThingsBean.Data>>> getThingsList(Map<String, String> params) {
        return api.getThingsList(params);
    }
}
