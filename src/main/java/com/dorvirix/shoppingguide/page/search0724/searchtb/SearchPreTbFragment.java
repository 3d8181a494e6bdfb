/*
 * Shows the pre-search page of a nested search screen: search history, hot words, one banner and a
 * rank list, each in its own block that is hidden when it has no data. Once the view is prepared
 * and the page is visible, lazyLoad asks the SearchPreJdPresenter for all four data sets a single
 * time. The presenter answers through the on...Loaded callbacks, which filter the data and hand it
 * to the show methods to render. Taps on a history tag, a search-type hot word or a rank row build
 * a SearchBean and pass it to the parent SearchPreFragment. A history-change event from the
 * EventBus reloads just the history.
 */
package com.dorvirix.shoppingguide.page.search0724.searchtb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.model.db.Goods_Search_History;
import com.dorvirix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvirix.shoppingguide.page.search0724.SearchPreFragment;
import com.dorvirix.shoppingguide.page.search0724.adapter.SearchRankListAdapter;
import com.dorvirix.shoppingguide.page.search0724.contract.SearchContract.SearchPreView;
import com.dorvirix.shoppingguide.page.search0724.presenter.SearchPreJdPresenter;
import com.dorvirix.shoppingguide.page.search0724.util.NoAutoSlideScrollView;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dorvirix.shoppingguide.util.display.ColorUtil;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.flowview.FlowLayout;
import com.dtk.lib_view.flowview.TagAdapter;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页___预搜索页
 */
public class SearchPreTbFragment extends BaseMvpLazyFragment implements SearchPreView {

    /**
     * Delegates to newPresenter so that a subclass can supply its own presenter, but every
     * getPresenter() call in this class casts to SearchPreJdPresenter, so any replacement must be
     * of that type.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    public static SearchPreTbFragment newInstance() {
        Bundle args = new Bundle();
        SearchPreTbFragment fragment = new SearchPreTbFragment();
        fragment.setArguments(args);
        return fragment;
    }
    protected SearchPreJdPresenter newPresenter() {
        return new SearchPreJdPresenter();
    }


    //    布局___滚动容器
    @Bind(R.id.scroll_search_hot_history_rank)
    NoAutoSlideScrollView scroll_search_hot_history_rank;
    //    布局___页面例子
    @Bind(R.id.linear_search_pre_tb_example)
    LinearLayout linear_search_pre_tb_example;
    //    布局___搜索历史___基础
    @Bind(R.id.linear_search_history_base)
    LinearLayout linear_search_history_base;
    //    布局___搜索页___清空搜索
    @Bind(R.id.linear_search_clear_history)
    LinearLayout linear_search_clear_history;
    //    布局___搜索历史___流式布局
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayout_search_history;
    //    UI___按钮___搜索历史___展开收起
    @Bind(R.id.btn_search_history_expand)
    AppCompatImageButton btn_search_history_expand;
    //    布局___搜索热词___基础
    @Bind(R.id.linear_search_new_hot_base)
    LinearLayout linear_search_new_hot_base;
    //    布局___搜索热词___流式布局
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayout_search_hot;
    //    布局___推荐内容___banner
    @Bind(R.id.linear_search_banner_base)
    LinearLayout linear_search_banner_base;
    //    UI___搜索页___banner
    @Bind(R.id.img_search_banner)
    SuperDraweeView img_search_banner;
    //    布局___推荐内容___榜单
    @Bind(R.id.linear_search_rank_base)
    LinearLayout linear_search_rank_base;
    //    UI___搜索页___榜单
    @Bind(R.id.list_search_rank)
    RecyclerView list_search_rank;

    /**
     * Created with an empty list in initView and filled later by showRankList; the click listener
     * reads rows back from it by position.
     */
    private SearchRankListAdapter rankAdapter;
    /**
     * Stays null until the first non-empty history list arrives; showSearchHistory replaces it on
     * every load, and both the posted line check and toggleHistoryExpand call notifyDataChanged on
     * whichever adapter is current at that moment.
     */
    private TagAdapter<Goods_Search_History> historyAdapter = null;
    //    Fragment
    private SearchPreFragment searchPreFragment;
    //    首次加载
    boolean firstLoad = true;


    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_pre_tb;
    }

    @Override
    protected void initView(View view) {
        // The cast requires this fragment to be hosted inside a SearchPreFragment, or it throws a
        // ClassCastException; without a parent the field is null and the click handlers below skip
        // the search.
        searchPreFragment = (SearchPreFragment) getParentFragment();

        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration lets Event receive history-change posts; EventBus throws if the same
            // object registers twice, so the check keeps a second initView from failing.
            EventBus.getDefault().register(this);
        }
        //        清空历史
        linear_search_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchPreJdPresenter) getPresenter()).clearHistory(getActivity().getApplicationContext());
            }
        });
//        搜索历史___展开收起
        btn_search_history_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has an effect only after the history line check has set the state to 2 or 3;
                // with the initial state of 0, neither branch runs.
                toggleHistoryExpand();
            }
        });

//        页面例子
        linear_search_pre_tb_example.setVisibility(View.VISIBLE);
//        榜单
        list_search_rank.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off and the layout manager below refuses vertical scrolling,
        // so the list lays out all its rows and the outer scroll view moves the whole page as one.
        list_search_rank.setHasFixedSize(true);
        setupRankList();
        list_search_rank.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts empty; real rows arrive only through showRankList once the presenter answers.
        rankAdapter = new SearchRankListAdapter(getActivity().getApplicationContext(), new ArrayList<>());
        list_search_rank.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new SearchRankListAdapter.OnRankItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is turned back into its SearchRankBean through the adapter, so the
                // row and its data always come from the same list.
                onRankItemClick(rankAdapter.getItem(position));
            }
        });
//        初始化完成
        isPrepared = true;
        // isPrepared has to be set before this call, because lazyLoad loads nothing until both
        // isPrepared and isUserVisible are true; when the page is already visible at this point,
        // the data loads now.
        lazyLoad();
    }

    //    展开收起___历史搜索___板块
    private int historyExpandState;//2：收起，3：展开

    /**
     * Switches between the collapsed state (2: at most 2 lines, down arrow) and the expanded state
     * (3: at most 3 lines, up arrow), then redraws the tags. For example, after the line check
     * finds 5 lines, the state is 2; one tap shows 3 lines with an up arrow, and a second tap goes
     * back to 2 lines.
     */
    private void toggleHistoryExpand() {
        if (historyExpandState == 2) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter.notifyDataChanged();
            historyExpandState = 3;
        } else if (historyExpandState == 3) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            historyExpandState = 2;
        }

    }

    /**
     * 展示历史
     */
    private void showSearchHistory(int loadType, List<Goods_Search_History> list) {
        if (list != null && !list.isEmpty()) {
//            显示
            linear_search_history_base.setVisibility(View.VISIBLE);
            flowlayout_search_history.setMaxLine(3);
            // A new adapter is built for each list, so a reload fully replaces the old tags.
            historyAdapter = new TagAdapter<Goods_Search_History>(list) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_History history) {
                    return createHistoryView(history);
                }
            };
            flowlayout_search_history.setAdapter(historyAdapter);
            flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The position indexes the same list the adapter was built from, so a tap
                    // always maps to the keyword it shows.
                    onHistoryTagClick(list.get(position));
                    return true;
                }
            });
            flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });

            // Only -1 runs the line check, and onHistoryLoaded always passes -1.
            if (loadType == -1) {
//                提交Runnable等待布局完成后在获取view数据
                flowlayout_search_history.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadType == -1) {
                            // Read 10 ms after posting, so the flow layout has placed the tags (at
                            // most 3 lines at this point) before the count is taken. With more
                            // than 2 lines, the block collapses to 2 lines with a down arrow and
                            // state 2. With 1 or 2 lines, the button is hidden and the state is
                            // left as it was.
                            int lineTtl = flowlayout_search_history.getTotalLine();
                            if (lineTtl > 2) {
                                btn_search_history_expand.setPadding(ScreenUtil.dp2px(16), ScreenUtil.dp2px(2), ScreenUtil.dp2px(16),
                                        ScreenUtil.dp2px(15));
                                btn_search_history_expand.setVisibility(View.VISIBLE);
                                btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                                historyExpandState = 2;
                                flowlayout_search_history.setMaxLine(2);
                                historyAdapter.notifyDataChanged();
                            } else {
                                btn_search_history_expand.setPadding(0, 0, 0, 0);
                                // INVISIBLE, not GONE, so the button keeps its place in the
                                // layout; its padding is zeroed first so that place stays small.
                                btn_search_history_expand.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, 10);
            }
        } else {
            // A null or empty list hides the block, and the old adapter and expand
            // state are left as they were.
            linear_search_history_base.setVisibility(View.GONE);
        }
    }

    //    历史搜索界面
    private View createHistoryView(Goods_Search_History goods_search_history) {
        // Inflated against the flow layout with attachToRoot false, so the item gets layout params
        // that suit that parent but is not added to it here; the view is returned through getView
        // instead.
        RelativeLayout historyView = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.search_layout_modules_init_item_history,
                flowlayout_search_history, false);
        LinearLayout textBackground = historyView.findViewById(R.id.linear_item_search_new_history_text_bac);
        TextView name = historyView.findViewById(R.id.tv_item_search_new_history_name);
        textBackground.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        name.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));
        //        历史___关键字
        String tagName = goods_search_history.getKeyword();
        LogUtil.debug("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + tagName);
        name.setText(tagName);
        return historyView;
    }

    //点击

    private void onHistoryTagClick(Goods_Search_History goods_search_history) {
//        搜索
        if (searchPreFragment != null) {
            // The keyword fills both text arguments of the SearchBean; nothing happens when there
            // is no parent fragment.
            searchPreFragment.startSearch(new SearchBean(goods_search_history.getKeyword(), goods_search_history.getKeyword(), 0));
        }

    }


    /**
     * ============================================================
     * 搜索推荐___热词
     * ============================================================
     */
    //    展示热词
    private void showHotWords(List<Goods_Search_Hot_New> hotWords) {
        if (hotWords != null && !hotWords.isEmpty()) {
//            显示
            linear_search_new_hot_base.setVisibility(View.VISIBLE);
            // As with the history, a new adapter is built per call, and the tap listener below
            // indexes the same hotWords list, which after onHotLoaded is the filtered list.
            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(hotWords) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_Hot_New hotWord) {
                    return createHotView(hotWord);
                }
            });
            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onHotWordClick(hotWords.get(position));
                    return true;
                }
            });
            flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });
        } else {
            // A null or empty list (every word assign 1) hides the block.
            linear_search_new_hot_base.setVisibility(View.GONE);
        }

    }


    //    热词___界面
    private View createHotView(Goods_Search_Hot_New goods_search_hot_new) {
        // Builds one hot-word tag. Text and background colours come from strings run through
        // ColorUtil.parseColor and are applied only when those strings are non-empty, otherwise
        // the layout's own colours stay. A tag badge is shown only when the word has a tag; it
        // then gets 10dp of right padding on the base and 16dp on the text, against 0 and 12dp
        // without a badge.
        RelativeLayout hotRelativeLayout = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.layout_search_modules_init_item_hot,
                flowlayout_search_hot, false);
//        基础view
        RelativeLayout hotRelativeLayout_base = hotRelativeLayout.findViewById(R.id.relative_item_search_new_hot_base);
//        热词textview
        LinearLayout hotLinearLayout_text_base = hotRelativeLayout.findViewById(R.id.linear_item_search_new_hot_text_base);
        TextView name = hotRelativeLayout.findViewById(R.id.tv_item_search_new_hot_name);
//        热词___名称
        name.setText(goods_search_hot_new.getName());
        String text_color = goods_search_hot_new.getText_color();
//        热词___字体颜色
        if (!TextUtils.isEmpty(text_color)) {
            name.setTextColor(ColorUtil.parseColor(text_color));
        }
//        热词___背景
        LinearLayout hotLinearLayout_text_bac = hotRelativeLayout.findViewById(R.id.linear_item_search_new_hot_text_bac);
        String bg_color = goods_search_hot_new.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            ViewCompat.setBackgroundTintList(hotLinearLayout_text_bac, ColorUtil.toColorStateList(ColorUtil.parseColor(bg_color)));
        }
//        角标视图
        LinearLayout mark_base = hotRelativeLayout.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // The badge starts hidden and is shown again only in the branch where a tag name exists.
        mark_base.setVisibility(View.GONE);
//        角标___名称
        TextView hotTag = hotRelativeLayout.findViewById(R.id.tv_item_search_new_hot_tag_name);
        String tagName = goods_search_hot_new.getTag();
        if (!TextUtils.isEmpty(tagName)) {
            hotRelativeLayout_base.setPadding(0, 0, ScreenUtil.dp2px(10), 0);
            hotLinearLayout_text_base.setPadding(0, 0, ScreenUtil.dp2px(16), 0);

            mark_base.setVisibility(View.VISIBLE);
//            角标文字
            hotTag.setText(tagName);
            String tag_color = goods_search_hot_new.getTag_color();
//        角标___字体颜色
            if (!TextUtils.isEmpty(tag_color)) {
                hotTag.setTextColor(ColorUtil.parseColor(tag_color));
            }
            String tag_tint = goods_search_hot_new.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(mark_base, ColorUtil.toColorStateList(ColorUtil.parseColor(tag_tint)));
            }

        } else {
            hotRelativeLayout_base.setPadding(0, 0, 0, 0);
            hotLinearLayout_text_base.setPadding(0, 0, ScreenUtil.dp2px(12), 0);
            hotRelativeLayout.findViewById(R.id.linear_item_search_new_hot_tag_base).setVisibility(View.GONE);
        }

        return hotRelativeLayout;
    }

    //    点击热词
    private void onHotWordClick(Goods_Search_Hot_New goods_search_hot_new) {
//       搜索
        if (goods_search_hot_new.getAct() == 1) {
            //修改name
            goods_search_hot_new.setName(goods_search_hot_new.getDescribe());
            //搜索
            if (searchPreFragment != null) {
                searchPreFragment.startSearch(new SearchBean(goods_search_hot_new.getDescribe(), goods_search_hot_new.getDescribe(), 0));
            }
        } else if (goods_search_hot_new.getAct() == 2) {
//            跳转
            IntentDataBean intentDataBean = new IntentDataBean();
            // Title, type and URL are copied from the hot word; the jump target is then chosen by
            // BrandJumpHelper from that bean.
            intentDataBean.setTitle(goods_search_hot_new.getName());
            intentDataBean.setType(goods_search_hot_new.getType());
            intentDataBean.setUrl(goods_search_hot_new.getUrl());
            BrandJumpHelper.jump(intentDataBean, getActivity());
        }

    }

    //    展示推荐___banner
    private void showBanner(SearchBannerBean searchBannerBean) {
        // A null bean hides the block and asks the presenter for the banner again. A bean with an
        // empty pic only hides the block, without a reload.
        if (searchBannerBean != null) {
            String pic = searchBannerBean.getPic();
            if (!TextUtils.isEmpty(pic)) {
                //控制banner宽高
                double width = searchBannerBean.getWidth() * 1.0;
                double height = searchBannerBean.getHeight() * 1.0;
                double imgScale = width / height * 1.0;

//            按屏幕宽度放大 (less the page's padding, 12dp each side)
                int real_final_width = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(24);
                double real_final_height = real_final_width / imgScale;
                // Worked example: a banner of width 750 and height 300 on a 1080 px screen of
                // density 3 is 1008 px wide, with a scale of 2.5 a height of 403.2, rounded to 403.
                int real_final_height_int = (int) Math.round(real_final_height);
                // The size is set before the image loads, so the block already has its final
                // height while the picture is fetched.
                setBannerSize(real_final_width, real_final_height_int);
                //            图片
                ImageLoader.getInstance(getActivity().getApplicationContext()).load(pic, img_search_banner);
                //            跳转
                linear_search_banner_base.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The jump is read at tap time; a banner with no jump ignores taps.
                        JumpBean jumpBean = searchBannerBean.getJump();
                        if (jumpBean != null) {
                            BrandJumpHelper.jump(getActivity(), jumpBean, "");
                        }
                    }
                });
                linear_search_banner_base.setVisibility(View.VISIBLE);
            } else {
                linear_search_banner_base.setVisibility(View.GONE);
            }
        } else {
            linear_search_banner_base.setVisibility(View.GONE);
            ((SearchPreJdPresenter) getPresenter()).loadBanner(getActivity().getApplicationContext());
        }
    }

    //    banner大小
    private void setBannerSize(int width, int height) {
        // The cast requires the image to sit directly inside a LinearLayout; the new size takes
        // effect through setLayoutParams.
        LinearLayout.LayoutParams topImgParams = (LinearLayout.LayoutParams) img_search_banner.getLayoutParams();
        topImgParams.width = width;
        topImgParams.height = height;
        img_search_banner.setLayoutParams(topImgParams);
    }

    /**
     * ==============================================================
     * 推荐___榜单
     * ==============================================================
     */
    //    展示榜单
    private void showRankList(List<SearchRankBean> rankList) {
        // setData replaces the adapter's rows with this list.
        if (rankList != null && !rankList.isEmpty()) {
//            显示
            linear_search_rank_base.setVisibility(View.VISIBLE);
            rankAdapter.setData(rankList);
        } else {
            linear_search_rank_base.setVisibility(View.GONE);
        }

    }

    //    点击榜单
    private void onRankItemClick(SearchRankBean rank) {
//        搜索
        if (searchPreFragment != null) {
            // The rank's word fills both text arguments, and the rank id and word type go along
            // with it.
            searchPreFragment.startSearch(new SearchBean(rank.getWord(), rank.getWord(),
                    rank.getId(), rank.getRankWordType(), 0));
        }

    }

    private void setupRankList() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
    protected void onPageReset() {
        super.onPageReset();
        // After the base reset, the page is returned to its top.
        scroll_search_hot_history_rank.scrollTo(0, 0);
    }

    //    加载数据
    @Override
    protected void lazyLoad() {
        // Runs the four loads at most once per fragment instance, because firstLoad is never set
        // back to true in this class. Later history updates come only through Event. The requests
        // go out in this order, and each result comes back through its own on...Loaded callback.
        if (isUserVisible && isPrepared && firstLoad) {
//            滚动到顶部
            scroll_search_hot_history_rank.scrollTo(0, 0);
            //历史
            ((SearchPreJdPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
            //热词
            ((SearchPreJdPresenter) getPresenter()).loadHotWords(getActivity().getApplicationContext());
//            banner
            ((SearchPreJdPresenter) getPresenter()).loadBanner(getActivity().getApplicationContext());
//            榜单
            ((SearchPreJdPresenter) getPresenter()).loadRankList(getActivity().getApplicationContext());
            //        加载完成
            firstLoad = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a change to visible calls onVisible here; a change to hidden is left to the
        // superclass.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        }

    }

    @Override
    public void showLoading(String message) {
        super.showLoading(message);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

    /**
     * ===========================================================
     * Toast
     * ===========================================================
     */
    @Override
    public void showMessage(String message) {
        // Every presenter message is shown as a short toast.
        ToastUtil.showShort(message);
    }

    @Override
    public void onHistoryLoaded(List<Goods_Search_History> list) {
        // Passes -1 so the rebuilt history always reruns the line count and expand-button check.
        showSearchHistory(-1, list);
    }

    @Override
    public void onHotLoaded(List<Goods_Search_Hot_New> list) {
        // Words with assign equal to 1 are dropped into a new list, and the presenter's list is
        // left unchanged. A null or empty result changes nothing, so the block keeps whatever it
        // showed before.
        if (list != null && !list.isEmpty()) {
            List<Goods_Search_Hot_New> filteredWords = new ArrayList<>();
            for (Goods_Search_Hot_New hotNew : list) {
                if(hotNew.getAssign() != 1){
                    filteredWords.add(hotNew);
                }
            }
            showHotWords(filteredWords);
        }

    }

    @Override
    public void onBannerLoaded(List<SearchBannerBean> list) {
        // Only the first banner in the list is shown; a null or empty list leaves the banner block
        // as it was.
        if (list != null && !list.isEmpty()) {
            showBanner(list.get(0));
        }
    }

    @Override
    public void onRankLoaded(List<SearchRankBean> list) {
        // A null or empty result leaves the rank block as it was, so showRankList's hide branch is
        // not reached from here.
        if (list != null && !list.isEmpty()) {
            showRankList(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster searchPreHistoryChangePoster) {
        // Delivered on the main thread. A post with the change flag set reloads the history, which
        // comes back through onHistoryLoaded and rebuilds the tags and the expand state.
        if (searchPreHistoryChangePoster.isChange()) {
            ((SearchPreJdPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
        }
    }

    //    销毁
    @Override
    public void onDestroy() {
//        取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            // The guard pairs with the register in initView, and unregistering happens before
            // super.onDestroy().
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
