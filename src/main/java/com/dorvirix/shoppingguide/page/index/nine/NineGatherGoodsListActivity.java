/*
 * Shows a titled goods list screen with pull-to-refresh, a floating button group and a load status
 * view, all bound by ButterKnife. The base activity supplies intent, disposable and pageTag.
 * initView reads the title extra, wires up retry, refresh and back, and fits the title bar to the
 * status bar, while initIntentData builds pageTag from the tag extra. NineGatherGoodsListPresenter
 * reads the views and intent back through the NineGatherGoodsListView getters and reports progress
 * through the loading and error callbacks. initData starts the first load only while the list has
 * no adapter.
 */
package com.dorvirix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.base.BaseActivity;
import com.dorvirix.shoppingguide.page.index.nine.presenter.INineGatherGoodsListPresenter;
import com.dorvirix.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.dtk.lib_base.util.StatusBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import io.reactivex.disposables.CompositeDisposable;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener,
        NineGatherGoodsListView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearRightBack;//返回Linear

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipe_target)//内容Recycler
            RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新控件
    @Bind(R.id.relative_float_btn)//悬浮按钮
            RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * Replaced in initView by the intent_title extra, which is null when that extra is absent.
     */
    private String title = "Title";//title

    private INineGatherGoodsListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {//初始化
        title = intent.getStringExtra("intent_title");//获取title

        setRetryListener();
        mSwipeToLoadLayout.setOnRefreshListener(this);//设置swipe进行下拉刷新

        // The activity is the click listener, so taps go to onClick below, which finishes the
        // screen for the back id.
        linearRightBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        StatusBarUtil.adaptStatusBar(NineGatherGoodsListActivity.this, ll_title_bar, true);//设置状态栏并调整view位置
    }

    @Override
    public void initPresenter() {//创建presenter
        presenter = new NineGatherGoodsListPresenter(this);

    }

    @Override
    public void initListener() {

    }

    /**
     * Only the back layout is handled; every other id falls through to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity itself, since this screen is both the host and the view.
        return this;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposable;
    }

    @Override
    public RecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 重载刷新方法
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh loads with code 70001, while retry and the first load in initData use
        // 70002.
        presenter.loadData(70001);
    }

    @Override
    public void showLoading(String msg) {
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
                    if (presenter != null) {
                        presenter.loadData(70002);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // Prefixes the tag extra with an underscore; if the extra is missing, Java string
        // concatenation gives "_null".
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void initData() {
        // An existing adapter means the list is already set up, so init and the first load run
        // only once; init must run before loadData.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData(70002);
        }
    }
}
