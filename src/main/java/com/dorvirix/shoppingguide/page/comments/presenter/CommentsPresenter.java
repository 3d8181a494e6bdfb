/*
 * Requests a goods' comments (op detail.comments) and hands the answer to the attached view, or
 * passes the failure to its onError.
 */
package com.dorvirix.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.page.comments.contract.CommentsContract;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A goods' comments: the server answers them all at once.
 */
public class CommentsPresenter extends MvpPresenter<CommentsContract.CommentsView> {

    public void loadComments(Context context, String tbId) {
        // With no view attached, no request is made, because every callback calls getView().
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "detail.comments");
        params.put("goods_id", tbId);
        // Runs on the IO scheduler, answers on the main thread, and ends together with the view's
        // lifecycle.
        ApiHelper.INSTANCE.getGoodsComments(ParamsUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        getView().showComments(result.getData());
                    } else {
                        // A non-success status becomes an Exception that carries the server's
                        // message. Unlike the brand page, no separate message is shown.
                        getView().onError(new Exception(result.getMsg()));
                    }
                }, error -> getView().onError(error));
    }
}
