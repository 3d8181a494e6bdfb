/*
 * Hosts a home-page tab built from an app bar with a navigation RecyclerView and a tab strip over
 * a ViewPager, all inside a pull-to-refresh layout. createRootView inflates the layout and finds
 * the views that are not annotated. initView then adds the tab strip, hooks up refresh and the app
 * bar offset, marks the fragment prepared and calls lazyLoad. initView needs createRootView to
 * have run first, because it uses rootView and swipeToLoadLayout, which are set there.
 * IndexNineNewPresenter reads the views back through the IndexNineNewView getters and reports
 * loading state through showLoading, hideLoading, onError and onNetError. The swipe layout and
 * floating-button views sit in static fields behind static getters, and onDestroyView clears them.
 */
package com.dorvirix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.dorvirix.shoppingguide.util.analytics.page.PageStatistics;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        IndexNineNewView {

    /**
     * Holds the url from the intent bean in handleIntent, which passes it to presenter.loadByUrl.
     * It starts empty.
     */
    private String url = "";//链接
    private boolean loadPending = false;

    /**
     * Public and static, so every instance of this fragment shares it. It is set in createRootView
     * and cleared in onDestroyView, so reads outside that window see null.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;//下拉刷新控件
    private LinearLayout topBase;
    private IndexNineNewPresenter presenter;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    /**
     * Last app bar offset seen by the listener in initView: 0 when the bar is fully expanded, and
     * negative as it collapses. Static, so all instances share it.
     */
    public static int verticalOffset = 0;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;

    @Bind(R.id.recycler_nine_new_top_navigation)//导航Recycler
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    private CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * These getters return the static float-button views, which are null before initView runs and
     * again after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Returns false only for the back key and true for every other key code; the event itself is
     * never read.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four annotated fields. The lines after it do the same for the static
        // views found by hand, which ButterKnife does not manage.
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible, using the application
        // context.
        PageStatistics.recordPage(hostActivity.getApplicationContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container; every findViewById below searches inside this
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);


        topBase = rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);//顶部View留出状态栏高度
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);

        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        // Needs loadStatusView to be bound already; if it is null, the null check skips the retry
        // listener without any error.
        setRetryListener();
        //获取TabLayout所在外部布局
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // Searched inside indicatorBase, where the tab layout was just inflated and added.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        //设置分类字体大小
        tabLayout.setTabTextSize(14.0f, 14.0f);
        //设置彩色选择移动的距离
        tabLayout.setScrollOffset(5);

        // The listener is set first, but refresh starts disabled; the offset listener below turns
        // it on only while the app bar is fully expanded.
        swipeToLoadLayout.setOnRefreshListener(this);
        //禁用刷新
        swipeToLoadLayout.setRefreshEnabled(false);

        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        //只有AppBarLayout完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // Example: offset 0 (fully expanded) enables pull-to-refresh, while offset -120
                // after scrolling up disables it, so pulling down does not refresh while the bar
                // is partly collapsed.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }

            }
        });

        // Must be set before lazyLoad, which will not load until isPrepared is true.
        isPrepared = true;


        lazyLoad();
    }



    @Override
    public void initPresenter() {
        presenter = new IndexNineNewPresenter(this);
    }

    @Override
    public void handleIntent(Intent intent) {//页面跳转

        // The url is loaded only when both the type extra and the serialized intent bean are
        // present; otherwise the intent leaves everything as it is.
        String intentType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (intentType != null && intentBean != null) {
            url = intentBean.getUrl();
            loadPending = true;

            if (loadPending) {
                presenter.loadByUrl(url);
                loadPending = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Both the base fragment's userVisible flag and isPrepared must be true. An existing pager
        // adapter means the data was already loaded, so later visibility changes do not reload it.
        if (userVisible && isPrepared) {
            try {
                if (viewpager.getAdapter() == null){
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Child fragment manager, so fragments the presenter adds through it belong to this
        // fragment rather than to the activity.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    /**
     * 重载刷新方法
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh calls presenter.refresh, while the retry button calls loadData(70002).
        presenter.refresh();
    }

    @Override
    public void showLoading(String msg) {
        // The null checks here and below cover presenter callbacks that arrive after onDestroyView
        // has unbound the view.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void onNetError() {
        if (loadStatusView != null) {
            loadStatusView.showNetError();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // presenter is created in initPresenter; this check skips the reload if retry
                    // is tapped before that has run.
                    if (presenter != null) {
                        presenter.loadData(70002);
                    }
                }
            });
        }
    }

}
