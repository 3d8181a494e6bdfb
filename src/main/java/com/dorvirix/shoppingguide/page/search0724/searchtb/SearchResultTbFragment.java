/*
 * Shows one search-result tab: a RecyclerView of goods filled by SearchResultPresenter, with an
 * optional rank card inflated above it. initView wires the order/coupon bar and the adapter
 * callbacks, registers with EventBus, resets state on the first run, marks the fragment prepared
 * and calls lazyLoad, which searches only once the tab is both prepared and visible. The presenter
 * answers through the SearchResultView callbacks, which fill the adapter and set its numeric load
 * status; the scroll listener reads that status to decide when to call loadMore. searchParams,
 * sortType, resultType and totalNum are shared by the bar listeners, the search requests and the
 * parent fragment's floating bars, and EventBus events switch the layout, reset the data or mark
 * this tab visible.
 */
package com.dorvirix.shoppingguide.page.search0724.searchtb;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.ConfigManager;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvirix.shoppingguide.page.search0724.SearchActivity;
import com.dorvirix.shoppingguide.page.search0724.SearchResultFragment;
import com.dorvirix.shoppingguide.page.search0724.adapter.SearchCardSubRecAdapter;
import com.dorvirix.shoppingguide.page.search0724.adapter.SearchResultListAdapterTb;
import com.dorvirix.shoppingguide.page.search0724.bean.SearchResultListItem;
import com.dorvirix.shoppingguide.page.search0724.contract.SearchResultContract;
import com.dorvirix.shoppingguide.page.search0724.presenter.SearchResultPresenter;
import com.dorvirix.shoppingguide.page.search0724.util.SearchFilterParams;
import com.dorvirix.shoppingguide.page.search0724.util.SearchListSpaceItemDecoration;
import com.dorvirix.shoppingguide.page.search0724.util.SearchOrderFilterBarView;
import com.dorvirix.shoppingguide.util.display.RecyclerScrollHelper;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.jump.GoodsDetailJumper;
import com.dorvirix.shoppingguide.util.jump.SearchRankJumper;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dorvirix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dorvirix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dorvirix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.SearchResultBrandBean;
import com.dtk.lib_base.entity.SearchResultCardBean;
import com.dtk.lib_base.entity.SearchResultFatherVisibleChangePoster;
import com.dtk.lib_base.entity.SearchResultFgVisibleChangePoster;
import com.dtk.lib_base.entity.SearchResultGoodsBean;
import com.dtk.lib_base.entity.SearchResultLayoutChangePoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果列表商品淘宝集合 Fragment
 */
public class SearchResultTbFragment extends BaseMvpLazyFragment implements SearchResultContract.SearchResultView {
    /**
     * Container for the rank card; addCardView inflates the card into it and removeCardView
     * detaches it.
     */
    @Bind(R.id.frame_add_view1)
    FrameLayout frame_add_view1;
    /**
     * 显示正常的整个加载控件的 LoadStatusView
     */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * Its order and coupon listeners, set in initView, change sortType and searchParams and then
     * search again.
     */
    @Bind(R.id.search_order_by)
    SearchOrderFilterBarView orderByFilterView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Lives inside swipeToLoadLayout, whose pull-to-refresh is turned off, so new pages come only
     * from the scroll listener.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerViewResult;

    /**
     * The card currently inflated into frame_add_view1, or null before any card is added;
     * removeCardView detaches it but keeps the reference.
     */
    private View cardView;
    /**
     * Set by showLoading and hidden by hideLoading before each new skeleton is shown.
     */
    private SkeletonScreen skeletonScreen;
    /**
     * Built in setupRecyclerView; its load status decides whether reaching the end of the list
     * requests another page.
     */
    private SearchResultListAdapterTb adapter;
    /**
     * Replaced by resetLayoutManager; the scroll listener reads this field, so it always uses the
     * current manager.
     */
    private GridLayoutManager layoutManager;
    /**
     * Kept so the next resetLayoutManager can remove the old decoration before adding a new one.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private SearchResultFragment parentFragment;
    /**
     * Updated on every scroll and at idle; onVisible passes it back to setFloatBtnVisible to
     * restore the position bar.
     */
    private int lastVisiblePosition;//最后一个可见的
    /**
     * The last non-null card bean from a good first page; addCardView and bindCardView read it.
     */
    private SearchResultCardBean rankCard;
    private String eventRoute;
    /**
     * Passed to every search and filter refresh; resetData restores this default.
     */
    private String sortType = "average";
    /**
     * Grid or list mode; resetLayoutManager may overwrite it from the parent's layout switch, and
     * showLoading uses it to choose the skeleton layout.
     */
    private boolean isGrid = false;
    /**
     * Set from onSearchResult. With value 1, order and coupon changes run a full search; with any
     * other value they call refreshWithFilter instead.
     */
    private int resultType;//列表类型
    /**
     * Set from onSearchResult; above 10, scrolling shows the back-to-top bar, and it caps the
     * current number shown there.
     */
    private int totalNum;//总条数
    /**
     * Holds filter keys such as "filter_coupon" and "filter_activity" with "1" or "0"; resetData
     * replaces it with a new empty map.
     */
    private Map<String, String> searchParams = new HashMap<>();
    /**
     * resetData runs only on the first initView, so a view recreated later keeps its filters and
     * sort.
     */
    private boolean firstLoad = true;
    /**
     * Makes the next lazyLoad search even when the adapter already has results; cleared by
     * lazyLoad and onSearchResult.
     */
    private boolean needSearch = true;//每次进来是否需要重新请求搜索

    /**
     * 默认实例化invoked
     */
    public static SearchResultTbFragment newInstance() {
        // The fragment gets an empty Bundle, so it takes no arguments; all inputs come from the
        // parent fragment.
        Bundle args = new Bundle();
        SearchResultTbFragment fragment = new SearchResultTbFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_result_tb;
    }
    /**
     * 初始化控件 操作控件 设置控件
     */
    @Override
    protected void initView(View view) {
        // Can be null when the fragment is not hosted in a SearchResultFragment; every later use
        // checks for that.
        parentFragment = (SearchResultFragment) getParentFragment();
        if (parentFragment != null) {
            eventRoute = parentFragment.getEventRoute();
        }
        // The check keeps a second initView from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        swipeToLoadLayout.setRefreshEnabled(false);
        loadStatusView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the full search with the current search bean, filters and sort.
                requestSearch();
            }
        });
        //设置列表参数
        setupRecyclerView();
        //排序和筛选监听
        orderByFilterView.setOnOrderChangeListener(new SearchOrderFilterBarView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String orderType) {
                // The sort is stored before either branch, so both the new search and the filter
                // refresh use the chosen order.
                sortType = orderType;
                if (resultType == 1) {
                    requestSearch();
                } else {
                    if (adapter != null) {
                        ((SearchResultPresenter) getPresenter()).refreshWithFilter(getActivity().getApplicationContext(), searchParams, sortType);
                    }
                }
            }
        });
        orderByFilterView.setOnCouponFilterListener(new SearchOrderFilterBarView.OnCouponFilterListener() {
            @Override
            public void onCouponFilter(boolean isSelect) {
                // The coupon flag is written into searchParams first, so the request below
                // includes it.
                SearchFilterParams.put(searchParams, "filter_coupon", isSelect ? "1" : "0");
                if (resultType == 1) {
                    requestSearch();
                } else {
                    ((SearchResultPresenter) getPresenter()).refreshWithFilter(getActivity().getApplicationContext(), searchParams, sortType);
                }
            }
        });
        // Resetting only on the first run clears the list, card, sort and filters once, and keeps
        // them when the view is built again.
        if (firstLoad) {
            resetData();
            firstLoad = false;
        }
        // isPrepared must be true before lazyLoad; otherwise lazyLoad does nothing even if the tab
        // is already visible.
        isPrepared = true;
        lazyLoad();
    }
    /**
     * 设置列表参数
     */
    private void setupRecyclerView() {
        // This first manager gives resetLayoutManager a GridLayoutManager to read a scroll
        // position from; resetLayoutManager then replaces it and sets the spans and decoration for
        // the current mode.
        recyclerViewResult.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        recyclerViewResult.setLayoutManager(layoutManager);
        layoutManager.setItemPrefetchEnabled(true);
        adapter = new SearchResultListAdapterTb(getActivity(), new ArrayList<>(), isGrid);
        resetLayoutManager();
        adapter.setOnItemClickListener(new SearchResultListAdapterTb.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                SearchResultGoodsBean beanGoods = adapter.getItem(position).getGoodsBean();
                if (beanGoods != null) {
                    // The goods bean is given searchType 1 when the parent's description is longer
                    // than 12 characters and the tapped position is 0 to 12. For a 13-character
                    // description, a tap at position 5 sets the flag and a tap at position 13 does
                    // not.
                    if (parentFragment != null && parentFragment.getSearchBean() != null && !TextUtils.isEmpty(parentFragment.getSearchBean().getDesc()) &&
                            parentFragment.getSearchBean().getDesc().length() > 12 && position >= 0 && position <= 12) {
                        beanGoods.setSearchType(1);
                    }
                    jumpToGoodsDetail(beanGoods);
                }
            }
        });
        adapter.setOnActivityFilterListener(new SearchResultListAdapterTb.OnActivityFilterListener() {
            @Override
            public void onActivityFilter(boolean isSelected) {
                // The activity filter always runs a full search, whatever resultType is.
                SearchFilterParams.put(searchParams, "filter_activity", isSelected ? "1" : "0");
                requestSearch();
            }
        });
        adapter.setOnBrandClickListener(new SearchResultListAdapterTb.OnBrandClickListener() {
            @Override
            public void onBrandClick(SearchResultBrandBean bean) {
                if (bean != null) {
                    jumpToBrand(bean);
                }
            }
        });
        adapter.setOnSearchWordClickListener(new SearchResultListAdapterTb.OnSearchWordClickListener() {
            @Override
            public void onSearchWordClick(String word) {
                if (parentFragment != null && parentFragment.getSearchBean() != null) {
                    // setSearchWord reads the description before setDesc changes it, so both
                    // fields get the same text; for example desc "shoes" with word " red" gives
                    // "shoes red" in both.
                    parentFragment.getSearchBean().setSearchWord(parentFragment.getSearchBean().getDesc() + word);
                    parentFragment.getSearchBean().setDesc(parentFragment.getSearchBean().getDesc() + word);
                    parentFragment.updateSearchBean(parentFragment.getSearchBean());
                    // Posting visible=false with the host's own eventId reaches this fragment's
                    // handler, which calls resetData. A MAIN subscriber called from the main
                    // thread runs at once, so the sort and filters are cleared before the search
                    // below.
                    SearchActivity hostActivity = (SearchActivity) getActivity();
                    //发eventbus
                    EventBus.getDefault().post(new SearchResultFatherVisibleChangePoster(false, hostActivity.eventId));
                    //重新搜索
                    requestSearch();
                }
            }
        });
        recyclerViewResult.setAdapter(adapter);
        //滑动监听器
        recyclerViewResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //定位Bar可见性
                updateFloatBtns(newState);
                // Only an idle list can decide about loading more. A single item gets status 17.
                // Otherwise, when the last visible position is the final item (21 items, last
                // visible 20, since 21 == 20 + 1), loadMore runs unless the status is already 0 or
                // 17.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (layoutManager.getItemCount() == 1) {
                        adapter.setLoadStatus(17);
                    } else if (layoutManager.getItemCount() == lastVisiblePosition + 1) {
                        if (adapter.getLoadStatus() != 0 && adapter.getLoadStatus() != 17) {
                            // Status 0 is set before loadMore, so more idle events cannot send a
                            // second request while this one is pending.
                            adapter.setLoadStatus(0);
                            ((SearchResultPresenter) getPresenter()).loadMore(getActivity().getApplicationContext());
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position is updated on every scroll step, so the counter in the
                // position bar follows the scroll.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                //定位Bar可见性
                setFloatBtnVisible(lastVisiblePosition);
            }
        });
    }
    /**
     * 根据滚动状态修改定位Bar可见性
     */
    public void updateFloatBtns(int newState) {
        // Does nothing without a parent fragment, because the bars belong to the parent.
        if (parentFragment != null) {
            setFloatVisibility(
                    newState,
                    totalNum,
                    parentFragment.getBackToTopBar(),
                    parentFragment.getModuleBar()
            );
        }
    }
    /**
     * 设置moduleBar和返回顶部Bar的可见性
     */
    private void setFloatVisibility(int newState, int totalNum, LinearLayout backToTopBar, LinearLayout moduleBar) {
        // Idle always shows moduleBar and hides backToTopBar. While scrolling, backToTopBar
        // replaces moduleBar only when totalNum is above 10, so with 8 results moduleBar stays
        // visible.
        if (backToTopBar != null && moduleBar != null) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                moduleBar.setVisibility(View.VISIBLE);
                backToTopBar.setVisibility(View.GONE);
            } else {
                if (totalNum > 10) {
                    backToTopBar.setVisibility(View.VISIBLE);
                    moduleBar.setVisibility(View.GONE);
                } else {
                    moduleBar.setVisibility(View.VISIBLE);
                    backToTopBar.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * 设置定位展示Bar显示隐藏
     */
    public void setFloatBtnVisible(int lastItem) {
        // adapter.getGoodsCount turns the last visible adapter position into a count of goods; the
        // total is passed as a string, with 10 as the minimum count for showing the bar.
        LogUtil.debug("setFloatBtnVisible--lastItem--totalNum-tb->" + lastItem + "&&" + totalNum);
        if (parentFragment != null) {
            setBackToTopBar(
                    adapter.getGoodsCount(lastItem),
                    totalNum + "",
                    10,
                    parentFragment.getBackToTopLayout(),
                    parentFragment.getCurrentNumText(),
                    parentFragment.getTotalNumText(),
                    parentFragment.getModuleBar(),
                    recyclerViewResult
            );
        }
    }
    private void setBackToTopBar(int detectPosition, String totalNum, int minNum, RelativeLayout backToTopLayout, TextView currentText, TextView totalText, LinearLayout backToTopBtn,
                                 RecyclerView recyclerView) {
        if (backToTopLayout != null && currentText != null && totalText != null && backToTopBtn != null && recyclerView != null) {
            // The current count is capped at the total. For example, detectPosition 25 with
            // totalNum "20" shows 20. totalNum comes from an int, so parseInt gets a number.
            int current = detectPosition;
            if (totalNum != null) {
                current = Math.min(detectPosition, Integer.parseInt(totalNum));
            }
            // The bar appears only when more than minNum goods have been passed: 11 shows it with
            // minNum 10, and 10 hides it.
            if (detectPosition > minNum) {
                backToTopLayout.setVisibility(View.VISIBLE);
                totalText.setText(totalNum);
                currentText.setText(current + "");
                // The listener is set again on every call; stopScroll comes first, so a running
                // fling cannot carry the list past position 0.
                backToTopBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.stopScroll();
                        recyclerView.scrollToPosition(0);
                    }
                });
            } else {
                backToTopLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 商品详情跳转
     */
    private void jumpToGoodsDetail(SearchResultGoodsBean bean) {
        // Numeric fields are turned into strings by concatenation; eventRoute comes from the
        // parent, set in initView, and searchType may be 1 from the item-click rule.
        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
        intentGoodsDetailBean.setId(bean.getId() + "");
        intentGoodsDetailBean.setImage(bean.getImage());
        intentGoodsDetailBean.setFromType(20011);
        intentGoodsDetailBean.setGoodsName(bean.getTitle());
        intentGoodsDetailBean.setPrice(bean.getPrice() + "");
        intentGoodsDetailBean.setCoupon_value(bean.getCoupon_value() + "");
        intentGoodsDetailBean.setSell_num(bean.getSell_num() + "");
        intentGoodsDetailBean.setOrigin(bean.getOrigin());
        intentGoodsDetailBean.setSearchType(bean.getSearchType());
        intentGoodsDetailBean.setEventRoute(eventRoute);
        GoodsDetailJumper.open(getActivity(), intentGoodsDetailBean);
    }
    /**
     * 品牌跳转
     */
    private void jumpToBrand(SearchResultBrandBean bean) {
        JumpBean jumpBean = new JumpBean();
        // Only the brand id is passed as the jump value, together with the brand jump type and
        // this fragment's eventRoute.
        jumpBean.setJump_type(BrandJumpHelper.TYPE_BRAND);
        jumpBean.setJump_value(bean.getBrand_id());
        BrandJumpHelper.jump(getActivity(), jumpBean, eventRoute);
    }
    /***
     * 重新设置布局manager。切换布局参数的时候调用
     */
    private void resetLayoutManager() {
        // Without an adapter there is nothing to lay out, so the call is skipped. Otherwise the
        // first fully visible position is read from the old manager before the swap, so the list
        // can scroll back to it.
        if (adapter != null) {
            int lastPosition = 0;
            //获取scroll位置
            if (recyclerViewResult.getLayoutManager() != null) {
                lastPosition = ((GridLayoutManager) recyclerViewResult.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            // When the parent has a layout switch, its checked state wins over isGrid, including a
            // value just set by the layout-change event.
            if (parentFragment != null && parentFragment.getLayoutSwitch() != null) {
                isGrid = parentFragment.getLayoutSwitch().isChecked();
            }
            recyclerViewResult.setHasFixedSize(true);
            layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
            layoutManager.setItemPrefetchEnabled(true);
            // The old decoration is removed first; otherwise each mode switch would add more
            // spacing on top of the last.
            if (itemDecoration != null) {
                recyclerViewResult.removeItemDecoration(itemDecoration);
            }
            if (isGrid) {
                // In grid mode, items of type TYPE_GOODS_GRID take one of the two spans, so two
                // fit in a row; every other view type takes the full width.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (adapter.getItemViewType(position)) {
                            case SearchResultListAdapterTb.TYPE_GOODS_GRID:
                                return 1;
                            default:
                                return 2;
                        }
                    }
                });
                itemDecoration = new SearchListSpaceItemDecoration(getActivity().getApplicationContext(), 2, 7);
            } else {
                // In list mode every item spans both columns, so the two-column grid shows as a
                // single list.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (adapter.getItemViewType(position)) {
                            default:
                                return 2;
                        }
                    }
                });
                itemDecoration = new SearchListSpaceItemDecoration(getActivity().getApplicationContext(), 1, 0);
            }
            //重新设置setLayout
            recyclerViewResult.removeItemDecoration(itemDecoration);
            recyclerViewResult.addItemDecoration(itemDecoration);
            // The new manager is set and the adapter set again so rows are laid out again with the
            // new spans; setGridMode tells the adapter which view types to produce, and the span
            // lookup above reads those types.
            recyclerViewResult.setLayoutManager(layoutManager);
            recyclerViewResult.setAdapter(adapter);
            adapter.setGridMode(isGrid);
            recyclerViewResult.scrollToPosition(lastPosition);//重设定位到之前的位置
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The parent's config entry is shown only when ConfigManager holds a config and is hidden
        // when it does not.
        if (ConfigManager.getInstance().getConfig() != null) {
            if (parentFragment != null) {
                parentFragment.getConfigEntryView().setVisibility(View.VISIBLE);
            }
        } else {
            if (parentFragment != null) {
                parentFragment.getConfigEntryView().setVisibility(View.GONE);
            }
        }
        // The position bar is restored from the last known scroll position whenever the tab
        // becomes visible.
        setFloatBtnVisible(lastVisiblePosition);
    }
    /**
     * 数据加载
     */
    @Override
    protected void lazyLoad() {
        LogUtil.debug("searchResultGoodsListAdapter--lazyLoad--isVisible--tb->" + isUserVisible);
        LogUtil.debug("searchResultGoodsListAdapter--lazyLoad---isPrepared--tb->" + isPrepared);
        // This needs both isUserVisible and isPrepared. It searches when the adapter has 2 or fewer
        // items or needSearch is set. needSearch is cleared even when no search runs.
        if (isUserVisible && isPrepared) {
            LogUtil.debug("searchResultGoodsListAdapter--lazyLoad--getItemCount--tb->" + adapter.getItemCount());
            LogUtil.debug("searchResultGoodsListAdapter--lazyLoad---isDoSearch--tb->" + needSearch);
            // So a later return to this tab keeps its results, unless the adapter has two or fewer
            // items.
            if (adapter.getItemCount() <= 2 || needSearch) {
                requestSearch();
            }
            needSearch = false;
        }
    }
    /**
     * 打开页面重新搜索
     */
    @Deprecated
    private void requestSearch() {
        // Always asks for page 0 with the parent's search bean and the current filters and sort;
        // without a parent no request is made.
        if (parentFragment != null) {
            //重新请求
            ((SearchResultPresenter) getPresenter()).search(getActivity().getApplicationContext(), 0,
                    parentFragment.getSearchBean(), searchParams, sortType);
        }
    }
    /**
     * 重置数据和样式
     */
    private boolean resetData() {
        try {
            // Any exception during the reset is logged and not thrown, so the caller always gets
            // true even if only part of the state was cleared.
            totalNum = 0;
            lastVisiblePosition = 0;
            adapter.setData(new ArrayList<>());
            removeCardView();
            sortType = "average";
            //重置筛选条件
            searchParams = new HashMap<>();
            orderByFilterView.reset();
        } catch (Exception e) {
            LogUtil.error("setDefaultData-tb->" + Log.getStackTraceString(e));
        }
        return true;
    }
    /**
     * 切换布局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchResultLayoutChangePoster layoutChangePoster) {
        // The posted flag is stored, and then resetLayoutManager rebuilds the manager, decoration
        // and adapter mode around it.
        isGrid = layoutChangePoster.isGrid();
        resetLayoutManager();
    }
    /**
     * 父类是否展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchResultFatherVisibleChangePoster searchResultFatherVisibleChangePoster) {
        //当前fragment是否支持隐藏
        if (!searchResultFatherVisibleChangePoster.isVisible()) {
            // The eventId must match the host activity's own, so events from another
            // SearchActivity instance do not clear this list; events with visible=true are
            // ignored.
            SearchActivity hostActivity = (SearchActivity) getActivity();
            if (searchResultFatherVisibleChangePoster.getEventId() == hostActivity.eventId) {
                //重置数据
                resetData();
            }
        }
    }
    /**
     * 显示列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchResultFgVisibleChangePoster change) {
        // Only the event whose tag matches this tab marks it visible and loads. Events for other
        // tabs leave isUserVisible unchanged.
        if ("\u6dd8\u5b9d".equals(change.getCurrentFgTag())) {
            //显示时进行重新搜索
            isUserVisible = true;
            // lazyLoad still requires isPrepared, so an event that comes before initView finishes
            // only marks the tab visible.
            lazyLoad();
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVis) {
        super.setUserVisibleHint(isVis);
        // Only a true hint calls onFragmentVisible; a false hint just reaches the superclass.
        if (isVis) {
            onFragmentVisible();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means the EventBus handlers above are not called
        // after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    /**
     * 设置结果列表数据
     */
    @Override
    public void onSearchResult(final List<SearchResultListItem> items, SearchResultCardBean searchResultNewCardBean, boolean isFirstPage, boolean isDataOk, int totalNum,
                  int searchResultType) {
        // Each result scrolls back to the top, hides the skeleton and removes the old card first,
        // so a new search never shows the previous card or scroll position.
        RecyclerScrollHelper.scrollToPosition(recyclerViewResult, 0);
        hideLoading();
        recyclerViewResult.scrollTo(0, 0);
        removeCardView();
        needSearch = false;
        this.resultType = searchResultType;
        this.totalNum = totalNum;
        // A good first page adds the card if one came and sets status 17 when resultType is 0, or
        // 3 otherwise. Any other case still sets the items but uses status 16; for example, a
        // failed first page gives status 16.
        if (isFirstPage && isDataOk) {
            if (null != searchResultNewCardBean) {
                rankCard = searchResultNewCardBean;
                addCardView();
            }
            adapter.setData(items);
            if (this.resultType == 0) {
                adapter.setLoadStatus(17);
            } else {
                adapter.setLoadStatus(3);
            }
        } else {
            adapter.setData(items);
            adapter.setLoadStatus(16);
        }
    }
    /**
     * 移除卡片
     */
    private void removeCardView() {
        if (cardView != null) {
            // A card that is already detached has no parent; the error from removeView is caught
            // and ignored.
            ViewGroup group = (ViewGroup) cardView.getParent();
            try {
                group.removeView(cardView);
            } catch (Throwable ignored) {
            }
        }
    }
    /**
     * 卡片数据加载
     */
    private void addCardView() {
        if (rankCard != null) {
            // A new card view is inflated each time, and cardView now points to it, so the next
            // removeCardView removes this copy.
            cardView = View.inflate(frame_add_view1.getContext(), R.layout.search_layout_modules_result_card, null);
            frame_add_view1.addView(cardView);
            cardView.setAlpha(1f);
            bindCardView();
        }
    }
    /**
     * 卡片数据绑定设置
     */
    private void bindCardView() {
        //基本布局
        LinearLayout linear_search_new_card_base = cardView.findViewById(R.id.linear_search_new_card_base);
        //卡片宽度
        int widthNum = ScreenUtil.getBaseWidth() + ScreenUtil.dp2px(45d);//卡片左右距离边框的距离
        // Top and bottom padding of 15dp and 12dp are set on the card's base layout.
        linear_search_new_card_base.setPadding(0, ScreenUtil.dp2px(15d), 0, ScreenUtil.dp2px(12d));
        if (rankCard != null) {
            //排名部分
            RelativeLayout relativeLayoutRankBase = cardView.findViewById(R.id.relative_search_card_rank_base);
            relativeLayoutRankBase.setVisibility(View.GONE);
            int rankMaxWidth = 0;
            int rank = rankCard.getSortNum();
            // A rank badge appears only for sortNum 1 to 10. It is shown with two digits (3
            // becomes "03"), and 41dp is reserved for it in the width below.
            if (rank > 0 && rank <= 10) {
                relativeLayoutRankBase.setVisibility(View.VISIBLE);
                //排名
                TextView tvRankTag = cardView.findViewById(R.id.tv_search_card_rank_num);
                tvRankTag.setText(String.format("%02d", rank));
                //容器留出排名位置宽度   17+8+8+8
                rankMaxWidth = ScreenUtil.dp2px(41d);
            }
            //卡片词
            TextView tvSearchCardWord = cardView.findViewById(R.id.tv_search_card_word);
            final String desc = rankCard.getTheme();
            //最大宽度适配
            tvSearchCardWord.setMaxWidth(ScreenUtil.getScreenWidth() -
                    rankMaxWidth -
                    //卡片左右padding
                    ScreenUtil.dp2px(24d) -
                    //容器左右外边距
                    ScreenUtil.dp2px(40d));

            // A null theme shows no text.
            tvSearchCardWord.setText(desc == null ? "" : desc);

            //热度统计出现
            LinearLayout linear_search_card_hot_count_base = cardView.findViewById(R.id.linear_search_card_hot_count_base);
            linear_search_card_hot_count_base.setVisibility(View.GONE);
            String countText = rankCard.getCount();
            // The hot-count row appears only for a non-empty count, and its trend icon only when
            // hotType is 1.
            if (!TextUtils.isEmpty(countText)) {
                linear_search_card_hot_count_base.setVisibility(View.VISIBLE);
                ImageView img_search_card_hot_trend = cardView.findViewById(R.id.img_search_card_hot_trend);
                img_search_card_hot_trend.setVisibility(View.GONE);
                if (rankCard.getHotType() == 1) {
                    //热度上升
                    img_search_card_hot_trend.setVisibility(View.VISIBLE);
                }
                //热度统计展示
                TextView tv_search_card_hot_count = cardView.findViewById(R.id.tv_search_card_hot_count);
                tv_search_card_hot_count.setText(countText + "");
            }
            //描述部分
            RelativeLayout relativeLayoutDescBase = cardView.findViewById(R.id.relative_search_card_desc_base);
            relativeLayoutDescBase.setVisibility(View.GONE);
            String sDesc = rankCard.getDescWord();
            // A non-empty description is put into both the plain text view and the expandable one;
            // with no description the whole block stays hidden.
            if (!TextUtils.isEmpty(sDesc)) {
                relativeLayoutDescBase.setVisibility(View.VISIBLE);
                //描述
                TextView tv_search_card_desc = cardView.findViewById(R.id.tv_search_card_desc);
                tv_search_card_desc.setText(sDesc + "");
                //可展开描述
                ExpandableTextView ex_tv_search_card_desc = cardView.findViewById(R.id.ex_tv_search_card_desc);
                ex_tv_search_card_desc.setContent(sDesc);
            }
            //子列表
            List<SearchResultCardBean.RankSearchWordSubCardBean> listSub = rankCard.getRankSearchWordSubRespVOS();
            final BetterRecyclerView rec_search_card_sublist = cardView.findViewById(R.id.rec_search_card_sublist);
            rec_search_card_sublist.setVisibility(View.GONE);
            // The horizontal sub-list is shown only when the card has at least one sub item.
            if (listSub != null && listSub.size() > 0) {
                rec_search_card_sublist.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rec_search_card_sublist.setLayoutManager(linearLayoutManager);
                SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.HORIZONTAL_LIST, 9);
                rec_search_card_sublist.removeItemDecoration(itemDecoration);
                // A decoration is added only when the list has none, so spacing is never added
                // twice.
                if (rec_search_card_sublist.getItemDecorationCount() == 0) {
                    rec_search_card_sublist.addItemDecoration(itemDecoration);
                }
                final SearchCardSubRecAdapter subRecAdapter = new SearchCardSubRecAdapter(getActivity().getApplicationContext(), listSub);
                subRecAdapter.setOnSubItemClickListener(new SearchCardSubRecAdapter.OnSubItemClickListener() {
                    @Override
                    public void onSubItemClick(View itemView, int position) {
                        // The tapped sub item is read from the adapter by its position and passed
                        // on to jumpToRankWord.
                        jumpToRankWord(subRecAdapter.getItem(position));
                    }
                });
                rec_search_card_sublist.setAdapter(subRecAdapter);
            }
        }
    }
    /**
     * 跳转到对应热词榜单列表页
     */
    private void jumpToRankWord(SearchResultCardBean.RankSearchWordSubCardBean rankSearchWordSubCardBean) {
        if (rankSearchWordSubCardBean != null) {
            // The sub item's word is used as both name and describe, with act fixed at 1, and its
            // id and rank type passed on.
            Goods_Search_Hot_New goods_Search_Hot_New = new Goods_Search_Hot_New();
            goods_Search_Hot_New.setAct(1);
            goods_Search_Hot_New.setName(rankSearchWordSubCardBean.getWord());
            goods_Search_Hot_New.setDescribe(rankSearchWordSubCardBean.getWord());
            goods_Search_Hot_New.setRank_id(rankSearchWordSubCardBean.getId());
            goods_Search_Hot_New.setRank_type(rankSearchWordSubCardBean.getRankWordType());
            SearchRankJumper.open(getActivity(), "intent_search_from_hot_rank_level_one", eventRoute, goods_Search_Hot_New);
        }
    }
    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMoreResult(List<SearchResultListItem> items) {
        // A non-empty page is appended with status 3. A null or empty page sets status 17, which
        // stops the scroll listener from asking for more.
        if (items != null && !items.isEmpty()) {
            adapter.addData(items);
            adapter.setLoadStatus(3);
        } else {
            adapter.setLoadStatus(17);
        }
    }
    /**
     * 提示信息
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.showShort(message);
    }
    /**
     * 加载骨架布局
     */
    @Override
    public void showLoading(String msg) {
        // Any earlier skeleton is hidden first, so two are never bound at once; the grid or linear
        // skeleton layout follows isGrid.
        hideLoading();
        if (isGrid) {
            skeletonScreen = Skeleton.bind(loadStatusView)
                    .load(R.layout.view_layout_skeleton_search_gird)
                    .shimmer(false)
                    .show();
        } else {
            skeletonScreen = Skeleton.bind(loadStatusView)
                    .load(R.layout.view_layout_skeleton_search_linear)
                    .shimmer(false)
                    .show();
        }
    }
    /**
     * 关闭骨架布局
     */
    @Override
    public void hideLoading() {
        // The content is shown even if no skeleton was ever created.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        loadStatusView.showContent();
    }
    /**
     * 请求错误方法回调
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        hideLoading();
        // Showing the error view lets the retry listener from initView run requestSearch.
        loadStatusView.showError();
    }

    @Override
    public void onNoMoreData() {
        // Status 17 makes the scroll listener stop requesting more pages.
        adapter.setLoadStatus(17);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.setLoadStatus(3);
    }

    @Override
    public void onLoadMoreError() {
        if (adapter != null) {
            // Status 4 is neither 0 nor 17, so scrolling to the end again retries loadMore.
            adapter.setLoadStatus(4);
        }
    }

}
