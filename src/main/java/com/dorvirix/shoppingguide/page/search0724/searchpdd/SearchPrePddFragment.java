/*
 * Shows the search landing panel's history tags and hot-word tags and turns taps on them into
 * searches or page jumps. initView wires the listeners, registers with EventBus and starts
 * lazyLoad, which asks the presenter once for history and hot words. The presenter answers through
 * onHistoryLoaded and onHotLoaded, which rebuild the two tag flow layouts. Searches are handed to
 * the parent SearchPreFragment captured in initView, so this fragment must be hosted as that
 * fragment's child. A SearchPreHistoryChangePoster event reloads history at any later time, and
 * historyLineState tracks whether the history list is collapsed to two lines or expanded to three.
 */
package com.dorvirix.shoppingguide.page.search0724.searchpdd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageButton;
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
import com.dorvirix.shoppingguide.page.search0724.contract.SearchContract.SearchPreView;
import com.dorvirix.shoppingguide.page.search0724.presenter.SearchPreJdPresenter;
import com.dorvirix.shoppingguide.util.display.ColorUtil;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dorvirix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.IntentDataBean;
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
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPrePddFragment extends BaseMvpLazyFragment
        implements SearchPreView {

    /* 顶级 */
    @Bind(R.id.linear_search_history_base)
    LinearLayout linear_search_history_base;    //搜索历史显示基础

    /* 搜索历史 */
    @Bind(R.id.linear_search_clear_history)
    LinearLayout linear_search_clear_history;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayout_search_history;
    @Bind(R.id.btn_search_history_expand)
    AppCompatImageButton btn_search_history_expand;

    /* 热门搜索 */
    @Bind(R.id.linear_search_new_hot_base)
    LinearLayout linear_search_new_hot_base;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayout_search_hot;

    /* 推荐图(广告) */
    @Bind(R.id.linear_search_banner_base)
    LinearLayout linear_search_banner_base;
    @Bind(R.id.img_search_banner)
    SuperDraweeView img_search_banner;


    /* 上级指针 */
    private SearchPreFragment                   searchFragment;
    /**
     * Cleared by the first successful lazyLoad, so history and hot words are requested only once
     * per instance; later history refreshes come through the EventBus handler instead.
     */
    private boolean                             needsLoad = true; // 标识: 数据懒加载
    /**
     * 0 until history has been laid out, 2 when collapsed to two lines, 3 when expanded to three
     * lines; toggleHistoryExpand does nothing in state 0.
     */
    private int                                 historyLineState; // 搜索历史显示状态
    /**
     * Replaced on every non-empty history load; it is non-null whenever historyLineState is 2 or
     * 3, because state 2 is set only after an adapter was created and state 3 only follows state
     * 2.
     */
    private TagAdapter                          historyAdapter = null;

    public static SearchPrePddFragment newInstance() {
        // The fragment gets an empty Bundle as its arguments; nothing in this class reads from it.
        Bundle bundle = new Bundle();
        SearchPrePddFragment fragment = new SearchPrePddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected so a subclass can supply another presenter; every call site casts getPresenter()
     * to SearchPreJdPresenter, so the returned object must be of that type.
     */
    protected SearchPreJdPresenter newPresenter() {
        return new SearchPreJdPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_pre_tb;
    }

    @Override
    protected void initView(View view) {
        // 获取搜索父页 : Fragme-Host
        searchFragment = (SearchPreFragment) getParentFragment();
        // EventBus 绑定订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 顶级布局
        linear_search_clear_history.setOnClickListener(new View.OnClickListener() { // 清空历史记录
            @Override
            public void onClick(View view) {
                ((SearchPreJdPresenter) getPresenter()).clearHistory(getActivity().getApplicationContext());
            }
        });
        btn_search_history_expand.setOnClickListener(new View.OnClickListener() { // 是否开启展开历史布局
            @Override
            public void onClick(View v) {
                toggleHistoryExpand();
            }
        });
        resetViews();
        // isPrepared must be set before lazyLoad, which checks it along with visibility and
        // needsLoad; if the fragment is not yet visible, this call loads nothing.
        isPrepared = true;
        lazyLoad();
    }

    // 切换历史记录展开状态
    private void toggleHistoryExpand() {
        // From collapsed (2) it expands to three lines with an up arrow; from expanded (3) it
        // collapses back to two lines with a down arrow. The adapter is notified so the flow
        // layout re-lays out its tags under the new line limit. Even when expanded, history beyond
        // three lines is not shown.
        if (historyLineState == 2) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter.notifyDataChanged();
            historyLineState = 3;
        } else if (historyLineState == 3) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            historyLineState = 2;
        }
    }

    /* 搜索历史 */
    // 显示搜索历史记录
    private void showSearchHistory(final int loadType, final List<Goods_Search_History> histories) {
        if (histories != null && !histories.isEmpty()) {
            linear_search_history_base.setVisibility(View.VISIBLE);
            // Three lines are allowed first so the layout can measure the real line count; the
            // delayed check below then collapses it to two when needed.
            flowlayout_search_history.setMaxLine(3);
            historyAdapter = new TagAdapter<Goods_Search_History>(histories) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_History history) {
                    return createHistoryTagView(history);
                }
            };
            flowlayout_search_history.setAdapter(historyAdapter);
            flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // histories is captured by this listener, so the position maps into the same
                    // list the adapter was built from.
                    onHistoryTagClick(histories.get(position));
                    return true;
                }
            });
            flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {

                }
            });
            // loadType is -1 for every load coming through onHistoryLoaded. The check waits 10 ms
            // so the flow layout has laid out its tags and getTotalLine reflects the full list.
            // Example: history spanning three lines gives getTotalLine 3, which is more than 2, so
            // the arrow appears and the list collapses to two lines in state 2. History fitting in
            // two lines hides the arrow with INVISIBLE, keeping its place in the layout, and
            // zeroes its padding.
            if (loadType == -1) {
                // 布局完成后根据总行数决定是否显示展开按钮
                flowlayout_search_history.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadType == -1) {
                            if (flowlayout_search_history.getTotalLine() > 2) {
                                btn_search_history_expand.setPadding(ScreenUtil.dp2px(16.0), ScreenUtil.dp2px(2.0), ScreenUtil.dp2px(16.0), ScreenUtil.dp2px(15.0));
                                btn_search_history_expand.setVisibility(View.VISIBLE);
                                btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                                historyLineState = 2;
                                flowlayout_search_history.setMaxLine(2);
                                historyAdapter.notifyDataChanged();
                            } else {
                                btn_search_history_expand.setPadding(0, 0, 0, 0);
                                btn_search_history_expand.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, 10);
            }
        } else {
            linear_search_history_base.setVisibility(View.GONE);
        }
    }

    // 获取历史记录Flow标签View
    private View createHistoryTagView(Goods_Search_History history) {
        // Inflating against the flow layout with attachToRoot false gives the tag layout params
        // from that parent without adding it; the adapter's layout adds the view itself.
        RelativeLayout tagView = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.search_layout_modules_init_item_history, flowlayout_search_history, false);
        LinearLayout linear_item_new_search_history_text_bac = tagView.findViewById(R.id.linear_item_search_new_history_text_bac);
        TextView tv_item_new_search_history_name = tagView.findViewById(R.id.tv_item_search_new_history_name);
        linear_item_new_search_history_text_bac.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        tv_item_new_search_history_name.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));
        String tagName = history.getKeyword();
        LogUtil.debug("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + tagName);
        tv_item_new_search_history_name.setText(tagName);
        return tagView;
    }

    // 历史记录Flow标签点击事件处理
    private void onHistoryTagClick(Goods_Search_History history) {
        if (searchFragment != null) {
            // The keyword fills both text arguments of SearchBean. Without a parent fragment the
            // tap is consumed but does nothing.
            searchFragment.startSearch(new SearchBean(history.getKeyword(), history.getKeyword(), 0));
        }
    }

    /* 热门搜索 */
    // 显示热门搜索词
    private void showHotWords(final List<Goods_Search_Hot_New> hotWords) {
        if (hotWords != null && !hotWords.isEmpty()) {
            linear_search_new_hot_base.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, so every hot-word load replaces the previous
            // tags instead of appending to them.
            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(hotWords) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_Hot_New hotWord) {
                    return createHotTagView(hotWord);
                }
            });
            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // hotWords here is the filtered list from onHotLoaded, so positions match the
                    // tags actually shown.
                    onHotTagClick(hotWords.get(position));
                    return true;
                }
            });
            flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });
        } else {
            // An empty list hides the section. This happens when onHotLoaded filtered every
            // entry out.
            linear_search_new_hot_base.setVisibility(View.GONE);
        }
    }

    // 获取热门标签View
    private View createHotTagView(Goods_Search_Hot_New hot_new) {

        RelativeLayout tagView = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.layout_search_modules_init_item_hot, flowlayout_search_hot, false);
        RelativeLayout RL_item_new_search_hot_base = tagView.findViewById(R.id.relative_item_search_new_hot_base);
        LinearLayout    linear_item_new_search_hot_text_base = tagView.findViewById(R.id.linear_item_search_new_hot_text_base);
        TextView tv_item_new_search_hot_name = tagView.findViewById(R.id.tv_item_search_new_hot_name);
        // Text and background colours are applied only when the server strings are non-empty;
        // otherwise the layout's defaults stay.
        tv_item_new_search_hot_name.setText(hot_new.getName());
        String text_color = hot_new.getText_color();
        if (!TextUtils.isEmpty(text_color)) {
            tv_item_new_search_hot_name.setTextColor(ColorUtil.parseColor(text_color));
        }
        LinearLayout linear_item_new_search_hot_text_bac = tagView.findViewById(R.id.linear_item_search_new_hot_text_bac);
        String bg_color = hot_new.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            ViewCompat.setBackgroundTintList(linear_item_new_search_hot_text_bac, ColorUtil.toColorStateList(ColorUtil.parseColor(bg_color)));
        }
        LinearLayout linear_item_new_search_hot_tag_base = tagView.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // The badge is hidden first and shown only when a tag text exists, so a layout default of
        // visible never leaks through for untagged words.
        linear_item_new_search_hot_tag_base.setVisibility(View.GONE);
        TextView tv_item_new_search_hot_tag_name = tagView.findViewById(R.id.tv_item_search_new_hot_tag_name);
        String tag = hot_new.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // With a badge, the outer view gets 10dp right padding and the text area 16dp to leave
            // room for it; without one, the text area gets only 12dp.
            RL_item_new_search_hot_base.setPadding(0, 0, ScreenUtil.dp2px(10.0), 0);
            linear_item_new_search_hot_text_base.setPadding(0, 0, ScreenUtil.dp2px(16.0), 0);
            linear_item_new_search_hot_tag_base.setVisibility(View.VISIBLE);
            tv_item_new_search_hot_tag_name.setText(tag);
            String tag_color = hot_new.getTag_color();
            if (!TextUtils.isEmpty(tag_color)) {
                tv_item_new_search_hot_tag_name.setTextColor(ColorUtil.parseColor(tag_color));
            }
            String tag_tint = hot_new.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(linear_item_new_search_hot_tag_base, ColorUtil.toColorStateList(ColorUtil.parseColor(tag_tint)));
            }
        } else {
            RL_item_new_search_hot_base.setPadding(0, 0, 0, 0);
            linear_item_new_search_hot_text_base.setPadding(0, 0, ScreenUtil.dp2px(12.0), 0);
            linear_item_new_search_hot_tag_base.setVisibility(View.GONE);
        }
        return tagView;
    }

    // 热门搜索词-点击事件处理
    private void onHotTagClick(Goods_Search_Hot_New hotWord) {
        // act 1 searches for the describe text, and act 2 opens the jump target built from name,
        // type and url; any other act value ignores the tap.
        if (hotWord.getAct() == 1) { // 搜索跳转至搜索页
            // This overwrites the name on the list entry itself, so if that entry is bound again
            // its tag shows the describe text.
            hotWord.setName(hotWord.getDescribe());
            if (searchFragment != null) {
                searchFragment.startSearch(new SearchBean(hotWord.getDescribe(), hotWord.getDescribe(), 0));
            }
        } else if (hotWord.getAct() == 2) { // 点击进入H5链接
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(hotWord.getName());
            intentDataBean.setType(hotWord.getType());
            intentDataBean.setUrl(hotWord.getUrl());
            BrandJumpHelper.jump(intentDataBean, getActivity());
        }
    }

    /* 显示重置 */
    private void resetViews() {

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
    protected void onInvisible() {
        super.onInvisible();
    }

    /* 数据懒加载 */
    @Override
    protected void lazyLoad() {
        // All three flags must hold. isPrepared is set in initView and isUserVisible comes from
        // the base class, so the first load waits until the view exists and the user can see the
        // page.
        if (isUserVisible && isPrepared && needsLoad) {
            ((SearchPreJdPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
            ((SearchPreJdPresenter) getPresenter()).loadHotWords(getActivity().getApplicationContext());
            // Cleared only after both requests are made, so a call made before the view is ready
            // or visible leaves the load pending.
            needsLoad = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible to the user runs the visibility callback.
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
    public void onError(Throwable e) {
        super.onError(e);
    }

    /* 实现接口 */
    @Override
    public void showMessage(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void onHistoryLoaded(List<Goods_Search_History> histories) {
        // -1 selects the post-layout check in showSearchHistory, so each history load re-measures
        // the lines and resets the list to the collapsed state when it spans more than two lines.
        showSearchHistory(-1, histories);
    }

    @Override
    public void onHotLoaded(List<Goods_Search_Hot_New> hotWords) {
        // A null or empty list changes nothing, so the hot section keeps whatever visibility it
        // had.
        if (hotWords != null && !hotWords.isEmpty()) {
            List<Goods_Search_Hot_New> filteredWords = new ArrayList<>();
            for (Goods_Search_Hot_New gshn : hotWords) {
                // Entries whose assign is 1 are dropped before display. Example: five entries with
                // two marked assign 1 leave three tags; if all five are marked, showHotWords gets
                // an empty list.
                if (gshn.getAssign() != 1) {
                    filteredWords.add(gshn);
                }
            }
            showHotWords(filteredWords);
        }
    }

    @Override
    public void onBannerLoaded(List<SearchBannerBean> banners) {
        if (banners != null && !banners.isEmpty()) {
        }
    }

    @Override
    public void onRankLoaded(List<SearchRankBean> ranks) {
        if (ranks != null && !ranks.isEmpty()) {
        }
    }

    /* EventBus */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster poster) {
        // Runs on the main thread because it touches views through the presenter callback; a
        // poster whose isChange is false is ignored.
        if (poster.isChange()) {
            ((SearchPreJdPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        // This undoes the registration made in initView; the guard keeps unregister from running
        // for a fragment that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
