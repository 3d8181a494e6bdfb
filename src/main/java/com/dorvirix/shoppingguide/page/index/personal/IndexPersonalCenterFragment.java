/*
 * Runs the personal-center page of the index screen as a fragment that holds views and hands them
 * to a presenter. createRootView inflates the layout and sizes two status-bar spacers.
 * onCreateView then binds the annotated fields to that view, and initData wires the settings
 * click, starts the presenter and attaches the scroll listener. The presenter gets this fragment
 * as its view and reaches every widget through the getters at the bottom, which are valid only
 * between bind in onCreateView and unbind in onDestroyView. Showing or resuming the page asks the
 * presenter to refresh.
 */
package com.dorvirix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.dorvirix.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.dorvirix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dorvirix.shoppingguide.util.ScrollToolbarUtil;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.widget.MyGridView;
import com.dorvirix.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The click listener here handles only the settings entry; the PersonalCenterView methods give the
 * presenter the host activity, this fragment and each bound widget.
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView
{
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)  //设置
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)  //个人中心头像
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)  //登录
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in) //签到
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)  //未签到
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)  //未签到
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)  //提现
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)  //本月预估
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)  //上月预估
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)  //我的订单
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)   //收藏
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)  //足迹
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.skeleton_root)   //框架
    LinearLayout skeleton_root;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    View top_base;
    View top_base1;
    /**
     * Set in initPresenter. initData calls it with no null check, so initPresenter must run
     * before initData. onVisible and onResume check for null instead.
     */
    private PersonalCenterPresenter presenter;  //中心主页P层对象

    /**
     * 返回 IndexPersonalCenterFragment 实例
     */
    public static IndexPersonalCenterFragment newInstance(String value) {
        // The value is stored under the key "tag" in the arguments bundle, which Android keeps
        // with the fragment across re-creation.
        Bundle args = new Bundle();
        args.putString("tag", value);

        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 是否为非返回键
     */
    public boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only keyCode is checked and event is ignored. For example, KEYCODE_BACK gives false and
        // any other key gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
    /**
     * 绑定布局
     */
    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false into the inherited rootView field. The
        // container is used only for layout parameters, and attaching is left to the fragment
        // machinery.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        top_base = rootView.findViewById(R.id.index_personal_top_base);
        top_base1 = rootView.findViewById(R.id.index_personal_top_base1);
        // setTopBaseHeight dereferences top_base and top_base1, so both lookups above must come
        // first. If either id were missing from the layout, this call would throw.
        setTopBaseHeight(statusBarHeight);
    }
    /**
     * 设置 状态栏高度 占位
     */
    private void setTopBaseHeight(int statusBarHeight){
        // Both views get this one params object with MATCH_PARENT width and the status-bar height,
        // so they stay equal. For example, a 72-pixel status bar makes both spacers 72 pixels
        // tall.
        RelativeLayout.LayoutParams statusBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        statusBarParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        statusBarParams.height = statusBarHeight;
        top_base.setLayoutParams(statusBarParams);
        top_base1.setLayoutParams(statusBarParams);
    }
    /**
     * 绑定对象
     */
    @Override
    protected void initData() {
        // Clicks on the settings layout reach onClick below, which matches them by view id.
        linear_personal_to_setting.setOnClickListener(this);    //点击进入设置
        // The steps run in a set order: presenter setup first, then the scroll listener, then
        // isPrepared is set to true just before lazyLoad. lazyLoad returns early while isPrepared
        // is false.
        presenter.initPage();
        //scrollPersonal滚动监听
        setupScrollListener();
        //完成创建表示
        isPrepared = true;
        lazyLoad();
    }
    /**
     * scrollPersonal滚动监听
     */
    private void setupScrollListener(){
        // t and oldt are the new and previous vertical scroll offsets. The same pair goes to
        // top_base and to the title bar, so the two react to each scroll step alike.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) //l,t，当前界面滑动的距离
            {
                ScrollToolbarUtil.updateOnScroll(getContext(), t, oldt,top_base);
                ScrollToolbarUtil.updateOnScroll(getContext(), t, oldt,linear_personal_title_base);
            }
        });
    }
    /**
     * 创建 P层 对象
     */
    @Override
    public void initPresenter() {
        // The presenter is built with this fragment as its view, so it reads widgets through the
        // getters below rather than through the fields.
        presenter = new PersonalCenterPresenterImpl(this);
    }
    @Override
    public void handleIntent(Intent intent) {
    }
    @Override
    protected void onVisible() {
        // The null check covers calls that arrive before initPresenter has created the presenter;
        // in that case no refresh happens.
        super.onVisible();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming refreshes under the same null guard as onVisible. Either path asks the
        // presenter to reload the page.
        if (presenter != null) {
            presenter.refresh();
        }
    }
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }
    @Override
    public void onInvisible() {

    }
    @Override
    protected void lazyLoad() {
        // Returns unless the page is both visible and prepared. When it gets past this check, the
        // try block only sets userVisible, which is already true.
        if (!userVisible || !isPrepared) {  //所有控件都完成创建且可见
            return;
        }
        try {
            userVisible = true;
        } catch (Exception e) {
        }
    }
    /**
     * 关联布局初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first, and ButterKnife.bind must run on that result so
        // every @Bind field resolves under it. If a required id is missing from the layout, bind
        // throws here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * 关联布局销毁
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind comes after super.onDestroyView and nulls all @Bind fields. Any getter called
        // after this returns null.
        ButterKnife.unbind(this);
    }
    @Override
    public void onClick(View v) {
        // Only the settings id has a case; a click from any other view matches nothing and is
        // ignored.
        switch (v.getId()){
            case R.id.linear_personal_to_setting:
                openSettings(); //打开设置
                break;
        }
    }
    /**
     * 打开设置
     */
    private void openSettings() {
        // getActivity() is used both as the Context for the Intent and to start the activity.
        Intent intentUserSettings = new Intent(getActivity(),UserSettingNewActivity.class);
        // The settings screen is started from the host activity, not from the fragment.
        getActivity().startActivity(intentUserSettings);
    }

    //返回接口对象实现默认方法
    @Override
    public Activity hostActivity() {
        // This returns the hostActivity field held by the base class, not getActivity().
        return hostActivity;
    }
    @Override
    public Fragment asFragment() {
        // The presenter receives the fragment itself, so it can work with it as a Fragment.
        return this;
    }

    //返回view接口对象方法
    @Override
    public NotifyingScrollView getScrollPersonal() {
        // Each getter below returns its field as bound. It is null before onCreateView binds and
        // again after onDestroyView unbinds.
        return scrollPersonal;
    }
    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemind() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemind() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNum() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonth() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonth() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }
    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }
    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }
    /**
     * The page has three container-and-grid pairs: tk tools, activity, and tools. Each pair gives
     * the presenter a base layout through one getter and the MyGridView inside it through the
     * next.
     */
    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

}
