/*
 * Fetches the share data of one goods and hands it to a GoodsShareView, which GoodsShareActivity
 * implements. Failures reach the view's showMessage and onError.
 */
package com.dorvirix.shoppingguide.page.detail.presenter;

import android.content.Context;

import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.mvp.MvpView;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a goods as its share posters show it (op poster.goods).
 */
public class GoodsSharePresenter extends MvpPresenter<GoodsSharePresenter.GoodsShareView> {

    public interface GoodsShareView extends MvpView {
        void showGoodsShare(GoodsShareBean bean);
    }

    public void loadGoodsShare(Context context, String goodsId) {
        // With no view attached there is no request, because every callback calls getView().
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        // op is put into the map that buildParams returns, after the call, so it is not among the
        // parameters buildParams receives. The comment presenters put op in before that call.
        params = ParamsUtil.buildParams(params, context);
        params.put("op", "poster.goods");
        ApiHelper.INSTANCE.getGoodsShare(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<BaseResult<GoodsShareBean>>bindToLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        getView().showGoodsShare(result.getData());
                    } else {
                        // A non-success status shows the server's message and reports an
                        // IllegalStateException, which the activity turns into its error view.
                        getView().showMessage(result.getMsg());
                        getView().onError(new IllegalStateException(result.getMsg()));
                    }
                }, error -> getView().onError(error));
    }
}
