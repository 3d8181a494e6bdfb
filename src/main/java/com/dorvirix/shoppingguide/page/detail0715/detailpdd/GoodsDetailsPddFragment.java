/*
 * Shows a goods detail page as a scrolling list with a fading title bar, tab indicators and an
 * overlay for comments. initView sizes the status-bar spacer and wires the title buttons. It then
 * calls setupRecycler, which builds the adapter over fresh section data objects, then initBundle,
 * and then bindPddDetail, which fills the adapter either with a pdd detail or with section data
 * mapped by bindGoodsDetail. While the list scrolls, one shared listener calls updateTitleBar and
 * updateTabIndicator, and both work from getScrollOffset or the layout manager's visible
 * positions. setCommentsVisible puts a comments fragment into detailFgContent, and
 * handleBackPressed hides it before anything else handles back.
 */
package com.dorvirix.shoppingguide.page.detail0715.detailpdd;

import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorvirix.shoppingguide.page.detail0715.adapter.pddadapter.GoodDetailPddAdapter;
import com.dorvirix.shoppingguide.page.detail0715.contract.DetailContract;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailExtraData;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailPicData;
import com.dorvirix.shoppingguide.page.detail0715.data.DetailRecommendData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsHeaderData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsLabelData;
import com.dorvirix.shoppingguide.page.detail0715.data.GoodsPriceData;
import com.dorvirix.shoppingguide.page.comments.FragmentComments;
import com.dorvirix.shoppingguide.page.detail0715.presenter.DetailPresenter;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.route.intent.PageNavigator;
import com.dorvirix.shoppingguide.widget.popmore.MorePopup;
import com.dorvirix.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * pdd详情Fragment
 */
public class GoodsDetailsPddFragment extends BaseMvpFragment implements
        DetailContract.GoodsDetailView {

    /**
     * Set only when the host is a GoodsDetailActivity. Otherwise it stays null, and the adapter's
     * back click does nothing.
     */
    private GoodsDetailActivity activity;
    /**
     * The view fields carry no private modifier, so the binder class in the same package can
     * assign them and null them out.
     */
    @Bind(R.id.view_title_bar_fix)
    View view_title_bar_fix;
    @Bind(R.id.relative_goods_detail_top_base)
    RelativeLayout relative_goods_detail_top_base;
    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;

    // 导航 部分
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
    // 底部
    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;

    // 返回按钮、更多按钮、返回图、更多图
    @Bind(R.id.relative_title_back)
    RelativeLayout relative_title_back;
    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;
    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;
    @Bind(R.id.relative_title_more)
    RelativeLayout relative_title_more;
    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;
    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;

    @Bind(R.id.recycler_goods_detail)
    BetterRecyclerView recycler_goods_detail;

    /**
     * Read from the arguments by initBundle and passed to MorePopup when the more button is
     * tapped.
     */
    private IntentGoodsDetailBean intentBean;

    /**
     * pageFrom and platform are copied into goodsPriceData by bindGoodsDetail. Nothing in this
     * class reassigns them, so they keep these initial values.
     */
    private String pageFrom = "";
    private String tabName = "";
    //判断平台
    private String platform = "dtk";

    /**
     * Null until initBundle runs. The comments click handler and setCommentsVisible call methods
     * on it, so they need it set.
     */
    private GoodsDetailNewBean goodsDetailBean;
    /**
     * Created in setupRecycler, which must run before bindPddDetail or bindGoodsDetail, because
     * both call setters on it.
     */
    private GoodDetailPddAdapter adapter;
    private LinearLayoutManager mLayoutManager;


    /**
     * Height in pixels of list item 0, captured whenever item 0 is the first visible row. It stays
     * 0 until that happens, and getScrollOffset multiplies it by the first visible position.
     */
    private int firstItemHeight = 0;

    /**
     * These section objects are handed to the adapter's constructor in setupRecycler.
     * bindGoodsDetail later replaces the header, label and price objects with new instances and
     * passes those to the adapter through its setters.
     */
    private DetailRecommendData detailRecommendData;
    private CommentIntroResponse commentIntro;
    private DetailPicData detailPicData;
    private List<DetailPicBean> picList;
    private GoodsHeaderData goodsMediaData;
    private DetailExtraData detailExtraData;
    private GoodsLabelData goodsLabelData;
    private GoodsPriceData goodsPriceData;
    private String goodsUrl;


    /**
     * A single instance is kept so that removeOnScrollListener and addOnScrollListener always
     * refer to the same object.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * True while the comments overlay is shown. handleBackPressed reads it to decide whether to
     * consume back.
     */
    private boolean commentsShown = false;
    @Bind(R.id.detail_fg_content)
    FrameLayout detailFgContent;
    private FragmentComments commentsFragment;

    /**
     * Delegates to buildPresenter, which is protected, so a subclass can supply a different
     * presenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Stores both beans as Serializable under the keys that initBundle reads back, so the keys in
     * the two methods must match.
     */
    public static GoodsDetailsPddFragment newInstance(IntentGoodsDetailBean intentBean, GoodsDetailNewBean detailBean) {
        GoodsDetailsPddFragment fragment = new GoodsDetailsPddFragment();
        Bundle args = new Bundle();
        args.putSerializable("intentBean", intentBean);
        args.putSerializable("intent_data_goods_detail", detailBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true when the back press was used to hide comments. On false, the caller is expected
     * to handle back itself.
     */
    public boolean handleBackPressed() {
        if (commentsShown) {
            setCommentsVisible(false);
            return true;
        }
        return false;
    }

    /**
     * The bundle must be non-null. A missing key yields null for that field, and a value of
     * another type fails the cast here.
     */
    private void initBundle(Bundle bundle) {
        intentBean = (IntentGoodsDetailBean) bundle.getSerializable("intentBean");
        goodsDetailBean = (GoodsDetailNewBean) bundle.getSerializable("intent_data_goods_detail");
    }

    protected DetailPresenter buildPresenter() {
        return new DetailPresenter();
    }

    /**
     * This layout must contain every id that the binder looks up, or binding throws before
     * initView runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_tb;
    }


    /**
     * initView runs setupRecycler before initBundle and bindPddDetail, so the adapter exists
     * before it is filled. Listeners that read goodsDetailBean only read it later, on a click.
     */
    @Override
    protected void initView(View rootView) {
        if (getActivity() instanceof GoodsDetailActivity)
            activity = (GoodsDetailActivity) getActivity();

        // 标题栏
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams paramsTitleBarFix = (RelativeLayout.LayoutParams) view_title_bar_fix.getLayoutParams();
        paramsTitleBarFix.height = statusBarHeight;
        paramsTitleBarFix.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view_title_bar_fix.setLayoutParams(paramsTitleBarFix);

        // Back finishes the whole host activity; it does not just pop this fragment.
        relative_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        relative_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MorePopup.show(getActivity(), intentBean, relative_title_more);
            }
        });

        setupRecycler();
        initBundle(getArguments());
        bindPddDetail(getArguments());

    }

    /**
     * Binds the goods initBundle read: a pdd detail fills the adapter; a tb goods' detail goes
     * through bindGoodsDetail. If it is missing, the adapter is left as setupRecycler built it.
     */
    private void bindPddDetail(Bundle args) {
        if (goodsDetailBean instanceof PddGoodsDetailBean) {
            adapter.setPddDetail((PddGoodsDetailBean) goodsDetailBean);
        } else if (goodsDetailBean != null) {
            bindGoodsDetail(goodsDetailBean);
        }
    }


    /**
     * With true, the container is shown and a new FragmentComments for the current goods id
     * replaces whatever it held, on every call. With false, the container is only hidden, and the
     * child fragment stays in place.
     */
    public void setCommentsVisible(boolean visible) {
        this.commentsShown = visible;
        if (visible) {
            detailFgContent.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.detail_fg_content, FragmentComments.newInstance(goodsDetailBean.getGoods_id())).commit();
        } else {
            detailFgContent.setVisibility(View.GONE);
        }


    }

    /**
     * Builds empty section data, the adapter and its click callbacks, the layout manager and
     * scroll listener, and the tab handlers. It then sets the starting tab state: tabs 1 and 2 not
     * clickable, tabs 3 and 4 and their cut lines gone.
     */
    private void setupRecycler() {
        goodsMediaData = new GoodsHeaderData();
        goodsLabelData = new GoodsLabelData();
        goodsPriceData = new GoodsPriceData();


        detailRecommendData = new DetailRecommendData();
        commentIntro = new CommentIntroResponse();
        detailPicData = new DetailPicData();
        // The fragment keeps the same list object that detailPicData holds, so the picture section
        // and this field share one list.
        picList = new ArrayList<>();
        detailPicData.setPicList(picList);

        detailExtraData = new DetailExtraData();

        adapter = new GoodDetailPddAdapter(getActivity(), goodsMediaData, goodsLabelData,
                detailRecommendData, commentIntro, detailPicData, detailExtraData);

        // Opens comments only when the goods id is non-empty. This handler calls getGoods_id on
        // goodsDetailBean, so that bean must be set by the time of the click.
        adapter.setOnCommentsClickListener(() -> {
            if (!TextUtils.isEmpty(goodsDetailBean.getGoods_id()))
                setCommentsVisible(true);
        });
        adapter.setOnBackClickListener(new GoodDetailPddAdapter.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (activity != null)
                    activity.closeDetailPanel();
            }
        });
        // Opens an in-app page whose URL comes from ConfigManager's privilege setting, with a
        // fixed title.
        adapter.setOnPrivilegeClickListener(new GoodDetailPddAdapter.OnPrivilegeClickListener() {
            @Override
            public void onPrivilegeClick() {
                IntentDataBean intentDataBean = new IntentDataBean();
                intentDataBean.setUrl(ConfigManager.getInstance().getPrivilegeUrl());
                intentDataBean.setTitle("权益特权");
                PageNavigator.openIntentPage(getActivity(), true, null, intentDataBean);
            }
        });

        recycler_goods_detail.setHasFixedSize(true);

        // A vertical, non-reversed layout manager. It is kept in a field because the scroll math
        // and the tab jumps query it directly.
        mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycler_goods_detail.setLayoutManager(mLayoutManager);
        recycler_goods_detail.setAdapter(adapter);
        // On each scroll step the title bar is updated first, then the tab highlight, both using
        // this step's dy.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTitleBar(dy);
                updateTabIndicator(dy);
            }
        };
        // Attaches the listener for the first time. Removing it first means a repeated call never
        // registers it twice.
        refreshScrollListener();

        // 滚动到详情时顶部留出状态栏与标题栏的高度
        int throughLineY = ScreenUtil.getStatusBarHeight() + ScreenUtil.dp2px(48.0);

        // Jumps to the top and highlights tab 1 at once. Position 0 maps to the first tab in
        // highlightTab.
        linear_detail_indicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab(0);
                recycler_goods_detail.stopScroll();
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });

        linear_detail_indicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                highlightTab(3);
                // removeScrollListener runs before the jump and refreshScrollListener runs 200 ms
                // after it. The title bar is then recomputed with a positive dy, which counts as
                // scrolling down.
                removeScrollListener();
                mLayoutManager.scrollToPositionWithOffset(3, throughLineY);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshScrollListener();
                        updateTitleBar(1);
                    }
                }, 200);
            }
        });

        // Both tabs start unclickable. updateTitleBar makes them clickable only once the title
        // bar's alpha rises above 0.3.
        linear_detail_indicator1.setClickable(false);
        linear_detail_indicator2.setClickable(false);
        tv_detail_indicator2.setText("详情");

        linear_detail_indicator3.setVisibility(View.GONE);

        linear_detail_indicator4.setVisibility(View.GONE);

        v_detail_indicator3_cut.setVisibility(View.GONE);
        v_detail_indicator3_cut2.setVisibility(View.GONE);

    }

    /**
     * Removes and then re-adds the same listener, so it ends up registered exactly once. Any
     * exception is caught and ignored.
     */
    private void refreshScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
            recycler_goods_detail.addOnScrollListener(scrollListener);
        } catch (Exception e) {
        }
    }

    private void removeScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
        } catch (Exception e) {
        }
    }


    /**
     * Uses firstCompletePos unless it is -1, in which case it falls back to firstPos.
     */
    private void updateTabIndicator(int dy) {
        // Every branch passes crtPos, so the highlighted tab depends only on the top position, not
        // on the scroll direction.
        int firstPos = mLayoutManager.findFirstVisibleItemPosition();
        int firstCompletePos = mLayoutManager.findFirstCompletelyVisibleItemPosition();

        int crtPos = firstPos;
        if (firstCompletePos != -1) {
            crtPos = firstCompletePos;
        }
        if (dy > 0) {
            highlightTab(crtPos);
        } else if (dy < 0) {
            highlightTab(crtPos);
        } else {
            highlightTab(crtPos);
        }

    }


    /**
     * The title bar's alpha is the scroll offset clamped to 0..600 and divided by 600. For
     * example, an offset of 300 gives 0.5. That is above 0.3, so the title and tabs become
     * clickable, and below 0.55, so the final icons are white. An offset of 600 or more gives 1.0,
     * which also shows the cut line.
     */
    private void updateTitleBar(int dy) {
        int alphaOffset = 600;
        int scrollOffset = getScrollOffset();
        int alphaNumber = Math.max(scrollOffset, 0);
        alphaNumber = Math.min(alphaNumber, alphaOffset);
        float alphaRate = alphaNumber / (float) alphaOffset;

        if (alphaRate > 0.3) {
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

        setTitleAlpha(alphaRate);

        // The button backgrounds use a separate 350 px scale, capped at 0.3. An offset of 0 gives
        // min(1, 0.3) = 0.3. An offset of 280 gives a bgRate of 0.8 and an alpha of 0.2. An offset
        // of 350 or more gives 0, so the round backgrounds fade out as the bar fills in.
        int cutLineOffset = 350;
        int bgNumber = Math.max(scrollOffset, 0);
        bgNumber = Math.min(bgNumber, cutLineOffset);
        float bgRate = bgNumber / (float) cutLineOffset;

        float alphaViewBg = (float) Math.min(1 - bgRate, 0.3);
        viewTitleLeftBac.setAlpha(alphaViewBg);
        viewTitleRightBac.setAlpha(alphaViewBg);
        if (alphaRate >= 0.4 && alphaRate <= 0.6) {
            if (dy > 0) {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
            } else {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
            }
        }
        // This check runs after the 0.4–0.6 block and always sets the icons, so the icons shown
        // are black from 0.55 up and white below it.
        if (alphaRate >= 0.55) {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
        } else {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
        }
        if (alphaRate >= 1.0) {
            viewTitleCutLine.setVisibility(View.VISIBLE);
        } else {
            viewTitleCutLine.setVisibility(View.GONE);
        }
        // Past 5000 px the back-to-top button appears. Its click listener is set again on every
        // scroll step, and it jumps to item 0.
        if (scrollOffset > 5000) {
            linearFloatBtnToTop.setVisibility(View.VISIBLE);
            linearFloatBtnToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler_goods_detail.stopScroll();
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else {
            linearFloatBtnToTop.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the title background and the status-bar spacer together, so the top strip reads as one
     * bar. The range is 0 (transparent) to 1 (opaque).
     */
    private void setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (linearTitleBac != null) {
            linearTitleBac.setAlpha(alpha);
            view_title_bar_fix.setAlpha(alpha);
        }
    }


    /**
     * Estimates how far the list has scrolled as pos * firstItemHeight - top, which treats every
     * row as being as tall as item 0. For example, with item 0 at 800 px and item 2 first visible
     * at top -100, it returns 2*800 + 100 = 1700. At least one item must be visible, because the
     * view found for the position is dereferenced.
     */
    private int getScrollOffset() {
        int pos = mLayoutManager.findFirstVisibleItemPosition();
        View view = mLayoutManager.findViewByPosition(pos);
        if (pos == 0) {
            firstItemHeight = view.getHeight();
        }
        return pos * firstItemHeight - view.getTop();
    }

    /**
     * Positions 0 to 2 highlight tab 1 and position 3 highlights tab 2. Positions above 3 leave
     * the tabs as they were. The active tab gets the title color, a text size of 15 and a visible
     * underline; the others get 14 and an invisible underline.
     */
    private void highlightTab(int position) {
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


    /**
     * A non-empty list shows tab 3 and its cut line, and an empty list hides them. Tabs 1, 2 and 4
     * are made visible in both cases. The list must be non-null.
     */
    private void updatePicIndicator(List<DetailPicBean> picList) {
        if (picList.size() > 0) {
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
     * Maps a GoodsDetailNewBean into new header, label and price section objects. Each is passed
     * to the adapter right after it is built, so the adapter shows the new objects and not those
     * from setupRecycler.
     */
    private void bindGoodsDetail(GoodsDetailNewBean detailNewBean) {
        int isTmall = detailNewBean.getIs_tmall();
        String goodsPriceType = detailNewBean.getGoods_price_type();
        final String shopName;
        // An is_tmall value of 1 selects the Tmall name, and any other value selects the Taobao
        // name.
        if (isTmall == 1) {
            shopName = "天猫";
        } else {
            shopName = "淘宝";
        }

        if (TextUtils.isEmpty(shopName)) {
            goodsPriceType = isTmall == 1 ? "天猫价" : "淘宝价";
        }


        goodsMediaData = new GoodsHeaderData();
        String marqueeVideoUrl = detailNewBean.getVideo_url();
        List<String> picList = detailNewBean.getPic_list();
        List<LocalGoodsResourceBean> mediaList = new ArrayList<>();
        // 有视频时以第一张图作为视频封面放在最前
        if (!TextUtils.isEmpty(marqueeVideoUrl) && picList != null && !picList.isEmpty()) {
            // The video entry uses the first picture as its cover, and the loop below adds every
            // picture again as an image. Two pictures plus a video give three entries, with
            // picture 1 appearing twice.
            mediaList.add(new LocalGoodsResourceBean(3, picList.get(0), marqueeVideoUrl));
        }
        if (picList != null && !picList.isEmpty()) {
            for (String url : picList) {
                mediaList.add(new LocalGoodsResourceBean(1, url));
            }
        }
        goodsMediaData.setMedia(mediaList);
        goodsMediaData.setTitle(detailNewBean.getTitle());
        goodsMediaData.setAllowance(detailNewBean.getAllowance());
        adapter.setGoodsHeaderData(goodsMediaData);
        goodsLabelData = new GoodsLabelData();

        // The id comes from the goodsDetailBean field, not from the parameter. bindPddDetail
        // passes that same field in, so the two agree on that path.
        goodsLabelData.setGoodsId(goodsDetailBean.getId());
        goodsLabelData.setLabel(detailNewBean.getLabel());
        adapter.setGoodsLabelData(goodsLabelData);

        goodsPriceData = new GoodsPriceData();
        goodsPriceData.setPageFrom(pageFrom);
        goodsPriceData.setPlatform(platform);
        goodsPriceData.setIsTmall(isTmall);
        goodsPriceData.setShopName(shopName);
        goodsPriceData.setTitle(detailNewBean.getTitle());

        goodsPriceData.setGoodsPriceText(detailNewBean.getGoods_price_text());
        goodsPriceData.setPrice(detailNewBean.getPrice());

        goodsPriceData.setGoodsSaleText(detailNewBean.getGoods_sale_text());
        goodsPriceData.setSellNum(detailNewBean.getSell_num());

        goodsPriceData.setGoodsPriceType(goodsPriceType);

        goodsPriceData.setOriginalPrice(detailNewBean.getOriginal_price());

        goodsPriceData.setGoodsTags(detailNewBean.getGoods_tag());
        goodsPriceData.setCouponPrice(detailNewBean.getQuan_price());

        // Joins the coupon start and end times with "-". Java string concatenation turns a null
        // time into the text "null".
        String quanPeriod = detailNewBean.getQuan_start_time() + "-" + detailNewBean.getQuan_time();
        goodsPriceData.setCouponTime(quanPeriod);

        goodsPriceData.setUrl(detailNewBean.getUrl());
        goodsPriceData.setStartTime(detailNewBean.getStart_time());


        goodsPriceData.setEndTime(detailNewBean.getGoods_end_time());

        goodsPriceData.setCouponText(detailNewBean.getGoods_quan_text());


        goodsPriceData.setRedPacket(detailNewBean.getRed_packet());

        goodsPriceData.setDetails(detailNewBean.getDetails());
        goodsPriceData.setShareCount(detailNewBean.getShare_count());

        // Rebate fields are set only when the rebate string converts to a number above 0. The
        // displayed value is prefixed with "¥", so "3.5" becomes "¥3.5".
        if (PhoneUtils.toDouble(detailNewBean.getRebateStr()) > 0) {
            goodsPriceData.setRebate("¥" + detailNewBean.getRebateStr());
            goodsPriceData.setShowUltimateRebate(detailNewBean.getShow_ultimate_rebate());
            goodsPriceData.setUltimateRebate(detailNewBean.getUltimate_rebate());
        }


        goodsPriceData.setSpecialText(detailNewBean.getSpecial_text());

        adapter.setGoodsPriceData(goodsPriceData);

    }


    /**
     * Adds nothing to the base class's error handling; it only delegates to it.
     */
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }


}
