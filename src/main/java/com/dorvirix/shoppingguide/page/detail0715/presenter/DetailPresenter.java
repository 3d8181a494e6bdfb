/*
 * Picks the detail endpoint by the goods' origin and chains the buy-history call onto a successful
 * detail. The merged result goes to the attached view on the main thread, while the network work
 * runs on the io scheduler. A non-success status reaches the view both as a message and as
 * onError; a thrown error goes to onError alone.
 */
package com.dorvirix.shoppingguide.page.detail0715.presenter;

import android.content.Context;

import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dorvirix.shoppingguide.page.detail0715.contract.DetailContract;
import com.dorvirix.shoppingguide.page.search0724.net.SearchExApi;
import com.dorvirix.shoppingguide.util.GoRetrofitHolder;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a goods' detail by the platform it comes from (origin "jd", "pdd"; anything else is a tb
 * goods), with who bought it lately (the buy history; the detail shows without it when that fails).
 * The detail's pages attach to it too, and ask it nothing.
 */
public class DetailPresenter extends MvpPresenter<DetailContract.DetailView> {

    public void loadGoodsDetail(Context context, IntentGoodsDetailBean goods) {
        // With no view attached nothing is requested, since every result goes to getView().
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods.getId());
        // buildParams returns the map used from here on, so later puts must go into the returned
        // map.
        params = ParamsUtil.buildParams(params, context);
        if ("jd".equals(goods.getOrigin())) {
            load(ApiHelper.INSTANCE.getJdGoodsDetail(params), params);
        } else if ("pdd".equals(goods.getOrigin())) {
            load(ApiHelper.INSTANCE.getPddGoodsDetail(params), params);
        } else {
            // Only tb goods carry "op", and it goes into the same map that load also passes to the
            // buy-history call.
            params.put("op", "detail.goods");
            load(ApiHelper.INSTANCE.getGoodsDetail(params), params);
        }
    }

    private <T extends GoodsDetailNewBean> void load(Observable<BaseResult<T>> call, Map<String, String> params) {
        SearchExApi buyHistory = GoRetrofitHolder.getInstance().getRetrofit().create(SearchExApi.class);
        // A failed detail skips the buy history and passes through unchanged. A successful one
        // waits for the buy history: success fills othersBuy, another status leaves it unset, and
        // an error yields the detail alone through onErrorReturnItem.
        call.flatMap(result -> result.getStatus() != ApiCode.SUCCESS ? Observable.just(result)
                : buyHistory.getOthersBuyData(params).map(buyers -> {
                    if (buyers.getStatus() == ApiCode.SUCCESS) {
                        result.getData().setOthersBuy(buyers.getData());
                    }
                    return result;
                }).onErrorReturnItem(result))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<BaseResult<T>>bindToLifecycle())
                .subscribe(result -> {
                    // A non-success answer shows the server's message, then reaches onError as an
                    // IllegalStateException carrying it, so the screen switches to its error
                    // state.
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        getView().showGoodsDetail(result.getData());
                    } else {
                        getView().showMessage(result.getMsg());
                        getView().onError(new IllegalStateException(result.getMsg()));
                    }
                }, error -> getView().onError(error));
    }
}
