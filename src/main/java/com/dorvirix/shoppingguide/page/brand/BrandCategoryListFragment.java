/*
 * Shows one brand column list. newInstance packs the column's id, name, two string parameters,
 * position, header image URL and source tag into the arguments. initView unpacks them and loads
 * the header image. A BrandListPresenterImpl then builds and fills the list through the
 * CategoryListView getters. The first list load is lazy: it needs the fragment to be both visible
 * and prepared, and runs only while the list has no adapter. Pull-to-refresh and the retry button
 * request the list again with different codes, and a shimmering skeleton covers the state view
 * while loading.
 */
package com.dorvirix.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.brand.presenter.BrandListPresenter;
import com.dorvirix.shoppingguide.page.brand.presenter.BrandListPresenterImpl;
import com.dorvirix.shoppingguide.util.stat.event.track.EventStatTracker;
import com.dorvirix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

/**
 * Description: 品牌栏目列表—— Fragment
 */

public class BrandCategoryListFragment extends BaseFragment
        implements OnRefreshListener,
        OnItemClickListener,
        CategoryListView {

    private int pageId;                     // 品牌栏目列表 id
    private String pageName;                // 品牌栏目列表名称
    private String pageParam1;
    private String pageParam2;
    private int pageIndex;              // 当前列表在指定列表中的位置——点击事件统计
    private String fromStat;                // 来源
    private String pageUrl;
    private int count = 0;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;

    private BrandListPresenter presenter;
    private SkeletonScreen skeletonScreen;

    /**
     * The values stored with putSerializable are read back with getString in initView, which works
     * because the stored objects are Strings.
     */
    public static BrandCategoryListFragment newInstance(int pageId,
                                                        String pageName,
                                                        String pageParam1,
                                                        String pageParam2,
                                                        int pageIndex,
                                                        String pageUrl,
                                                        String from) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle.putSerializable("PAGE_STR_PARAM1", pageParam1);
        bundle.putSerializable("PAGE_STR_PARAM2", pageParam2);
        bundle.putInt("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", from);
        bundle.putString("page_url",pageUrl);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initView() {
        initRetryListener();

        // Defaults of -1 for the id and 1 for the position apply when the arguments lack those
        // keys.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageParam1 = getArguments().getString("PAGE_STR_PARAM1");
        pageParam2=getArguments().getString("PAGE_STR_PARAM2");
        // The last path segment is the 1-based position; for example, pageIndex 0 yields "1".
        fromStat = EventStatTracker.buildPath(
                false,
                getArguments().getString("page_from_stat"),
                "" + (pageIndex + 1));
        pageUrl=getArguments().getString("page_url");
        // The column's image URL is loaded into the background view, with a local drawable shown
        // until it arrives.
        Glide.with(getContext())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);

        // isPrepared is set before lazyLoad because lazyLoad does nothing without it. The first
        // load therefore fires here only if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void reloadArguments() {
        super.reloadArguments();
        // Refills the basic fields only while visible and only if pageName is still null. fromStat
        // and pageUrl are not refilled here.
        if (isVisibleToUser && pageName == null) {
            pageId = getArguments().getInt("page_id", -1);
            pageName = getArguments().getString("page_name");
            pageParam1 = getArguments().getString("PAGE_STR_PARAM1");
            pageParam2=getArguments().getString("PAGE_STR_PARAM2");
            pageIndex = getArguments().getInt("page_index",1);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
        }
    }


    @Override
    protected void lazyLoad() {
        // Both flags must be true; initView calls this right after setting isPrepared.
        if (isVisibleToUser && isPrepared) {
            try {
                // An existing adapter means the list was already set up, so the initial load is
                // skipped on later calls. Any exception thrown inside is caught and ignored.
                if (recyclerList.getAdapter() == null && activity != null) {
                    presenter.initList();
                    // 70004 is the code passed for this initial load; refresh passes 70001 and
                    // retry passes 70002.
                    presenter.loadList(70004);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandListPresenterImpl(this);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests the list again, with its own code.
        presenter.loadList(70001);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageParam1() {
        return pageParam1;
    }

    @Override
    public String getPageParam2() {
        return pageParam2;
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public ImageView getImgBrandBac() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getRecyclerBrandBac() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void showLoading(String msg) {
        // hideLoading runs first, hiding any previous skeleton before the reference is replaced. A
        // new skeleton is then bound over loadStatusView with a 1000 ms shimmer at a 30-degree
        // angle.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen!=null){
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable e) {
        // hideLoading first removes the skeleton and shows content, then the state view switches
        // to its error display.
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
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
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry passes 70002, a code distinct from those of the initial load and of
                    // pull-to-refresh.
                    presenter.loadList(70002);
                }
            });
        }
    }
}
