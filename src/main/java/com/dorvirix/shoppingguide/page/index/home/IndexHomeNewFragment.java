/*
 * Drives the home screen: a top bar with search, sign-in and message entries, a category tab strip
 * over a paging view, a drop-down category grid and a floating promotion area. Views come from the
 * binder and from lookups on the root layout. The presenter receives this fragment as its view and
 * loads tabs, search words, page data, strategy content and sign and message states. The fragment
 * answers clicks and incoming intents by opening other screens or switching pages. Several float
 * and snap views live in static fields reachable through static getters; they are filled while the
 * views are created and cleared in onDestroyView. An int popup state (0 closed, 1 open) and the
 * static isPopupShown flag track the drop-down grid.
 */
package com.dorvirix.shoppingguide.page.index.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.GuideApplication;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.common.tab.TabTracker;
import com.dorvirix.shoppingguide.model.SystemDt;
import com.dorvirix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dorvirix.shoppingguide.page.personal.login.LoginActivity;
import com.dorvirix.shoppingguide.page.personal.msg.MessageActivity;
import com.dorvirix.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.analytics.page.PageStatistics;
import com.dorvirix.shoppingguide.util.stat.event.track.EventStatTracker;
import com.dorvirix.shoppingguide.util.stat.event.track.StatEvent;
import com.dorvirix.shoppingguide.util.picload.PicLoader;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dorvirix.shoppingguide.widget.HackyViewPager;
import com.dorvirix.shoppingguide.widget.HomeLoginTipView;
import com.dorvirix.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.cache.LocalCache;
import com.dtk.lib_base.config.AppConfigUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    public static LinearLayout linearFloatBase; //浮窗推广模块

    public static boolean isActive = false;

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view; //加载状态视图
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base; //搜索框
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend; //搜索推荐词
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;//签到
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base; //未签到
    @Bind(R.id.img_index_home_not_sign_pic)
    AppCompatButton img_index_home_not_sign_pic; //立即签到图标
    @Bind(R.id.img_index_home_not_sign_pic2)
    AppCompatButton img_index_home_not_sign_pic2;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind; //立即签到提醒
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base; //已签到
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;

    @Bind(R.id.layout_title_style4_base)
    View layoutTitleStyle4Base;

    @Bind(R.id.search_edit_border_layout)
    LinearLayout search_edit_border_layout;

    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base; //消息中心
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point; //消息中心红点提示

    @Bind(R.id.linear_index_home_msg_base2)
    LinearLayout linear_index_home_msg_base2; //消息中心消息图标

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base; //选品经基础布局

    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn; //选品经按钮

    @Bind(R.id.index_home_category_root)
    RelativeLayout index_home_category_root;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    @Bind(R.id.index_home_search_base)
    LinearLayout indexHomeNewTopBase;

    @Bind(R.id.index_home_new_sub_base)
    LinearLayout index_home_new_sub_base;

    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager;

    /**
     * Not bound by the binder: it is found inside the tab layout that initView inflates into the
     * tab frame, so it stays null until initView runs.
     */
    private CustomTabLayout categoryTabLayout;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose; //浮窗关闭按钮

    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    /**
     * These static references are filled from the root layout in createRootView, cleared in
     * onDestroyView and returned by the static getters below, so readers must expect null outside
     * that span. Because they are static, a second instance of the fragment overwrites the first
     * one's references.
     */
    static LinearLayout dragFloatView;
    private static TextView floatBtnNumCurrent;//当前点击浮窗数量
    private static TextView floatBtnNumTotal;//个性化设置浮窗按钮展示数量
    private static LinearLayout linearFloatBtnNum; //浮窗 - 占时显示数量设置
    private static LinearLayout linearFloatBtnToTop; //浮窗 - 占时置顶
    private static RelativeLayout relativeFloatBtn; //浮窗 - 浮窗按钮区

    private static View lineSnapTop;
    private static View lineSnapBottom;
    private static LinearLayout indexHomeStrategyBaseView;

    @Bind(R.id.login_tip_view)
    HomeLoginTipView homeLoginTipView;//登录提示布局

    /**
     * Written on every setPopupVisible call, including a hide request while the popup is already
     * gone, so it records the last request rather than what is on screen.
     */
    public static boolean isPopupShown = false;

    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;
    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;
    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;

    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gidViewIndexHomePop;

    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;

    private IndexHomePresenter presenter;

    /**
     * 0 means the category drop-down is closed and 1 that it is open; the deploy button reads it
     * to choose between opening and closing. It returns to 0 only when a hide request finds the
     * popup actually shown.
     */
    private int popupState;

    private Animation popupAnimation;

    private int statusBarHeight;

    private VisibilityCallback visibilityCallback;

    public static IndexHomeNewFragment newInstance(String tag) {
        // The tag is stored in the arguments under the key "tag" so it survives fragment
        // recreation with the arguments bundle.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each static getter returns whatever the matching static field holds: null before
     * createRootView has run and again after onDestroyView.
     */
    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getIndexHomeStrategyBaseView() {
        return indexHomeStrategyBaseView;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 响应帧布局主界面按下返回键事件
     *
     * @param keyCode 键值
     * @param event   事件
     * @return 返回键且下拉菜单未显示时为false,其余为true
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // consumed starts as true, so any key other than back is reported as handled. If the
        // visibility check throws, for example because the bound field is already null after
        // unbind, the exception is dropped and true is returned.
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (linearIndexHomePopBase.isShown()) {
                    setPopupVisible(false);
                } else {
                    consumed = false;
                }
            } catch (Exception e) {
            }
        }
        return consumed;
    }

    /**
     * 刷新导航Tab
     */
    public void refresh() {
        // The presenter is created in initPresenter; before that, both refresh and reload do
        // nothing.
        if (presenter != null) {
            presenter.loadTabs();
        }
    }

    /**
     * 重新加载数据
     */
    public void reload() {
        if (presenter != null) {
            presenter.reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before the lines below, because they touch bound fields such as
        // load_status_view and homeLoginTipView.
        ButterKnife.bind(this, view);
        // Registration lets the LoginPoster handler receive events; it is undone in onDestroyView.
        EventBus.getDefault().register(this);
        linearFloatBase = view.findViewById(R.id.linear_float_base);
        // This local refers to the same view as the static field assigned just above and shadows
        // it for the rest of the method.
        LinearLayout linearFloatBase = view.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams layoutParams = linearFloatBase.getLayoutParams();
        // The float container ends up with a 10 dp right margin. Missing params fall back to
        // wrap_content in both directions. Params that are not margin params are wrapped in new
        // MarginLayoutParams, which keep the width and height, with only the right margin set.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = ScreenUtil.dp2px(10d);
        } else {
            ViewGroup.MarginLayoutParams newLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            newLayoutParams.setMargins(0, 0, ScreenUtil.dp2px(10d), 0);
            layoutParams = newLayoutParams;
        }
        linearFloatBase.setLayoutParams(layoutParams);

        updateLoginTip();

        // The failed view is inflated without a parent, and its button retries through
        // presenter.loadData, so a retry needs initPresenter to have run.
        View failedView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_custom_network_error_view, null);
        View button = failedView.findViewById(R.id.button);
        button.setOnClickListener(v -> presenter.loadData());
        load_status_view.setCustomFailedView(failedView);

        return view;
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the home layout into the base class's rootView and pulls out the views kept in
        // static fields. initTopBarColors runs last because it reads rootView.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        indexHomeStrategyBaseView = rootView.findViewById(R.id.index_home_strategy_base);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        dragFloatView = rootView.findViewById(R.id.drag_float_view_index_ad);
        initTopBarColors();
    }

    @SuppressLint("RestrictedApi")
    private void initTopBarColors() {
        //返回顶部
        ImageView backTopImg = rootView.findViewById(R.id.backTopImg);
        // The back-to-top icon uses the cached image address when the cache holds a non-empty
        // string under "backTopImg"; otherwise it uses the bundled icon.
        String backTopImgStr = LocalCache.get(getContext()).getString("backTopImg");
        if (!TextUtils.isEmpty(backTopImgStr)) {
            PicLoader.loadImage(getContext(), backTopImgStr, backTopImg);
        } else {
            PicLoader.loadResource(getContext(), R.drawable.icon_norm_to_top, backTopImg);
        }

        TextView indexTopSearchAppTitle = rootView.findViewById(R.id.index_home_top_search_app_title); //搜索框标题
        String appName = AppConfigUtil.getAppTitle(GuideApplication.getInstance());
        indexTopSearchAppTitle.setText(appName);

        SystemDt.DataEntity.CustomColorEntity systemColor = GuideApplication.getConfigManager().getCustomColor();
        // The configured colour list needs at least three entries, and the third (index 2) tints
        // the message, sign-in and title views. With a list of two or fewer entries, or no colour
        // config at all, the layout's own colours stay. Color.parseColor throws
        // IllegalArgumentException when that entry is not a colour string, and nothing here
        // catches it.
        if (systemColor != null && systemColor.getColor() != null && systemColor.getColor().size() > 2) {
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(systemColor.getColor().get(2)));
            int textColor = Color.parseColor(systemColor.getColor().get(2));

            //消息中心
            AppCompatButton msgImg = rootView.findViewById(R.id.msgImg);
            TextView msgText = rootView.findViewById(R.id.msgText);
            msgImg.setSupportBackgroundTintList(colorStateList); //图标底色
            msgText.setTextColor(textColor); //图标下面的文字颜色

            AppCompatButton imgNotSignPic = rootView.findViewById(R.id.img_index_home_not_sign_pic);//图标背景色
            TextView imgNotSignPicText = rootView.findViewById(R.id.tv_index_home_not_sign_remind);//图标下面的文字颜色
            imgNotSignPic.setSupportBackgroundTintList(colorStateList);
            imgNotSignPicText.setTextColor(textColor);

            AppCompatButton not_sign_pic2 = rootView.findViewById(R.id.img_index_home_not_sign_pic2);//图标背景色
            not_sign_pic2.setSupportBackgroundTintList(colorStateList);

            AppCompatButton style4MsgImg = rootView.findViewById(R.id.style4_msg_img);//图标背景色
            style4MsgImg.setSupportBackgroundTintList(colorStateList);
            indexTopSearchAppTitle.setTextColor(textColor); //标题文字颜色
        }
    }

    //获取应用名称

    public String getAppName(Context context) {
        // Returns null when context is null or when reading the application label throws; the
        // error is only printed.
        String appName = null;
        if (context != null) {
            try {
                appName = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return appName;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view. Methods below call it without null
        // checks, except refresh and reload.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sign and message states are refreshed on every resume; failures are logged instead of
        // propagating.
        try {
            presenter.refreshSignState();
            presenter.refreshMessageState();
        } catch (Exception e) {
            LogUtil.error(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void initView() {

        // The top bar is padded by the status bar height so its content starts below the status
        // bar.
        statusBarHeight = ScreenUtil.getStatusBarHeight();
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);

        // The tab layout is inflated into the tab frame with attachToRoot false and then added
        // explicitly; categoryTabLayout is looked up inside the frame afterwards.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        categoryTabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        categoryTabLayout.setTabTextSize(14f, 14f);
        int scrollOffset = -ScreenUtil.dp2px(28d);
        categoryTabLayout.setScrollOffset(scrollOffset);

        // Initial loads run in this order: tabs, search recommendation, page data, then strategy.
        presenter.loadTabs();
        presenter.loadSearchRecommend();
        presenter.loadData();
        presenter.loadStrategy();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        img_index_home_not_sign_pic2.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        linear_index_home_msg_base2.setOnClickListener(this);

        imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_btn);//默认样式
        // The drop-down starts closed. Both the close view and the popup's own base close it when
        // tapped.
        popupState = 0;
        viewIndexHomePopClose.setOnClickListener(v -> setPopupVisible(false));
        linearIndexHomePopBase.setOnClickListener(v -> setPopupVisible(false));
        // At state 0 the grid is filled and opened. At state 1 it is closed and the pager is made
        // non-focusable.
        imgIndexHomeDeploy.setOnClickListener(v -> {
            if (popupState == 0) {
                setupPopupGrid();
                setPopupVisible(true);
            } else if (popupState == 1) {
                setPopupVisible(false);
                indexHomeViewPager.setFocusable(false);
            }
        });
        // All three callbacks are empty, so page changes trigger no work here.
        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //签到
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        // Initial state refresh and login tip update; exceptions are dropped silently.
        try {
            presenter.refreshSignState();
            presenter.refreshMessageState();
            updateLoginTip();
        } catch (Exception e) {
        }
    }

    /**
     * 设置下拉菜单显示或隐藏
     *
     * @param isShow 是否显示
     */
    private void setPopupVisible(boolean isShow) {
        isPopupShown = isShow;
        // Showing swaps the icon to the close image, makes the base visible, plays the show
        // animation on the grid, shows the pick remind and marks state 1. It also hides the float
        // button and the drag view.
        if (isShow) {
            imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            popupAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            gidViewIndexHomePop.startAnimation(popupAnimation);
            linearIndexHomeCategoryPickRemind.setVisibility(View.VISIBLE);
            popupState = 1;

            relativeFloatBtn.setVisibility(View.INVISIBLE); //浮窗按钮隐藏
            dragFloatView.setVisibility(View.GONE);
        } else {
            imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_btn);
            // Hiding only acts when the base and all its ancestors are visible; otherwise just the
            // icon and isPopupShown change. The drag view is restored, but the float button stays
            // hidden. The base turns GONE only when the dismiss animation ends, although
            // popupState drops to 0 right away.
            if (linearIndexHomePopBase.isShown()) {
                dragFloatView.setVisibility(View.VISIBLE);
                popupAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                gidViewIndexHomePop.startAnimation(popupAnimation);
                popupAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation anim) {
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation anim) {
                        viewIndexHomePopClose.setClickable(true);
                        linearIndexHomePopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation anim) {
                    }
                });
                popupState = 0;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the page visit with an empty page name, then refreshes the same states as
        // onResume plus the login tip.
        PageStatistics.recordPage(hostActivity.getApplicationContext(), "");
        try {
            presenter.refreshSignState();
            presenter.refreshMessageState();
            updateLoginTip();
        } catch (Exception e) {
        }
        // The callback is told true after the refresh; onInvisible tells it false.
        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The callback is notified first, then the presenter; presenter failures are dropped.
        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(false);
        }

        try {
            presenter.onInvisible();
        } catch (Exception e) {
        }

    }

    /**
     * Only one callback is held: setting a new one replaces the old, and null stops notifications.
     */
    public void setVisibilityCallback(VisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void handleIntent(Intent intent) {
        LogUtil.debug("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // The intent is ignored unless it carries both the INTENT_FROM_TYPE string and the
        // "intentBean" serializable extra.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentDataBean != null) {
            int type = intentDataBean.getType();
            // A web-type bean closes the drop-down and lets the presenter open its URL. Type 13
            // jumps to the first page without animation and forwards the intent to that page.
            if (type == BrandJumpHelper.TYPE_WEB) {
                String url = intentDataBean.getUrl();
                setPopupVisible(false);
                presenter.openUrl(url);
            } else if (type == 13 && presenter.getPage(0) != null) { // at the start the first page is still to come, and loads anyway
                indexHomeViewPager.setCurrentItem(0, false);
                presenter.getPage(0).handleIntent(intent);
            }
        }
    }

    /**
     * 登录成功后，接受登录的brocast
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster msg) {
        updateLoginTip();
    }

    /**
     * 更新登录提示
     */
    private void updateLoginTip() {
        // The tip is managed only when the tip switch is on or the tip mode equals 1. It is then
        // hidden for logged-in users and shown otherwise, and its click opens the login screen.
        // When neither condition holds, the tip keeps its current visibility. The listener is set
        // again on each call.
        if (AppConfigUtil.isLoginTipEnabled(getActivity()) || AppConfigUtil.getLoginTipMode(getActivity()) == 1) {
            homeLoginTipView.setVisibility(UserSession.getInstance().isLogin(getActivity()) ? View.GONE : View.VISIBLE);
            homeLoginTipView.setOnLoginClickListener(v -> {
                Intent intent = LoginActivity.createIntent(getActivity());
                startActivity(intent);
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls only the bound fields, so the static view references are cleared by hand
        // below to avoid holding views of a destroyed layout.
        ButterKnife.unbind(this);
        linearFloatBase = dragFloatView = linearFloatBtnNum = linearFloatBtnToTop = indexHomeStrategyBaseView = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        relativeFloatBtn = null;
        lineSnapTop = lineSnapBottom = null;
        // The current tab id is reset to "-1", and unregistering is skipped when the fragment is
        // no longer registered.
        TabTracker.setCurrentTabId("-1");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isActive = false;
    }

    @Override
    protected void initData() {

    }

    /**
     * 切换界面
     */
    private void switchPage(int position) {
        // The grid position is used directly as the pager index, so the grid order must match the
        // page order. The scroll is smooth.
        setPopupVisible(false);
        indexHomeViewPager.setCurrentItem(position, true);
    }

    /**
     * 设置下拉菜单Grid
     */
    private void setupPopupGrid() {
        // The presenter fills the grid, then the item listener is set. This runs each time the
        // popup opens, replacing the previous listener.
        presenter.loadPopupCategories();
        gidViewIndexHomePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchPage(position);
                // The float button stays hidden after the switch even though the popup has closed.
                relativeFloatBtn.setVisibility(View.INVISIBLE); //浮窗按钮隐藏
            }
        });
    }

    /**
     * 视图点击事件
     */
    @Override
    public void onClick(View v) {
        // Both sign views share one handler, and so do both message views; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base: //搜索
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base://签到
            case R.id.img_index_home_not_sign_pic2:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base: //消息中心
            case R.id.linear_index_home_msg_base2://消息中心
                onMessageClick();
                break;
            default:
                break;
        }
    }

    /**
     * 点击搜索框
     */
    private void onSearchClick() {
        // Every entry point closes the drop-down first, so it never stays open over another
        // screen.
        setPopupVisible(false);
        presenter.toSearch();
    }

    /**
     * 点击消息中心-埋点统计
     */
    private void onMessageClick() {
        setPopupVisible(false);
        // A click event with an empty name and path is tracked, and a route tag is built from
        // those values. A logged-in user opens the message screen with the tag inside an
        // IntentDataBean under "intentBean"; anyone else gets the login screen.
        StatEvent statEvent = new StatEvent();
        statEvent.setAction("click");
        statEvent.setEventName("");
        statEvent.setPagePath("");
        statEvent.setEventType("normal");
        EventStatTracker.trackEvent(getActivity().getApplicationContext(), statEvent.getAction(), statEvent.getEventName(), statEvent.getPagePath(), statEvent.getEventType(), statEvent.getProperties());
        String routeTag = EventStatTracker.buildPath(false, statEvent.getPagePath(), statEvent.getEventName());
        if (UserSession.getInstance().isLogin(getActivity().getApplicationContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(routeTag);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            hostActivity.startActivity(intent);
        } else {
            hostActivity.startActivity(LoginActivity.createIntent(hostActivity));
        }
    }

    /**
     * 点击签到-埋点统计
     */
    private void onSignClick() {
        setPopupVisible(false);
        // Same tracking and route tag as the message click, but the tag goes straight to the
        // sign-in screen's intent factory; users who are not logged in get the login screen.
        StatEvent statEvent = new StatEvent();
        statEvent.setAction("click");
        statEvent.setEventName("");
        statEvent.setPagePath("");
        statEvent.setEventType("normal");
        EventStatTracker.trackEvent(getActivity().getApplicationContext(), statEvent.getAction(), statEvent.getEventName(), statEvent.getPagePath(), statEvent.getEventType(), statEvent.getProperties());
        String routeTag = EventStatTracker.buildPath(false, statEvent.getPagePath(), statEvent.getEventName());
        if (UserSession.getInstance().isLogin(getActivity().getApplicationContext())) {
            hostActivity.startActivity(SignInNewActivity.createIntent(hostActivity, routeTag));
        } else {
            hostActivity.startActivity(LoginActivity.createIntent(hostActivity));
        }
    }

    /**
     * 视图访问器
     */
    @Override
    public TextView getSearchRecommendView() {
        // The accessors below let the presenter reach views through the view interface. Bound ones
        // return null after onDestroyView, because unbind clears them.
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getTitleStyle4Base() {
        return layoutTitleStyle4Base;
    }

    @Override
    public View getNotSignButton() {
        return img_index_home_not_sign_pic2;
    }

    @Override
    public LinearLayout getTopBase() {
        // getHeaderBase further down returns this same view.
        return indexHomeNewTopBase;
    }

    @Override
    public LinearLayout getSubBase() {
        return index_home_new_sub_base;
    }

    @Override
    public RelativeLayout getCategoryRoot() {
        return index_home_category_root;
    }

    @Override
    public LinearLayout getSearchBorderLayout() {
        return search_edit_border_layout;
    }

    @Override
    public LinearLayout getMessageBase() {
        return linear_index_home_msg_base;
    }

    @Override
    public View getMessagePoint() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBase() {
        // Returns the static lookup made in createRootView rather than the bound field. Both come
        // from the same id, but this one is static and shared across instances.
        return indexHomeStrategyBaseView;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getViewActivity() {
        return hostActivity;
    }

    @Override
    public Fragment getViewFragment() {
        return this;
    }

    @Override
    public LinearLayout getHeaderBase() {
        return indexHomeNewTopBase;
    }

    @Override
    public HackyViewPager getViewPager() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return categoryTabLayout;
    }

    @Override
    public MyGridView getPopupGrid() {
        return gidViewIndexHomePop;
    }

    @Override
    public LinearLayout getFloatBase() {
        // Returns the static float container from onCreateView, which is null after onDestroyView.
        return linearFloatBase;
    }

    @Override
    public LinearLayout getFloatCloseButton() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public LoadStatusView getLoadStatusView() {
        return load_status_view;
    }

    /**
     * Implemented by whoever hosts the fragment. It is called with true from onVisible and with
     * false from onInvisible.
     */
    public interface VisibilityCallback {
        /**
         * 当前Fragment是否可见
         *
         * @param isVisible 是否可见
         */
        void onVisibilityChanged(boolean isVisible);
    }
}
