package com.dorvirix.shoppingguide.page.index.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.dorvirix.shoppingguide.page.index.home.adapter.HomeGoodsAdapter;
import com.dorvirix.shoppingguide.util.FloatButtonHelper;
import com.dorvirix.shoppingguide.util.jump.GoodsDetailJumper;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A page of the home: the goods of one tab, a page at a time as the list is scrolled; a row opens
 * the goods detail. It loads when it is first shown. Its scrolling drives the home's float button.
 */
public class HomeGoodsListFragment extends BaseChildFragment {

    static final int PAGE_SIZE = 6;
    private static final String TAB_ID = "tab_id";

    private RecyclerView recycler;
    private LoadStatusView loadStatusView;
    private HomeGoodsAdapter adapter;
    private int page;
    private boolean loaded;

    public static HomeGoodsListFragment newInstance(String tabId) {
        Bundle args = new Bundle();
        args.putString(TAB_ID, tabId);
        HomeGoodsListFragment fragment = new HomeGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_goods, container, false);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        recycler = rootView.findViewById(R.id.recycler);
        loadStatusView = rootView.findViewById(R.id.load_status_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        adapter = new HomeGoodsAdapter();
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                FloatButtonHelper.switchFloatButton(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        IndexHomeNewFragment.getLinearFloatBtnNum(), IndexHomeNewFragment.getLinearFloatBtnToTop());
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                FloatButtonHelper.updateFloatButton(layoutManager.findLastVisibleItemPosition(), "0", adapter.getData().size(),
                        IndexHomeNewFragment.getRelativeFloatBtn(), IndexHomeNewFragment.getFloatBtnNumCurrent(),
                        IndexHomeNewFragment.getFloatBtnNumTotal(), IndexHomeNewFragment.getLinearFloatBtnToTop(), rv);
            }
        });
        adapter.setOnLoadMoreListener(() -> load(page + 1), recycler);
        adapter.setOnItemClickListener((a, v, position) -> openDetail(adapter.getItem(position)));
        loadStatusView.setRetryClickListener(v -> load(1));
        isPrepared = true;
        loaded = false;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && userVisible && !loaded) {
            loaded = true;
            load(1);
        }
    }

    /**
     * A push to the home's first page: its list from the top again.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (isPrepared) {
            recycler.scrollToPosition(0);
            load(1);
        }
    }

    private void load(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("tab_id", getArguments().getString(TAB_ID));
        params.put("page", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        ApiHelper.INSTANCE.getHomeGoods(ParamsUtil.buildParams(params, getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() != ApiCode.SUCCESS || result.getData() == null) {
                        showFailed(pageNo);
                        return;
                    }
                    List<SearchResultGoodsBean> goods = result.getData();
                    page = pageNo;
                    if (pageNo == 1) {
                        adapter.setNewData(goods);
                        if (goods.isEmpty()) {
                            loadStatusView.showEmpty();
                        } else {
                            loadStatusView.showContent();
                        }
                    } else {
                        adapter.addData(goods);
                    }
                    if (goods.size() < PAGE_SIZE) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }, error -> showFailed(pageNo));
    }

    private void showFailed(int pageNo) {
        if (pageNo == 1) {
            loadStatusView.showError();
        } else {
            adapter.loadMoreFail();
        }
    }

    private void openDetail(SearchResultGoodsBean goods) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        bean.setPrice(HomeGoodsAdapter.amount(goods.getPrice()));
        bean.setCoupon_value(HomeGoodsAdapter.amount(goods.getCoupon_value()));
        bean.setSell_num(String.valueOf(goods.getSell_num()));
        bean.setOrigin(goods.getOrigin());
        GoodsDetailJumper.open(getActivity(), bean);
    }
}
