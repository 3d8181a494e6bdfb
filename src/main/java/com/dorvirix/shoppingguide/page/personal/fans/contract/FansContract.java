/*
 * Links the fans screen's presenter, view and model. The presenter asks the model for one page of
 * fans, either by a type code or by an agent id. It reports typed answers, which carry totals, to
 * showFansResponse and bare lists to showFansList.
 */
package com.dorvirix.shoppingguide.page.personal.fans.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_base.mvp.MvpView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface FansContract {

    interface FansPresenterApi {
        void requestFansByType(Context context,String type,int page);
        void requestFansByAgent(Context context,int page,String agentId);
    }

    interface FansView extends MvpView {
        void showFansResponse(UserFansResponse response);
        void showFansList(ArrayList<UserFansEntity> list);
    }

    interface FansModel{
        Observable<BaseResult<UserFansResponse>> loadFansByType(Context context, String type, int page);
        Observable<BaseResult<ArrayList<UserFansEntity>>> loadFansByAgent(Context context, int page, String agentId);
    }
}
