/*
 * Shows a goods detail page as one vertical list, with a title bar and a tab strip laid over its
 * top. A GoodDetailJdAdapter holds the list's header, label, price, recommendation, comment and
 * picture parts. initView sizes the status-bar spacer, builds the adapter and its part objects,
 * then reads the two arguments written by newInstance and fills the adapter. A JdGoodsDetailBean
 * goes straight to the adapter; any other detail is split into parts by bindGoodsDetail. While the
 * list scrolls, the scroll offset drives the title bar's fade, icons, divider and to-top button,
 * and the first visible position picks the highlighted tab. Tapping the comment entry opens a
 * FragmentComments panel over the list, and handleBackPressed closes that panel first.
 */
package com.dorvirix.shoppingguide.page.detail0715.detailjd;

import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.ConfigManager;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail.bean.DetailPicBean;
import com.dorvirix.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dorvirix.shoppingguide.page.detail0715.contract.DetailContract;
import com.dorvirix.shoppingguide.page.detail0715.adapter.jdadapter.GoodDetailJdAdapter;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailExtraData;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailPicData;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailRecommendData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsHeaderData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsLabelData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsPriceData;
import com.dorvirix.shoppingguide.page.detail0715.presenter.DetailPresenter;
import com.dorvirix.shoppingguide.page.comments.FragmentComments;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.route.intent.PageNavigator;
import com.dorvirix.shoppingguide.widget.popmore.MorePopup;
import com.dorvirix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：京东商品详情
 */
public class GoodsDetailsJdFragment extends BaseMvpFragment
        implements DetailContract.GoodsDetailView {

    /**
     * 固定title
     */
    @Bind(R.id.view_title_bar_fix)
    View view_title_bar_fix;
    /**
     * 四个导航栏
     */
    @Bind(R.id.relative_goods_detail_top_base)
    RelativeLayout relative_goods_detail_top_base;
    /**
     * Title bar background. Its alpha, and whether it is enabled and clickable, follow the scroll
     * offset in updateTitleBarState.
     */
    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;
    /**
     * Divider under the title bar, shown only once the bar is fully opaque.
     */
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;
    /**
     * Each of the four tabs is a LinearLayout holding a text label and an underline view.
     * selectIndicatorTab marks one tab through its label color, text size and underline
     * visibility.
     */
    @Bind(R.id.linear_detail_indicator1)
    LinearLayout linear_detail_indicator1;
    @Bind(R.id.tv_detail_indicator1)
    TextView tv_detail_indicator1;
    @Bind(R.id.view_detail_indicator1)
    View view_detail_indicator1;
    @Bind(R.id.linear_detail_indicator2)
    LinearLayout linear_detail_indicator2;
    @Bind(R.id.tv_detail_indicator2)
    TextView tv_detail_indicator2;
    @Bind(R.id.view_detail_indicator2)
    View view_detail_indicator2;
    @Bind(R.id.linear_detail_indicator3)
    LinearLayout linear_detail_indicator3;
    @Bind(R.id.tv_detail_indicator3)
    TextView tv_detail_indicator3;
    @Bind(R.id.view_detail_indicator3)
    View view_detail_indicator3;
    /**
     * Separators beside the third tab. initAdapter hides them along with tabs 3 and 4.
     */
    @Bind(R.id.v_detail_indicator3_cut)
    View v_detail_indicator3_cut;
    @Bind(R.id.v_detail_indicator3_cut2)
    View v_detail_indicator3_cut2;
    @Bind(R.id.linear_detail_indicator4)
    LinearLayout linear_detail_indicator4;
    @Bind(R.id.tv_detail_indicator4)
    TextView tv_detail_indicator4;
    @Bind(R.id.view_detail_indicator4)
    View view_detail_indicator4;
    /**
     * 左上角后退
     */
    @Bind(R.id.relative_title_back)
    RelativeLayout relative_title_back;
    /**
     * Round background behind the back icon, which fades out as the list scrolls down.
     */
    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;
    /**
     * Back icon, switched between white and black drawables as the title bar becomes opaque.
     */
    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;
    /**
     * 右上角更多
     */
    @Bind(R.id.relative_title_more)
    RelativeLayout relative_title_more;
    /**
     * Gets the same alpha as viewTitleLeftBac, applied behind the more icon.
     */
    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;
    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;
    /**
     * 列表
     */
    @Bind(R.id.recycler_goods_detail)
    BetterRecyclerView recycler_goods_detail;
    /**
     * 跳转到顶部
     */
    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;
    /**
     * Activity
     */
    private GoodsDetailActivity activity;
    /**
     * 列表各部分数据
     */
    private GoodsHeaderData headerData;
    /**
     * headerData, labelData and priceData are replaced by new objects in bindGoodsDetail and
     * handed to the adapter through its setters. The fields below keep the instances given to the
     * adapter's constructor and are only filled in place.
     */
    private GoodsLabelData labelData;
    private GoodsPriceData priceData;
    private DetailRecommendData recommendData;
    private CommentIntroResponse commentIntro;
    private DetailPicData picData;
    /**
     * The same list object that picData holds, so adding to it changes what the adapter's picture
     * part reads without another setter call.
     */
    private List<DetailPicBean> picList;
    private DetailExtraData extraData;
    /**
     * 适配器
     */
    private GoodDetailJdAdapter adapter;
    /**
     * Data
     */
    private IntentGoodsDetailBean intentBean;
    /**
     * Detail read from the arguments. It must be non-null before the comment panel opens, because
     * its goods id selects the comments to load.
     */
    private GoodsDetailNewBean goodsDetail;
    /**
     * pageSource and platform are copied into the price part. Nothing in this class assigns them,
     * so they keep these starting values.
     */
    private String pageSource = "";
    private String extraTag = "";
    private String platform = "dtk";
    private String goodsTypeTag;
    /**
     * RecyclerView
     */
    private LinearLayoutManager layoutManager;
    /**
     * Kept in a field so that attachScrollListener and detachScrollListener add and remove the
     * same instance.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Pixel height of list item 0, refreshed whenever item 0 is the first visible item and 0 until
     * then. getScrollOffset multiplies it by the first visible position.
     */
    private int itemHeight = 0;
    /**
     * 用户评论 封装
     */
    @Bind(R.id.detail_fg_content)
    FrameLayout detailFgContent;
    private FragmentComments commentsFragment;
    /**
     * True while the comment panel is shown. handleBackPressed reads it to decide whether Back
     * closes the panel.
     */
    private boolean commentsShown = false;

    /**
     * Delegates to createDetailPresenter, so a subclass can supply its own DetailPresenter by
     * overriding that protected method.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createDetailPresenter();
    }

    /**
     * Stores both beans as Serializable entries under the keys that initArguments reads back. Both
     * sides must use the same key strings.
     */
    public static GoodsDetailsJdFragment newInstance(IntentGoodsDetailBean intentBean, GoodsDetailNewBean goodsDetail) {
        GoodsDetailsJdFragment fragment = new GoodsDetailsJdFragment();
        Bundle args = new Bundle();
        args.putSerializable("intentBean", intentBean);
        args.putSerializable("intent_data_goods_detail", goodsDetail);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true when Back was used to close the comment panel. Returns false to let the caller
     * handle Back as usual.
     */
    public boolean handleBackPressed() {
        if (commentsShown) {
            setCommentsVisible(false);
            return true;
        }
        return false;
    }

    private void initArguments(Bundle bundle) {
        intentBean = (IntentGoodsDetailBean) bundle.getSerializable("intentBean");
        goodsDetail = (GoodsDetailNewBean) bundle.getSerializable("intent_data_goods_detail");
    }

    protected DetailPresenter createDetailPresenter() {
        return new DetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_tb;
    }

    @Override
    protected void initView(View view) {
        // activity stays null unless getActivity() is a GoodsDetailActivity. onBackClick checks for null before
        // using it.
        if (getActivity() instanceof GoodsDetailActivity) {
            activity = (GoodsDetailActivity) getActivity();
        }
        // 沉浸式标题栏适配
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        // Sets the spacer's height to the status bar height in pixels, at full width, so the title
        // bar below it starts under the status bar. The spacer's parent must be a RelativeLayout
        // for this cast to succeed.
        RelativeLayout.LayoutParams titleBarLayoutParams = (RelativeLayout.LayoutParams) view_title_bar_fix.getLayoutParams();
        titleBarLayoutParams.height = statusBarHeight;
        titleBarLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        view_title_bar_fix.setLayoutParams(titleBarLayoutParams);
        relative_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity. The adapter's back click, by contrast, only
                // asks GoodsDetailActivity to close its detail panel.
                getActivity().finish();
            }
        });
        relative_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // intentBean is read when the tap happens, by which time initArguments has set it.
                MorePopup.show(getActivity(), intentBean, relative_title_more);
            }
        });
        // Order matters: initAdapter creates the adapter that loadGoodsFromBundle fills, and
        // initArguments must set goodsDetail before loadGoodsFromBundle reads it.
        initAdapter();
        initArguments(getArguments());
        loadGoodsFromBundle(getArguments());
    }

    private void loadGoodsFromBundle(Bundle bundle) {
        // A missing entry gives null and is skipped. A jd detail fills the adapter; a tb goods' detail
        // goes through bindGoodsDetail.
        if (goodsDetail instanceof JdGoodsDetailBean) {
            adapter.setJdGoodsDetail((JdGoodsDetailBean) goodsDetail);
        } else if (goodsDetail != null) {
            bindGoodsDetail(goodsDetail);
        }
    }

    /**
     * -----------------------------------------------------------
     * 用户评论
     * -----------------------------------------------------------
     */
    public void setCommentsVisible(boolean visible) {
        // Each show replaces the container's content with a new FragmentComments for the current
        // goods id. Hiding only hides the container and leaves that fragment attached until the
        // next show replaces it.
        commentsShown = visible;
        if (visible) {
            detailFgContent.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.detail_fg_content, FragmentComments.newInstance(goodsDetail.getGoods_id())).commit();
        } else {
            detailFgContent.setVisibility(View.GONE);
        }
    }


    /**
     * -----------------------------------------------------------
     * Adapter
     * -----------------------------------------------------------
     */
    private void initAdapter() {
        // These part objects are made once per view and passed to the adapter constructor.
        // bindGoodsDetail later fills recommendData, commentIntro, picList and extraData in place,
        // then calls notifyDataSetChanged.
        headerData = new GoodsHeaderData();
        labelData = new GoodsLabelData();
        priceData = new GoodsPriceData();
        recommendData = new DetailRecommendData();
        commentIntro = new CommentIntroResponse();
        picData = new DetailPicData();
        picList = new ArrayList<>();
        picData.setPicList(picList);
        extraData = new DetailExtraData();
        adapter = new GoodDetailJdAdapter(getActivity(), headerData, labelData, recommendData, commentIntro, picData, extraData);
        // Opens the comment panel only when the detail has a non-empty goods id. TextUtils.isEmpty
        // treats null as empty.
        adapter.setOnCommentsClickListener(() -> {
            if (!TextUtils.isEmpty(goodsDetail.getGoods_id())) {
                setCommentsVisible(true);
            }
        });
        adapter.setOnBackClickListener(new GoodDetailJdAdapter.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (activity != null) {
                    activity.closeDetailPanel();
                }
            }
        });
        adapter.setOnPrivilegeClickListener(new GoodDetailJdAdapter.OnPrivilegeClickListener() {
            @Override
            public void onPrivilegeClick() {
                // Builds a page request with the privilege URL from ConfigManager and a fixed
                // title, then opens it through PageNavigator.
                IntentDataBean bean = new IntentDataBean();
                bean.setUrl(ConfigManager.getInstance().getPrivilegeUrl());
                bean.setTitle("权益特权");
                PageNavigator.openIntentPage(getActivity(), true, null, bean);
            }
        });
        recycler_goods_detail.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycler_goods_detail.setLayoutManager(layoutManager);
        recycler_goods_detail.setAdapter(adapter);
        // On every scroll step, the title bar is first recomputed from the scroll offset, and then
        // the highlighted tab is picked again from the first visible position.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTitleBarState(dy);
                updateIndicatorFromScroll(dy);
            }
        };
        attachScrollListener();
        // Pixel offset used for tab jumps: the status bar height plus 48 dp. For example, a 24 px
        // status bar at density 3 gives 24 + 144 = 168 px, so the target item's top lands 168 px
        // below the list's top.
        final int indicatorOffset = ScreenUtil.getStatusBarHeight() + ScreenUtil.dp2px(48.0);
        linear_detail_indicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndicatorTab(0);
                recycler_goods_detail.stopScroll();
                // Jumps to item 0 with no offset. The scroll listener then updates the title bar
                // and tab from the new position.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        linear_detail_indicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                selectIndicatorTab(3);
                // The listener is removed during the jump, so the jump itself does not pick the
                // tab again from list positions. After 200 ms it is added back, and
                // updateTitleBarState(1) refreshes the bar as for a positive dy.
                detachScrollListener();
                layoutManager.scrollToPositionWithOffset(3, indicatorOffset);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attachScrollListener();
                        updateTitleBarState(1);
                    }
                }, 200);
            }
        });
        // 京东商品只显示前两个导航
        linear_detail_indicator1.setClickable(false);
        linear_detail_indicator2.setClickable(false);
        tv_detail_indicator2.setText("详情");
        linear_detail_indicator3.setVisibility(View.GONE);
        linear_detail_indicator4.setVisibility(View.GONE);
        v_detail_indicator3_cut.setVisibility(View.GONE);
        v_detail_indicator3_cut2.setVisibility(View.GONE);
    }

    /**
     * Removing the listener before adding it keeps it registered at most once, so repeated
     * attaches never make a single scroll call it twice.
     */
    private void attachScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
            recycler_goods_detail.addOnScrollListener(scrollListener);
        } catch (Exception e) {
        }
    }

    private void detachScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
        } catch (Exception e) {
        }
    }

    /**
     * @param dy 滑动距离
     */
    private void updateIndicatorFromScroll(int dy) {
        // Prefers the first fully visible item. findFirstCompletelyVisibleItemPosition returns -1
        // when no item is fully shown, and then the partly visible first item is used instead.
        // Whatever the sign of dy, the tab follows this position.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisibleItemPosition != -1) {
            firstVisibleItemPosition = firstCompletelyVisibleItemPosition;
        }
        if (dy > 0) {
            // 向上滚动， 更换不同的指示条
            selectIndicatorTab(firstVisibleItemPosition);
        } else if (dy < 0) {
            // 向下拉动，更换不同的指示条
            selectIndicatorTab(firstVisibleItemPosition);
        } else {
            selectIndicatorTab(firstVisibleItemPosition);
        }
    }

    /**
     * @param dy 滑动距离
     */
    private void updateTitleBarState(int dy) {
        // Example: an offset of 300 gives a titleBarAlpha of 0.5, which enables the bar and tabs.
        // The 0.3 threshold is passed once the offset goes above 180, and offsets past 600 clamp
        // to 1.
        int scrollOffset = getScrollOffset();
        // s1: 更新标题栏的透明度
        float titleBarAlpha = Math.min(Math.max(scrollOffset, 0), 600) / 600f;
        if (titleBarAlpha > 0.3) {
            linearTitleBac.setEnabled(true);
            linearTitleBac.setClickable(true);
            linear_detail_indicator1.setClickable(true);
            linear_detail_indicator2.setClickable(true);
            linear_detail_indicator3.setClickable(true);
            linear_detail_indicator4.setClickable(true);
        } else {
            linearTitleBac.setEnabled(false);
            linearTitleBac.setClickable(false);
            linear_detail_indicator1.setClickable(false);
            linear_detail_indicator2.setClickable(false);
            linear_detail_indicator3.setClickable(false);
            linear_detail_indicator4.setClickable(false);
        }
        setTitleBarAlpha(titleBarAlpha);
        // s2: 更新返回、更多按钮背景的透明度
        float fadeAlpha = 1f - Math.min(Math.max(scrollOffset, 0), 350) / 350f;
        float backAlpha = (float) Math.min(fadeAlpha, 0.3);
        viewTitleLeftBac.setAlpha(backAlpha);
        viewTitleRightBac.setAlpha(backAlpha);
        // s3: 更新返回、更多按钮的图标
        if (titleBarAlpha >= 0.4 && titleBarAlpha <= 0.6) {
            if (dy > 0) {
                // 向上滚动
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
            } else {
                // 向下滚动
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
            }
        }
        // This block sets the icons that remain: black from alpha 0.55 (an offset of 330) upward,
        // white below that.
        if (titleBarAlpha >= 0.55) {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
        } else {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
        }
        // s4: 更新分割线的部分
        if (titleBarAlpha >= 1f) {
            viewTitleCutLine.setVisibility(View.VISIBLE);
        } else {
            viewTitleCutLine.setVisibility(View.GONE);
        }
        // s5: 更新到顶部的按钮
        if (scrollOffset > 5000) {
            linearFloatBtnToTop.setVisibility(View.VISIBLE);
            linearFloatBtnToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler_goods_detail.stopScroll();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else {
            linearFloatBtnToTop.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题栏透明度
     *
     * @param alpha [0f,1f]
     */
    private void setTitleBarAlpha(@FloatRange(from = 0, to = 1) float alpha) {
        // Applies the same alpha to the bar background and the status-bar spacer above it.
        if (linearTitleBac != null) {
            linearTitleBac.setAlpha(alpha);
            view_title_bar_fix.setAlpha(alpha);
        }
    }

    /**
     * @return 获取当前滚动偏移量
     */
    private int getScrollOffset() {
        // 根据第一个可见item的位置、第一个item的高度及可见item的top来计算
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChild = layoutManager.findViewByPosition(firstPosition);
        if (firstPosition == 0) {
            itemHeight = firstVisibleChild.getHeight();
        }
        // An estimate that counts every item above the first visible one as being as tall as item
        // 0. Example: item 0 is 900 px and the first visible item is position 2 with a top of
        // -100, giving 2*900 + 100 = 1900. Until item 0 has been measured, itemHeight is 0 and
        // only -top remains.
        return firstPosition * itemHeight - firstVisibleChild.getTop();
    }

    /**
     * 切换导航指示
     *
     * @param position 列表中可见的位置
     */
    private void selectIndicatorTab(int position) {
        // Positions 0 to 2, and -1 when nothing is visible, highlight tab 1. Position 3 highlights
        // tab 2, and larger positions leave the tabs as they are. The highlighted label gets
        // color_big_title at 15 sp, and the others get color_goods_name at 14 sp.
        if (position < 3) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(15);
            tv_detail_indicator2.setTextSize(14);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);
            tv_detail_indicator1.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
            tv_detail_indicator4.setVisibility(View.VISIBLE);
            view_detail_indicator1.setVisibility(View.VISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (3 == position) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(14);
            tv_detail_indicator2.setTextSize(15);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);
            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.VISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        }
    }

    private void updateIndicatorVisibility(List<DetailPicBean> picBeans) {
        // Shows tab 3 and its separator only when there is at least one detail picture. Tabs 1, 2
        // and 4 are made visible in every case.
        if (picBeans.size() > 0) {
            linear_detail_indicator3.setVisibility(View.VISIBLE);
            v_detail_indicator3_cut.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
        } else {
            linear_detail_indicator3.setVisibility(View.GONE);
            v_detail_indicator3_cut.setVisibility(View.GONE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            tv_detail_indicator3.setVisibility(View.INVISIBLE);
        }
        linear_detail_indicator1.setVisibility(View.VISIBLE);
        linear_detail_indicator2.setVisibility(View.VISIBLE);
        linear_detail_indicator4.setVisibility(View.VISIBLE);
    }

    /**
     * 显示商品详情，刷新当前 Adapter 的各内容块
     */
    private void bindGoodsDetail(GoodsDetailNewBean goodsDetailBean) {
        // An is_tmall value of 1 selects the 天猫 names, and any other value the 淘宝 ones. An empty
        // price type falls back to the matching price label.
        int isTmall = goodsDetailBean.getIs_tmall();
        String goodsPriceType = goodsDetailBean.getGoods_price_type();
        String shopName;
        if (isTmall == 1) {
            shopName = "天猫";
        } else {
            shopName = "淘宝";
        }
        if (TextUtils.isEmpty(goodsPriceType)) {
            goodsPriceType = isTmall == 1 ? "天猫价" : "淘宝价";
        }
        // ---------------------------------------------------------
        // s1: GoodsHeaderData
        // ---------------------------------------------------------
        headerData = new GoodsHeaderData();
        String video_url = goodsDetailBean.getVideo_url();
        List<String> pic_list = goodsDetailBean.getPic_list();
        List<LocalGoodsResourceBean> mediaTmps = new ArrayList<>();
        // The video entry (type 3, using the first picture as its cover) is added first, and only
        // when both a video URL and at least one picture exist. Each picture then follows as a
        // type 1 entry. Example: a video and three pictures give four entries.
        if (!TextUtils.isEmpty(video_url) && pic_list != null && !pic_list.isEmpty()) {
            mediaTmps.add(new LocalGoodsResourceBean(3, pic_list.get(0), video_url));
        }
        if (pic_list != null && !pic_list.isEmpty()) {
            for (String pic : pic_list) {
                mediaTmps.add(new LocalGoodsResourceBean(1, pic));
            }
        }
        headerData.setMedia(mediaTmps);
        headerData.setTitle(goodsDetailBean.getTitle());
        headerData.setAllowance(goodsDetailBean.getAllowance());
        adapter.setGoodsHeaderData(headerData);
        // ---------------------------------------------------------
        // s2: GoodsLabelData
        // ---------------------------------------------------------
        labelData = new GoodsLabelData();
        // The id is read from the goodsDetail field rather than the parameter. initView passes
        // that same field here, so both refer to one object.
        labelData.setGoodsId(goodsDetail.getId());
        labelData.setLabel(goodsDetailBean.getLabel());
        adapter.setGoodsLabelData(labelData);
        // -------------------------------------------------------------
        // s3 PriceData
        // -------------------------------------------------------------
        priceData = new GoodsPriceData();
        priceData.setPageFrom(pageSource);
        priceData.setPlatform(platform);
        priceData.setIsTmall(isTmall);
        priceData.setShopName(shopName);
        priceData.setTitle(goodsDetailBean.getTitle());
        priceData.setGoodsPriceText(goodsDetailBean.getGoods_price_text());
        priceData.setPrice(goodsDetailBean.getPrice());
        priceData.setGoodsSaleText(goodsDetailBean.getGoods_sale_text());
        priceData.setSellNum(goodsDetailBean.getSell_num());
        priceData.setGoodsPriceType(goodsPriceType);
        priceData.setOriginalPrice(goodsDetailBean.getOriginal_price());
        priceData.setGoodsTags(goodsDetailBean.getGoods_tag());
        priceData.setCouponPrice(goodsDetailBean.getQuan_price());
        // Joins the coupon start and end values with a hyphen between them. A null part appears as
        // the text null.
        String couponTime = goodsDetailBean.getQuan_start_time() + "-" + goodsDetailBean.getQuan_time();
        priceData.setCouponTime(couponTime);
        priceData.setUrl(goodsDetailBean.getUrl());
        priceData.setStartTime(goodsDetailBean.getStart_time());
        priceData.setEndTime(goodsDetailBean.getGoods_end_time());
        priceData.setCouponText(goodsDetailBean.getGoods_quan_text());
        priceData.setRedPacket(goodsDetailBean.getRed_packet());
        priceData.setDetails(goodsDetailBean.getDetails());
        priceData.setShareCount(goodsDetailBean.getShare_count());
        // The rebate fields are set only when the rebate string converts to a number above 0; for
        // example, "3.5" becomes "¥3.5". Otherwise priceData keeps its own defaults for them.
        if (PhoneUtils.toDouble(goodsDetailBean.getRebateStr()) > 0) {
            priceData.setRebate("¥" + goodsDetailBean.getRebateStr());
            priceData.setShowUltimateRebate(goodsDetailBean.getShow_ultimate_rebate());
            priceData.setUltimateRebate(goodsDetailBean.getUltimate_rebate());
        }
        priceData.setSpecialText(goodsDetailBean.getSpecial_text());
        adapter.setGoodsPriceData(priceData);
        // s4: the parts the adapter shares with this page, as a jd detail fills them
        if (goodsDetailBean.getDetail_pics() != null) {
            picList.addAll(goodsDetailBean.getDetail_pics());
        }
        recommendData.setGoods(goodsDetailBean.getRecommend());
        commentIntro.setCount(goodsDetailBean.getComment_count());
        extraData.setOthersBuy(goodsDetailBean.getOthersBuy());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable throwable) {
        // Adds nothing to the base class's error handling.
        super.onError(throwable);
    }

}
