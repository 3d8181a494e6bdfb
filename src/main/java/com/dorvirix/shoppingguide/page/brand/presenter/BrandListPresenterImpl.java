/*
 * Drives a brand category page. initList wires two RecyclerViews, the vertical goods list and the
 * horizontal brand row, and loadList fills both from one server answer. initList must run before
 * loadList, because loadList's success branch writes into the two adapters that initList creates.
 * Scrolling the goods list feeds FloatButtonHelper with the static float views that BrandActivity
 * exposes. Each load replaces the data of both lists and never appends to them.
 */
package com.dorvirix.shoppingguide.page.brand.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.model.BrandCategoryGoodsBean;
import com.dorvirix.shoppingguide.page.brand.BrandActivity;
import com.dorvirix.shoppingguide.page.brand.CategoryListView;
import com.dorvirix.shoppingguide.page.brand.adapter.BrandGoodsListAdapter;
import com.dorvirix.shoppingguide.util.FloatButtonHelper;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A brand category's page: its brands in the row over the background picture, their goods in the
 * list (a row opens the goods detail), and the float buttons of BrandActivity.
 */
public class BrandListPresenterImpl implements BrandListPresenter {

    /**
     * Only this load type skips the loading view. 70004, 70002 and any other value show it before
     * the request.
     */
    private static final int LOAD_REFRESH = 70001;

    private final CategoryListView view;
    private BrandGoodsListAdapter goodsAdapter;
    private BaseQuickAdapter<BrandCategoryGoodsBean.Brand, BaseViewHolder> brandAdapter;

    public BrandListPresenterImpl(CategoryListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        Activity activity = view.getHostActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        view.getRecyclerList().setLayoutManager(layoutManager);
        goodsAdapter = new BrandGoodsListAdapter(null);
        // A goods row opens its detail by adapter position, together with the view's getFromStat
        // value.
        goodsAdapter.setOnItemClickListener((adapter, v, position) ->
                goodsAdapter.openDetail(activity, position, view.getFromStat()));
        view.getRecyclerList().setAdapter(goodsAdapter);
        view.getRecyclerList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes 1 once the list stops scrolling (SCROLL_STATE_IDLE), and 0 while it is
                // dragged or settling.
                FloatButtonHelper.switchFloatButton(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        BrandActivity.getFloatNumLayout(), BrandActivity.getFloatToTopLayout());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Called on every scroll step with the last visible row and the goods adapter's
                // item count.
                FloatButtonHelper.updateFloatButton(layoutManager.findLastVisibleItemPosition(), "0",
                        goodsAdapter.getItemCount(), BrandActivity.getRelativeFloatBtn(),
                        BrandActivity.getFloatNumCurrent(), BrandActivity.getFloatNumTotal(),
                        BrandActivity.getFloatToTopLayout(), recyclerView);
            }
        });

        view.getRecyclerBrandBac().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        brandAdapter = new BaseQuickAdapter<BrandCategoryGoodsBean.Brand, BaseViewHolder>(R.layout.item_brand_logo, null) {
            @Override
            protected void convert(BaseViewHolder helper, BrandCategoryGoodsBean.Brand item) {
                // Glide loads each brand's logo into the row's image, using the adapter's context
                // (mContext).
                Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.img_brand_logo));
                helper.setText(R.id.tv_brand_name, item.getName());
            }
        };
        view.getRecyclerBrandBac().setAdapter(brandAdapter);
    }

    @Override
    public void loadList(int loadType) {
        if (loadType != LOAD_REFRESH) {
            view.showLoading("");
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(view.getPageId()));
        // A null param1 is sent as an empty string, so the key is always present.
        params.put("param1", view.getPageParam1() == null ? "" : view.getPageParam1());
        // The request runs on the IO scheduler and answers on the main thread.
        // compose(bindToLifecycle()) ends the subscription with the view's lifecycle.
        ApiHelper.INSTANCE.getBrandCategoryGoods(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(result -> {
                    // The pull-to-refresh spinner is stopped whatever the answer is, and the error
                    // branch stops it as well.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // A non-success status shows the server's message and also passes it to
                    // onError as an IllegalStateException.
                    if (result.getStatus() != ApiCode.SUCCESS) {
                        view.showMessage(result.getMsg());
                        view.onError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData().getList() == null || result.getData().getList().isEmpty()) {
                        // A null or empty goods list shows the empty state and leaves both lists
                        // as they were, even when brands came back.
                        view.showEmpty();
                    } else {
                        view.hideLoading();
                        // Both lists are replaced rather than appended, so a refresh shows exactly
                        // the latest answer.
                        brandAdapter.setNewData(result.getData().getBrands());
                        goodsAdapter.setNewData(result.getData().getList());
                    }
                }, error -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.onError(error);
                });
    }
}
