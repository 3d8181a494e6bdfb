package com.dorvirix.shoppingguide.page.personal.fans.model;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;
import com.dorvirix.shoppingguide.page.personal.fans.contract.FansContract;

import io.a.l_2;
import io.a.m.b_2;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FansModelImpl implements FansContract.FansModel {
    @Override
    public l_2<BaseResult<UserFansResponse>> loadFansByType(Context context,String type, int page) {
        // Parameters form a string map, so page 3 is sent as "3".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("page", page + "");
        // Same map shape as the agent request. Only the first key differs: "type" here, "agentId"
        // there.
        return ApiHelper.INSTANCE.getFansList(ParamsUtil.buildParams(paramsMap,context))
                .c(b_2.b())
                .a(AndroidSchedulers.mainThread());
    }

    @Override
    public l_2<BaseResult<ArrayList<UserFansEntity>>> loadFansByAgent(Context context, int page, String agentId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("agentId", agentId);
        paramsMap.put("page", page + "");
        return ApiHelper.INSTANCE.getAgentFansList(ParamsUtil.buildParams(paramsMap,context))
                .c(b_2.b())
                .a(AndroidSchedulers.mainThread());
    }
}
