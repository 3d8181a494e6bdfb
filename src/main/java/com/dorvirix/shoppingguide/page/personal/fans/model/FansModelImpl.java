/*
 * Builds the parameters for the two fans queries and returns the network call as an observable.
 * The call runs on the IO scheduler and delivers on the Android main thread, so the presenter's
 * callbacks can touch views directly. Both methods send page as a decimal string, plus the session
 * token or an empty string when none is stored.
 */
package com.dorvirix.shoppingguide.page.personal.fans.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.page.personal.fans.contract.FansContract;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FansModelImpl implements FansContract.FansModel {
    @Override
    public Observable<BaseResult<UserFansResponse>> loadFansByType(Context context,String type, int page) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("page", page + "");
        // The token is read on each call, so a login or logout between pages is picked up by the
        // next request.
        String token = UserSession.getInstance().getToken(context);
        paramsMap.put("token", token == null ? "" : token);
        return ApiHelper.INSTANCE.getFansList(ParamsUtil.buildParams(paramsMap,context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<ArrayList<UserFansEntity>>> loadFansByAgent(Context context, int page, String agentId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("agentId", agentId);
        paramsMap.put("page", page + "");
        String token = UserSession.getInstance().getToken(context);
        paramsMap.put("token", token == null ? "" : token);
        return ApiHelper.INSTANCE.getAgentFansList(ParamsUtil.buildParams(paramsMap,context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
