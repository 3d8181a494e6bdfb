package com.dorvirix.shoppingguide.page.personal.fans.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.page.personal.fans.contract.FansContract;
import com.dorvirix.shoppingguide.page.personal.fans.model.FansModelImpl;
import com.dtk.lib_base.mvp.MvpPresenter;

import java.util.ArrayList;

public class FansPresenter extends MvpPresenter<FansContract.FansView> implements FansContract.FansPresenterApi {

    private FansContract.FansModel model;

    public FansPresenter() {
        this.model = new FansModelImpl();
    }

    @Override
    public void requestFansByType(Context context, String type, int page) {
        // Nothing is requested while no view is attached, since every callback goes through
        // getView().
        if (isViewAttached()) {
            getView().showLoading("");
            model.loadFansByType(context,type,page)
                    .compose(getView().bindToLifecycle())
                    .subscribe(result->{
                        getView().hideLoading();
                        if (result.getStatus() == ApiCode.SUCCESS){
                            getView().showFansResponse(result.getData());
                        }else {
                            getView().showMessage(result.getMsg());
                        }

                    },error-> getView().showError(error));
        }
    }

    @Override
    public void requestFansByAgent(Context context, int page, String agentId) {
        if (isViewAttached()) {
            // An empty agentId ends the call before loading is shown, so no request is made.
            if (TextUtils.isEmpty(agentId)){
                return;
            }
            getView().showLoading("");
            model.loadFansByAgent(context,page,agentId)
                    .compose(getView().bindToLifecycle())
                    .subscribe(result->{
                        getView().hideLoading();
                        // A null result is passed on as an empty list, which the view treats as an
                        // empty page.
                        if (result!=null) {
                            if (result.getStatus() == ApiCode.SUCCESS) {
                                getView().showFansList(result.getData());
                            } else {
                                getView().showMessage(result.getMsg());
                            }
                        }else {
                            getView().showFansList(new ArrayList<>());
                        }

                    },error-> getView().showError(error));
        }
    }

}
