/*
 * Drives one half-price round's goods list. initList has to run before loadData, because it
 * creates the adapter that loadData fills. It also wires a row click to the adapter's detail
 * opening and scrolling to the float buttons. loadData requests the round's goods by round id,
 * stops the swipe refresh on every answer, and shows an error, the empty state or the new data.
 * updatePosition hands the last visible position and the adapter's item count to
 * FloatButtonHelper.
 */
package com.dorvirix.shoppingguide.page.mrbj.presenter;

import android.support.v7.widget.RecyclerView;

import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.page.brand.adapter.BrandGoodsListAdapter;
import com.dorvirix.shoppingguide.page.mrbj.HalfFareListView;
import com.dorvirix.shoppingguide.util.FloatButtonHelper;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A half-price round's goods (a row opens the goods detail), and the float buttons of the page.
 */
public class HalfFareListPresenterImpl implements HalfFareListPresenter {

    /**
     * Only a pull to refresh skips the full loading state; the first load (70004) and a retry
     * (70002) show it.
     */
    private static final int LOAD_REFRESH = 70001;

    private final HalfFareListView view;
    private BrandGoodsListAdapter adapter;

    public HalfFareListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        // Starts without data; loadData supplies it through setNewData.
        adapter = new BrandGoodsListAdapter(null);
        adapter.setOnItemClickListener((quickAdapter, v, position) ->
                adapter.openDetail(view.getHostActivity(), position, view.getStatKey()));
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 1 when scrolling stops and 0 while it moves; the helper switches the number
                // layout and the to-top layout on this.
                FloatButtonHelper.switchFloatButton(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        view.getFloatBtnNumLayout(), view.getFloatBtnToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step updates the position buttons from the last visible row.
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        if (loadType != LOAD_REFRESH) {
            view.showLoading("");
        }
        Map<String, String> params = new HashMap<>();
        params.put("round_id", view.getRoundBean().getId());
        ApiHelper.INSTANCE.getHalfFareGoods(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(result -> {
                    // The refresh spinner stops on every answer, success or not, and also in the
                    // error handler below.
                    view.getSwipeLayout().setRefreshing(false);
                    if (result.getStatus() != ApiCode.SUCCESS) {
                        view.showMessage(result.getMsg());
                        view.onError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData() == null || result.getData().isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.hideLoading();
                        // Each load replaces the whole list; there is no paging here.
                        adapter.setNewData(result.getData());
                    }
                }, error -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.onError(error);
                });
    }

    @Override
    public void updatePosition(int position) {
        // A null adapter counts as 0 items, so a call before initList still works.
        FloatButtonHelper.updateFloatButton(position, "0", adapter == null ? 0 : adapter.getItemCount(),
                view.getFloatBtnLayout(), view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(),
                view.getFloatBtnToTopLayout(), view.getRecyclerView());
    }
}
