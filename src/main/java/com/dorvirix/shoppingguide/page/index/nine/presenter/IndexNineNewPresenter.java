/*
 * Loads the nine tab's navigation and tabs in one request and shows both: the navigation as a
 * four-column grid and the tabs as a pager of goods pages. loadData and refresh both go through
 * request, whose success callback calls showNavigation and showTabs. loadByUrl records a wanted
 * tag in a field that showWantedTab reads; if no tabs have arrived yet it starts a load, and
 * showTabs applies the tag once they come. The navigation adapter and the tabs list are kept
 * across loads, so a refresh replaces their content.
 */
package com.dorvirix.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.page.index.nine.IndexNineNewView;
import com.dorvirix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.dorvirix.shoppingguide.page.index.nine.NineGoodsPageFragment;
import com.dorvirix.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dorvirix.shoppingguide.util.stat.event.track.EventStatTracker;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The nine tab: the top navigation (an entry opens its tag's goods list, or its jump) and one goods
 * page per tab. Refresh loads both again, with new pages.
 */
public class IndexNineNewPresenter extends MvpPresenter<IndexNineNewView> {

    /**
     * Created on the first successful load and reused afterwards, so later loads only swap its
     * data.
     */
    private BaseQuickAdapter<NineIndexBean.Navigation, BaseViewHolder> navigationAdapter;
    /**
     * Starts empty, so an empty list tells loadByUrl that no successful load has arrived yet;
     * replaced by each successful response.
     */
    private List<NineIndexBean.Tab> tabs = new ArrayList<>();
    /**
     * A tag still waiting to be shown. It is cleared once a tab with that tag has been selected;
     * if no tab matches, it is kept and tried again after the next load.
     */
    private String wantedTag;

    public IndexNineNewPresenter(IndexNineNewView view) {
        attachView(view);
    }

    /** 70002: first load or retry, shown as loading. */
    public void loadData(int code) {
        getView().showLoading("");
        // Unlike refresh, this shows the loading view first; hideLoading or an error handler in
        // request ends it.
        request();
    }

    public void refresh() {
        // No loading view here; the swipe layout's refreshing state is cleared in both request
        // callbacks.
        request();
    }

    /** Turns to the tab of this tag, once the tabs are there. */
    public void loadByUrl(String url) {
        wantedTag = url;
        // With no tabs yet, selection must wait: the load ends in showTabs, which calls
        // showWantedTab.
        if (tabs.isEmpty()) {
            loadData(70002);
        } else {
            showWantedTab();
        }
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "nine.index");
        // The result is delivered on the main thread and composed with the view's lifecycle
        // transformer before the callbacks touch widgets.
        ApiHelper.INSTANCE.getNineIndex(ParamsUtil.buildParams(params, getView().getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<BaseResult<NineIndexBean>>bindToLifecycle())
                .subscribe(result -> {
                    getView().getSwipeToLoadLayout().setRefreshing(false);
                    // On a failed status the old navigation and tabs stay as they were; only the
                    // error is reported.
                    if (result.getStatus() != ApiCode.SUCCESS) {
                        getView().onError(new Exception(result.getMsg()));
                        return;
                    }
                    getView().hideLoading();
                    showNavigation(result.getData().getNavigation());
                    showTabs(result.getData().getTabs());
                }, error -> {
                    getView().getSwipeToLoadLayout().setRefreshing(false);
                    getView().onNetError();
                });
    }

    private void showNavigation(List<NineIndexBean.Navigation> entries) {
        RecyclerView recycler = getView().getNavigationRecycler();
        // First call only: sets the four-column grid and builds the adapter around the given
        // entries; later calls pass the new entries to setNewData.
        if (navigationAdapter == null) {
            recycler.setLayoutManager(new GridLayoutManager(getView().getHostActivity(), 4));
            navigationAdapter = new BaseQuickAdapter<NineIndexBean.Navigation, BaseViewHolder>(R.layout.item_nine_navigation, entries) {
                @Override
                protected void convert(BaseViewHolder helper, NineIndexBean.Navigation item) {
                    helper.setText(R.id.tv_nine_navigation_title, item.getTitle());
                }
            };
            // The entry is read from the adapter at click time, so clicks follow whatever data the
            // latest load put in.
            navigationAdapter.setOnItemClickListener((adapter, view, position) -> openNavigation(navigationAdapter.getItem(position)));
        } else {
            navigationAdapter.setNewData(entries);
        }
        recycler.setAdapter(navigationAdapter);
    }

    private void openNavigation(NineIndexBean.Navigation entry) {
        Activity activity = getView().getHostActivity();
        // An entry with a jump goes through the jump helper, with a stat path built from "9.9" and
        // its title; only entries without one open the tag list.
        if (entry.getJump() != null) {
            BrandJumpHelper.jump(activity, entry.getJump(), EventStatTracker.buildPath(false, "9.9", entry.getTitle()));
            return;
        }
        Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
        intent.putExtra("intent_title", entry.getTitle());
        // NineGatherGoodsListPresenter reads this "intent_tag" extra in init to choose whose goods
        // to load.
        intent.putExtra("intent_tag", entry.getTag());
        activity.startActivity(intent);
    }

    private void showTabs(List<NineIndexBean.Tab> tabList) {
        tabs = tabList;
        ViewPager viewPager = getView().getViewPager();
        // The current page is read before the new adapter replaces the old one, so a refresh can
        // stay on the same tab.
        int current = viewPager.getCurrentItem();
        viewPager.setAdapter(new FragmentStatePagerAdapter(getView().getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Reads the tabs field when the pager asks, so each page is built for the tag at
                // that position in the latest list.
                return NineGoodsPageFragment.newInstance(tabs.get(position).getTag());
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        getView().getTabLayout().setViewPager(viewPager);
        // Keeps the old position when it still exists, otherwise goes to the first tab: for
        // example, on position 5 with a new list of 3 tabs, the pager goes to 0. No scroll
        // animation.
        viewPager.setCurrentItem(current < tabs.size() ? current : 0, false);
        showWantedTab();
    }

    private void showWantedTab() {
        // The wantedTag check in the condition ends the loop after the first match. For example,
        // with tags a, b, c and wanted b, the pager moves to position 1 and the tag is cleared.
        for (int i = 0; i < tabs.size() && wantedTag != null; i++) {
            if (wantedTag.equals(tabs.get(i).getTag())) {
                getView().getViewPager().setCurrentItem(i);
                wantedTag = null;
            }
        }
    }
}
