/*
 * Shows one half-price round's goods as a vertical list inside the activity's pager, with
 * HalfFareListPresenterImpl doing the loading. newInstance stores the round bean, page index and
 * source stat path as arguments. createView reads them back and derives roundShow, statPage and
 * statKey. Loading is lazy: lazyLoad proceeds only when the fragment is both prepared and visible.
 * It fetches from scratch while the recycler has no adapter, and otherwise only reports the last
 * visible position. Pull-to-refresh and retry reload with their own codes, while a skeleton covers
 * the status view during loading.
 */
package com.dorvirix.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.model.RushBuyRoundBean;
import com.dorvirix.shoppingguide.page.mrbj.presenter.HalfFareListPresenter;
import com.dorvirix.shoppingguide.page.mrbj.presenter.HalfFareListPresenterImpl;
import com.dorvirix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dorvirix.shoppingguide.util.analytics.page.PageStatistics;
import com.dorvirix.shoppingguide.util.stat.event.track.EventStatTracker;
import com.dorvirix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * 每日半价轮次商品列表
 */
public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HalfFareListView {
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    private HalfFareListPresenter presenter;

    private SkeletonScreen skeleton;

    /**
     * A blank bean until createView replaces it with the bean from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;
    private int pageIndex;
    /**
     * roundText is roundShow as text and becomes "null" when roundShow is null. statPage is the
     * caller's path with a fixed page segment appended.
     */
    String roundText, statPage;
    private int pageCount = 0;
    /**
     * statPage with roundText appended; the presenter reads it through getStatKey.
     */
    private String statKey;
    private LinearLayoutManager layoutManager;

    /**
     * The int index is boxed to an Integer by putSerializable. getInt reads it back because the
     * Bundle holds that Integer, and getString likewise reads the serialized String.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex, String fromStat) {
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromStat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // Requires arguments from newInstance. Without them, getArguments() is null, and the next
        // line fails if the bean is missing.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        // A missing page_from_stat yields an empty path before the fixed segment is appended.
        statPage = EventStatTracker.buildPath(false, getArguments().getString("page_from_stat", ""),
                "\u6bcf\u65e5\u534a\u4ef7\u680f\u76ee\u9875");
        // For example, a round_show of "10:00" gives roundText "10:00" and statKey equal to
        // statPage with "10:00" added through buildPath.
        roundText = "" + roundShow;
        statKey = EventStatTracker.buildPath(false, statPage, roundText);
    }

    @Override
    protected void initView() {
        initRetryListener();
        recyclerGoodsList.setHasFixedSize(true);
        // Vertical and not reversed. It is kept in a field so lazyLoad can ask for the last
        // visible position.
        layoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.VERTICAL_LIST, 5));

        // isPrepared is set only after the recycler is configured, so lazyLoad never touches an
        // unconfigured list. lazyLoad is called here because the fragment may already be visible.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(HalfFareNewGoodsListFragment.this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Rebuilds the round fields the same way createView does whenever roundShow is null. If
        // the bean's round_show is itself null, this rebuild repeats on every visit.
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            statPage = EventStatTracker.buildPath(false, getArguments().getString("page_from_stat", ""),
                    "\u6bcf\u65e5\u534a\u4ef7\u680f\u76ee\u9875");
            roundText = "" + roundShow;
            statKey = EventStatTracker.buildPath(false, statPage, roundText);
        }
        try {
            EventStatTracker.trackEvent(activity.getApplicationContext(), "click", roundText, statPage, "normal", null);
        } catch (Exception e) {
            // statistics failures must not affect the page
        }
        // The page is recorded as "null" when roundShow is still null.
        PageStatistics.recordPage(activity.getApplicationContext(), "" + roundShow);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoaded) {

        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {
            // Sets the position to 1 before branching. In the else branch it is overwritten, so a
            // last visible item of 12 leaves the presenter at 12.
            presenter.updatePosition(1);
            // A missing adapter means nothing has loaded yet, so the list is initialised and
            // fetched with code 70004. The getActivity() check skips the fetch while the fragment
            // is detached.
            if (recyclerGoodsList.getAdapter() == null) {
                if (getActivity() != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing
                // is laid out, and that -1 is passed on unchanged.
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the HalfFareListView the presenter reads from.
        presenter = new HalfFareListPresenterImpl(this);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public String getStatKey() {
        return statKey;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The five floating-button getters delegate to HalfFareNewActivity's static views. They are
     * null until that activity's initView has run, and they belong to whichever instance ran it
     * last.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return HalfFareNewActivity.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return HalfFareNewActivity.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return HalfFareNewActivity.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return HalfFareNewActivity.getFloatBtnToTopLayout();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001.
        presenter.loadData(70001);
    }

    @Override
    public void showLoading(String msg) {
        // Hides any earlier skeleton and shows content before binding a new skeleton, so repeated
        // calls leave only one skeleton on screen. msg is ignored.
        hideLoading();
        // Skeleton.bind puts the skeleton layout, without shimmer, in place of loadStatusView
        // until hideLoading calls hide().
        skeleton = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_half_fare)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeleton != null) {
            skeleton.hide();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The skeleton is removed first so the error state can be seen; its retry button then
        // reloads with 70002.
        hideLoading();
        loadStatusView.showError();
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(v -> {
                // Retry reloads with code 70002.
                presenter.loadData(70002);
            });
        }
    }

}
