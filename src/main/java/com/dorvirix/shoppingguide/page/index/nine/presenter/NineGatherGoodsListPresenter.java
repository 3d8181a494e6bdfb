/*
 * Shows one tag's goods in a paged list and opens a goods detail when a row is tapped. init must
 * run first: it reads the tag, builds the adapter and hooks load-more and scrolling. After that
 * loadData asks for page 1, and the load-more listener asks for the page after the last one that
 * loaded. Every request ends in onPage or onFailed. page and loaded are shared between them: page
 * says which page to ask for next, and loaded, compared with the server's total, says when the
 * list is done. Scrolling feeds the float button with the last visible position and the loaded
 * count.
 */
package com.dorvirix.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.index.nine.NineGatherGoodsListView;
import com.dorvirix.shoppingguide.util.FloatButtonHelper;
import com.dorvirix.shoppingguide.util.jump.GoodsDetailJumper;
import com.dorvirix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of one tag (extra "intent_tag"), a page at a time: the next page loads when the list's
 * end shows, until all the tag's goods are there. A row opens the goods detail. The float button
 * shows the position while the list scrolls and back-to-top when it rests.
 */
public class NineGatherGoodsListPresenter implements INineGatherGoodsListPresenter {

    /**
     * Shared by the row prices and the detail bean: at most two decimals, trailing zeros dropped,
     * so 9.90 gives "9.9", 10.00 gives "10" and 3.456 gives "3.46".
     */
    private static final DecimalFormat NUMBER = new DecimalFormat("0.##");

    private final NineGatherGoodsListView view;
    private BaseQuickAdapter<SearchResultGoodsBean, BaseViewHolder> adapter;
    /**
     * Read from the page intent in init; every request sends it.
     */
    private String tag;
    /**
     * The last page that loaded successfully. A failed page does not change it, so the next
     * load-more asks for the same page again.
     */
    private int page;
    /**
     * The number of goods now in the list; it is reset on page 1 and compared with the server's
     * total to stop load-more.
     */
    private int loaded;

    public NineGatherGoodsListPresenter(NineGatherGoodsListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getHostActivity();
        // Must come before any request, because request puts this value into the params.
        tag = view.getPageIntent().getStringExtra("intent_tag");
        RecyclerView recycler = view.getGoodsRecycler();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(activity, SpaceItemDecoration.VERTICAL_LIST, 5));
        adapter = new BaseQuickAdapter<SearchResultGoodsBean, BaseViewHolder>(R.layout.item_nine_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, SearchResultGoodsBean item) {
                ImageLoader.getInstance(mContext).load(item.getImage(), (SuperDraweeView) helper.getView(R.id.img_nine_goods));
                helper.setText(R.id.tv_nine_goods_title, item.getTitle());
                helper.setText(R.id.tv_nine_goods_price, "¥" + NUMBER.format(item.getPrice()));
                helper.setText(R.id.tv_nine_goods_coupon, "券 " + NUMBER.format(item.getCoupon_value()) + "元");
                // The coupon line is hidden when its value is zero or less, even though its text
                // is still set.
                helper.setVisible(R.id.tv_nine_goods_coupon, item.getCoupon_value() > 0);
                helper.setText(R.id.tv_nine_goods_sales, "已售 " + item.getSell_num());
            }
        };
        TextView empty = new TextView(activity);
        empty.setText(R.string.load_status_empty);
        empty.setGravity(Gravity.CENTER);
        // The adapter shows this text view when its data list is empty.
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> openGoods(adapter.getItem(position)));
        // Asks for the page after the last successful one, so after page 2 has loaded it asks for
        // page 3.
        adapter.setOnLoadMoreListener(() -> request(page + 1), recycler);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the idle state passes 1; dragging and settling both pass 0.
                FloatButtonHelper.switchFloatButton(newState == RecyclerView.SCROLL_STATE_IDLE ? 1 : 0,
                        view.getFloatBtnNum(), view.getFloatBtnToTop());
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Gives the last visible row and the loaded count, so the float button can relate
                // the position to the goods loaded so far.
                FloatButtonHelper.updateFloatButton(layoutManager.findLastVisibleItemPosition(), "0", loaded,
                        view.getFloatBtn(), view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTop(), rv);
            }
        });
    }

    @Override
    public void loadData(int code) {
        // Only the first-load code shows the loading view; pull to refresh, or any other code,
        // goes straight to page 1.
        if (code == 70002) {
            view.showLoading("");
        }
        request(1);
    }

    private void request(int wanted) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "nine.goods");
        params.put("tag", tag);
        params.put("page", wanted + "");
        // Added to the view's disposable container, so the view can dispose it together with its
        // other requests.
        view.getDisposable().add(ApiHelper.INSTANCE.getNineGoods(ParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPage(wanted, result), error -> onFailed(wanted, error, true)));
    }

    private void onPage(int wanted, BaseResult<SearchResultData> result) {
        if (result.getStatus() != ApiCode.SUCCESS) {
            // A failed status goes through the same path as an error, marked as not a network
            // error, so page 1 shows the message and later pages show load-more failure.
            onFailed(wanted, new Exception(result.getMsg()), false);
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.hideLoading();
        List<SearchResultGoodsBean> list = result.getData().getList();
        // page advances only here, after a successful response.
        page = wanted;
        if (wanted == 1) {
            // Page 1 starts the count over, so a refresh cannot add to the previous total.
            loaded = 0;
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        loaded += list.size();
        // Example: with a total of 45 and 20 goods per page, loaded goes 20, 40, 45; the third
        // page ends load-more, the first two only complete it.
        if (loaded >= result.getData().getTotalNum()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void onFailed(int wanted, Throwable error, boolean network) {
        // The refreshing state is cleared here as well, so a failed pull to refresh does not leave
        // the spinner running.
        view.getSwipeToLoadLayout().setRefreshing(false);
        // A failure on a later page leaves the shown goods in place and marks load-more as failed;
        // only page 1 failures reach the page-level error views.
        if (wanted > 1) {
            adapter.loadMoreFail();
        } else if (network) {
            view.onNetError();
        } else {
            view.onError(error);
        }
    }

    private void openGoods(SearchResultGoodsBean goods) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        bean.setPrice(NUMBER.format(goods.getPrice()));
        // Price and coupon are passed as the same formatted strings the rows show, and the sales
        // count as its plain number text.
        bean.setCoupon_value(NUMBER.format(goods.getCoupon_value()));
        bean.setSell_num(goods.getSell_num() + "");
        bean.setOrigin(goods.getOrigin());
        GoodsDetailJumper.open(view.getHostActivity(), bean);
    }
}
