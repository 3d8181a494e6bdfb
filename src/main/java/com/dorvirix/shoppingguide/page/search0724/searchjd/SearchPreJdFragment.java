/*
 * Shows a pre-search panel with the stored search history and a hot-word list, each as tappable
 * tags in a flow layout, and hands a chosen keyword to the parent SearchPreFragment, which runs
 * the search. Data comes from SearchPreJdPresenter. The fragment asks it for history and hot words
 * once, on the first lazyLoad that finds the fragment both prepared and visible, and the presenter
 * answers through the SearchPreView callbacks. History is reloaded whenever an EventBus
 * SearchPreHistoryChangePoster reports a change, from registration in initView until onDestroy.
 * Depending on its act value, a hot tag either starts a search or jumps elsewhere.
 */
package com.dorvirix.shoppingguide.page.search0724.searchjd;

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
import com.dorvirix.shoppingguide.util.display.ColorUtil;
import com.dorvirix.shoppingguide.util.display.ScreenUtil;
import com.dorvirix.shoppingguide.model.db.Goods_Search_History;
import com.dorvirix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvirix.shoppingguide.page.search0724.SearchPreFragment;
import com.dorvirix.shoppingguide.page.search0724.contract.SearchContract.SearchPreView;
import com.dorvirix.shoppingguide.page.search0724.presenter.SearchPreJdPresenter;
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

public class SearchPreJdFragment extends BaseMvpLazyFragment implements SearchPreView {

    @Bind(R.id.linear_search_history_base)
    LinearLayout linear_search_history_base;
    @Bind(R.id.linear_search_clear_history)
    LinearLayout linear_search_clear_history;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayout_search_history;
    @Bind(R.id.btn_search_history_expand)
    AppCompatImageButton btn_search_history_expand;
    @Bind(R.id.linear_search_new_hot_base)
    LinearLayout linear_search_new_hot_base;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayout_search_hot;
    @Bind(R.id.linear_search_banner_base)
    LinearLayout linear_search_banner_base;
    @Bind(R.id.img_search_banner)
    SuperDraweeView img_search_banner;

    /**
     * Guards the first load so history and hot words are requested at most once per fragment
     * instance; after that, only the history event triggers reloads.
     */
    private boolean initialLoadPending = true;
    /**
     * The two values match the line limits each state applies (2 collapsed, 3 expanded), although
     * setMaxLine is called with literals.
     */
    private final int HISTORY_COLLAPSE = 2;
    private final int HISTORY_EXPAND = 3;
    /**
     * Starts at 0, which is neither state, so toggleHistoryExpand does nothing until the delayed
     * line check in applyHistoryTags sets HISTORY_COLLAPSE.
     */
    private int historyExpandState;
    /**
     * Replaced on each non-empty history load. toggleHistoryExpand refreshes it only once a state
     * has been set, and by then the adapter exists.
     */
    private TagAdapter<Goods_Search_History> historyAdapter = null;
    /**
     * Parent that runs the searches; it is null when getParentFragment returns null, since casting
     * null does not throw.
     */
    private SearchPreFragment searchPreFragment;

    /**
     * Factory for the presenter. Every getPresenter call in this class casts to
     * SearchPreJdPresenter, so an override must return that type or a subclass.
     */
    protected SearchPreJdPresenter buildPresenter() {
        return new SearchPreJdPresenter();
    }

    public static SearchPreJdFragment newInstance() {

        Bundle bundle = new Bundle();

        SearchPreJdFragment searchPreJdFragment = new SearchPreJdFragment();
        searchPreJdFragment.setArguments(bundle);
        return searchPreJdFragment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain all eight ids the view binder requires, or binding fails.
        return R.layout.search_fragemnt_search_pre_tb;
    }

    @Override
    protected void initView(View root) {
        // The cast requires getParentFragment() to return a SearchPreFragment, otherwise it throws here. Later
        // uses still null-check searchPreFragment.
        searchPreFragment = (SearchPreFragment) getParentFragment();
        // EventBus throws when the same subscriber registers twice, and this one stays registered
        // until onDestroy, so without the check a second initView call on this instance would
        // register it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The click only asks the presenter to clear the history; this fragment changes no view
        // itself.
        linear_search_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchPreJdPresenter) getPresenter()).clearHistory(getActivity().getApplicationContext());
            }
        });
        btn_search_history_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHistoryExpand();
            }
        });
        initViewState();
        // lazyLoad requires isPrepared, so it must be set before the call below.
        isPrepared = true;
        // If the fragment is not yet user-visible, this call loads nothing and initialLoadPending
        // stays true, so a later lazyLoad call is needed to fetch the data.
        lazyLoad();
    }

    /**
     * Flips between the two states. For example, from HISTORY_COLLAPSE it shows the up arrow,
     * allows 3 lines and moves to HISTORY_EXPAND, and the next tap reverses each step. Any other
     * state value, including the initial 0, is ignored.
     */
    private void toggleHistoryExpand() {
        if (historyExpandState == HISTORY_COLLAPSE) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            // The adapter is notified after each setMaxLine so the tags are laid out again under
            // the new limit.
            historyAdapter.notifyDataChanged();
            historyExpandState = HISTORY_EXPAND;
        } else if (historyExpandState == HISTORY_EXPAND) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            historyExpandState = HISTORY_COLLAPSE;
        }
    }

    private void initViewState() {

    }

    /**
     * onHistoryLoaded always passes -1, which is the only value that triggers the line
     * measurement. Each call builds a fresh adapter and click listener over the given list.
     */
    private void applyHistoryTags(int loadType, List<Goods_Search_History> list) {
        if (list != null && !list.isEmpty()) {
            linear_search_history_base.setVisibility(View.VISIBLE);
            // Each load starts from a 3-line limit; the delayed check below then cuts it to 2 if
            // the tags need more than 2 lines.
            flowlayout_search_history.setMaxLine(3);
            // The adapter and the tap listener wrap this exact list object, so tap positions index
            // the same list the tags were built from.
            historyAdapter = new TagAdapter<Goods_Search_History>(list) {
                @Override
                public View getView(FlowLayout flowLayout, int position, Goods_Search_History goods_search_history) {
                    return createHistoryItemView(goods_search_history);
                }
            };
            flowlayout_search_history.setAdapter(historyAdapter);
            flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onHistoryTagClicked(list.get(position));
                    return true;
                }
            });
            flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {
                }
            });
            if (loadType == -1) {
                // Measure line count after layout to decide whether the expand button is needed
                flowlayout_search_history.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadType == -1) {
                            int totalLine = flowlayout_search_history.getTotalLine();
                            // For example, if getTotalLine reports 3, the section collapses to 2
                            // lines with a down arrow and the state becomes HISTORY_COLLAPSE; if
                            // it reports 1 or 2, the expand button is hidden and its padding
                            // removed.
                            if (totalLine > 2) {
                                btn_search_history_expand.setPadding(ScreenUtil.dp2px(16.0), ScreenUtil.dp2px(2.0),
                                        ScreenUtil.dp2px(16.0), ScreenUtil.dp2px(15.0));
                                btn_search_history_expand.setVisibility(View.VISIBLE);
                                btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                                historyExpandState = HISTORY_COLLAPSE;
                                flowlayout_search_history.setMaxLine(2);
                                historyAdapter.notifyDataChanged();
                            } else {
                                btn_search_history_expand.setPadding(0, 0, 0, 0);
                                // INVISIBLE rather than GONE keeps the button's space in the
                                // layout, now with zero padding.
                                btn_search_history_expand.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, 10);
            }
        } else {
            // A null or empty list hides the whole history section and leaves the adapter,
            // listeners and expand state from any previous load as they were.
            linear_search_history_base.setVisibility(View.GONE);
        }
    }

    private View createHistoryItemView(Goods_Search_History history) {
        // Inflated with attachToRoot false so the tag layout adds the view itself. Because the
        // application context is used, the activity theme is not applied, and the colours are set
        // explicitly below. getActivity() must be non-null, so the fragment has to be attached.
        RelativeLayout inflate = (RelativeLayout) LayoutInflater
                .from(getActivity().getApplicationContext())
                .inflate(R.layout.search_layout_modules_init_item_history,
                        flowlayout_search_history, false);
        LinearLayout linear_item_search_new_history_text_bac =
                inflate.findViewById(R.id.linear_item_search_new_history_text_bac);
        TextView tv_item_search_new_history_name = inflate.findViewById(R.id.tv_item_search_new_history_name);
        linear_item_search_new_history_text_bac.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        tv_item_search_new_history_name.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));
        // The keyword is shown as is; a null keyword gives an empty label.
        String tagName = history.getKeyword();
        LogUtil.debug("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + tagName);
        tv_item_search_new_history_name.setText(tagName);
        return inflate;
    }

    private void onHistoryTagClicked(Goods_Search_History history) {
        if (searchPreFragment != null) {
            SearchBean searchBean = new SearchBean(
                    history.getKeyword(), history.getKeyword(), 0);
            searchPreFragment.startSearch(searchBean);
        }
    }

    /**
     * An empty or null list hides the hot section. onHotLoaded never sends an empty input here,
     * but a list where every item has assign == 1 filters down to empty and lands in that branch.
     */
    private void renderHotWords(final List<Goods_Search_Hot_New> list) {
        if (list != null && !list.isEmpty()) {
            linear_search_new_hot_base.setVisibility(View.VISIBLE);
            // Unlike history, no adapter reference is kept, and no line count or expand state is
            // applied to the hot tags.
            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(list) {
                @Override
                public View getView(FlowLayout flowLayout, int i, Goods_Search_Hot_New goods_search_hot_new) {
                    return createHotItemView(goods_search_hot_new);
                }
            });
            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                    // list is the filtered list handed to the adapter, so index i matches the
                    // tapped tag.
                    onHotTagClicked(list.get(i));
                    return true;
                }
            });
            flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {

                }
            });
        } else {
            linear_search_new_hot_base.setVisibility(View.GONE);
        }
    }

    private View createHotItemView(Goods_Search_Hot_New gshn) {
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(
                R.layout.layout_search_modules_init_item_hot, flowlayout_search_hot, false);
        RelativeLayout relative_item_search_new_hot_base =
                inflate.findViewById(R.id.relative_item_search_new_hot_base);
        LinearLayout linear_item_search_new_hot_text_base =
                inflate.findViewById(R.id.linear_item_search_new_hot_text_base);
        TextView tv_item_search_new_hot_name = inflate.findViewById(R.id.tv_item_search_new_hot_name);
        String name = gshn.getName();
        tv_item_search_new_hot_name.setText(name);
        String text_color = gshn.getText_color();
        // Empty or missing colour strings leave the layout's defaults in place; non-empty ones go
        // through ColorUtil.parseColor.
        if (!TextUtils.isEmpty(text_color)) {
            tv_item_search_new_hot_name.setTextColor(ColorUtil.parseColor(text_color));
        }
        LinearLayout linear_item_search_new_hot_text_bac =
                inflate.findViewById(R.id.linear_item_search_new_hot_text_bac);
        String bg_color = gshn.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            // The colour is applied as a tint on the existing background rather than replacing it.
            ViewCompat.setBackgroundTintList(linear_item_search_new_hot_text_bac, ColorUtil.toColorStateList(ColorUtil.parseColor(bg_color)));
        }
        LinearLayout linear_item_search_new_hot_tag_base =
                inflate.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // The tag badge starts hidden and is shown only when the item has a non-empty tag.
        linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        TextView tv_item_search_new_hot_tag_name = inflate
                .findViewById(R.id.tv_item_search_new_hot_tag_name);
        String tag = gshn.getTag();
        // With a tag, the right paddings are 10dp on the outer view and 16dp on the text, which
        // makes room for the badge; without one, they are 0 and 12dp.
        if (!TextUtils.isEmpty(tag)) {
            relative_item_search_new_hot_base.setPadding(0, 0, ScreenUtil.dp2px(10.0), 0);
            linear_item_search_new_hot_text_base.setPadding(0, 0, ScreenUtil.dp2px(16.0), 0);
            linear_item_search_new_hot_tag_base.setVisibility(View.VISIBLE);
            tv_item_search_new_hot_tag_name.setText(tag);
            String tag_color = gshn.getTag_color();
            if (!TextUtils.isEmpty(tag_color)) {
                tv_item_search_new_hot_tag_name.setTextColor(ColorUtil.parseColor(tag_color));
            }
            String tag_tint = gshn.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(linear_item_search_new_hot_tag_base, ColorUtil.toColorStateList(ColorUtil.parseColor(tag_tint)));
            }
        } else {
            relative_item_search_new_hot_base.setPadding(0, 0, 0, 0);
            linear_item_search_new_hot_text_base.setPadding(0, 0, ScreenUtil.dp2px(12.0), 0);
            linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        }
        return inflate;
    }

    private void onHotTagClicked(Goods_Search_Hot_New gshn) {
        // act 1 searches for the describe text. act 2 builds an IntentDataBean from name, type and
        // url and lets BrandJumpHelper navigate. Any other act value makes the tap do nothing.
        if (gshn.getAct() == 1) {
            // This overwrites the shared item's name even when there is no parent fragment, so any
            // later rebuild of this tag shows the describe text instead.
            gshn.setName(gshn.getDescribe());
            if (searchPreFragment != null) {
                SearchBean bean = new SearchBean(gshn.getDescribe(), gshn.getDescribe(), 0);
                searchPreFragment.startSearch(bean);
            }
        } else if (gshn.getAct() == 2) {
            IntentDataBean bean = new IntentDataBean();
            bean.setTitle(gshn.getName());
            bean.setType(gshn.getType());
            bean.setUrl(gshn.getUrl());
            BrandJumpHelper.jump(bean, getActivity());
        }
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

    @Override
    protected void lazyLoad() {
        // All three flags must hold; isUserVisible and isPrepared are base-class fields, and
        // isPrepared is set in initView. For example, a call while hidden returns without loading
        // and without clearing initialLoadPending.
        if (isUserVisible && isPrepared && initialLoadPending) {
            ((SearchPreJdPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
            ((SearchPreJdPresenter) getPresenter()).loadHotWords(getActivity().getApplicationContext());
            // Cleared only after both requests are issued, so later lazyLoad calls never repeat
            // them.
            initialLoadPending = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible calls onVisible here; hiding triggers nothing extra in this
        // override.
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void showMessage(String msg) {
        // showMessage does not call super; messages appear only as a short toast.
        ToastUtil.showShort(msg);
    }

    @Override
    public void onHistoryLoaded(List<Goods_Search_History> list) {
        applyHistoryTags(-1, list);
    }

    @Override
    public void onHotLoaded(List<Goods_Search_Hot_New> list) {
        // A null or empty response changes nothing, so the hot section keeps whatever visibility
        // it had.
        if (list != null && !list.isEmpty()) {
            List<Goods_Search_Hot_New> filterList = new ArrayList<>();
            for (Goods_Search_Hot_New gshn : list) {
                // Items with assign == 1 are dropped; for example, items with assign 0, 1 and 2
                // leave the first and third, in order.
                if (gshn.getAssign() != 1) {
                    filterList.add(gshn);
                }
            }
            renderHotWords(filterList);
        }
    }

    @Override
    public void onBannerLoaded(List<SearchBannerBean> list) {
        if (list != null && !list.isEmpty()) {

        }
    }

    @Override
    public void onRankLoaded(List<SearchRankBean> list) {
        if (list != null && !list.isEmpty()) {

        }
    }

    /**
     * Delivered on the main thread. Only history is reloaded, and hot words keep their first load.
     * getActivity() must be non-null when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster searchPreHistoryChangePoster) {
        if (searchPreHistoryChangePoster.isChange()) {
            ((SearchPreJdPresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initView; the check
        // keeps unregister from running when this instance was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
