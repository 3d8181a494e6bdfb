/*
 * Feeds a pre-search page. The search history comes straight from the device database, while the
 * hot words, banner and hot rank each go to the server through request, which hands the data to
 * the matching view callback. Clearing the history does not touch the view directly: it posts an
 * EventBus poster so every listening page reloads.
 */
package com.dorvirix.shoppingguide.page.search0724.presenter;

import android.content.Context;

import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.model.db.Goods_Search_History;
import com.dorvirix.shoppingguide.page.search0724.contract.SearchContract;
import com.dorvirix.shoppingguide.page.search0724.net.SearchExService;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.util.ParamsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The pre-search pages' data: the history from the device, the hot words, the banner and the hot
 * rank from the server.
 */
public class SearchPreJdPresenter extends MvpPresenter<SearchContract.SearchPreView> {

    /**
     * Reads synchronously on the calling thread, and does nothing when no view is attached.
     */
    public void loadHistory(Context context) {
        if (isViewAttached()) {
            getView().onHistoryLoaded(Goods_Search_History.loadAll(context));
        }
    }

    /** Empties the history; every page loads it again on the poster. */
    public void clearHistory(Context context) {
        Goods_Search_History.clear(context);
        EventBus.getDefault().post(new SearchPreHistoryChangePoster(true));
    }

    /**
     * Hot words and banner differ only in the op value that params adds; the rank call below sends
     * the base parameters with no op.
     */
    public void loadHotWords(Context context) {
        request(SearchExService.INSTANCE.searchHotWords(params(context, "search.hot")), list -> getView().onHotLoaded(list));
    }

    public void loadBanner(Context context) {
        request(SearchExService.INSTANCE.searchBanners(params(context, "search.banners")), list -> getView().onBannerLoaded(list));
    }

    public void loadRankList(Context context) {
        request(SearchExService.INSTANCE.searchRanks(ParamsUtil.buildParams(new HashMap<>(), context)), list -> getView().onRankLoaded(list));
    }

    private static Map<String, String> params(Context context, String op) {
        Map<String, String> params = new HashMap<>();
        params.put("op", op);
        return ParamsUtil.buildParams(params, context);
    }

    /**
     * Shared by the three server loads. It does nothing without a view, and binds the answer to
     * the view's lifecycle so it is dropped when the view ends. A status other than
     * ApiCode.SUCCESS shows the server's message instead of passing on the data, and a failed call
     * goes to onError.
     */
    private <T> void request(Observable<BaseResult<T>> call, Consumer<T> onData) {
        if (!isViewAttached()) {
            return;
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<BaseResult<T>>bindToLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        onData.accept(result.getData());
                    } else {
                        getView().showMessage(result.getMsg());
                    }
                }, error -> getView().onError(error));
    }
}
