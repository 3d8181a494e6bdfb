/*
 * Loads the day's rounds for the half-price page and builds its pager. loadData reads the entry
 * route from the start intent, requests the rounds on the io scheduler and handles the answer on
 * the main thread, bound to the view's lifecycle. A failure status shows the message and then
 * takes the same onError path as a failed call, and no rounds gives the empty state. Otherwise
 * each round gets one page and title in a CategoryPagerAdapter, the pager opens on the current
 * round, and the tab layout is bound last.
 */
package com.dorvirix.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;

import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.model.RushBuyRoundBean;
import com.dorvirix.shoppingguide.page.brand.adapter.CategoryPagerAdapter;
import com.dorvirix.shoppingguide.page.mrbj.HalfFareActivityView;
import com.dorvirix.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the rounds of the day and makes one HalfFareNewGoodsListFragment per round, opening on the
 * round on sale now.
 */
public class HalfFareActivityPresenterImpl implements HalfFareActivityPresenter {

    private final HalfFareActivityView view;

    public HalfFareActivityPresenterImpl(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading("");
        IntentDataBean intentBean = (IntentDataBean) view.getStartIntent().getSerializableExtra("intentBean");
        // Without an intent bean, each page gets an empty route.
        String from = intentBean == null ? "" : intentBean.getEventRoute();
        ApiHelper.INSTANCE.getHalfFareRounds(ParamsUtil.buildParams(new HashMap<>(), view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() != ApiCode.SUCCESS) {
                        view.showMessage(result.getMsg());
                        // Wrapped in an exception so a failure status reaches the same error state
                        // as a failed call.
                        view.onError(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    List<RushBuyRoundBean> rounds = result.getData();
                    if (rounds == null || rounds.isEmpty()) {
                        view.showEmpty();
                        return;
                    }
                    view.hideLoading();
                    List<Fragment> pages = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    int current = 0;
                    for (RushBuyRoundBean round : rounds) {
                        // pages.size() is the index this round is about to get. The last round
                        // flagged 1 wins, and with none flagged the pager opens on 0; flags 0, 1,
                        // 0 open on page 1.
                        current = round.getIs_current() == 1 ? pages.size() : current;
                        pages.add(HalfFareNewGoodsListFragment.newInstance(round, pages.size(), from));
                        titles.add(round.getRound_show());
                    }
                    view.getViewPager().setAdapter(new CategoryPagerAdapter(
                            view.getBaseActivity().getSupportFragmentManager(), pages, titles));
                    // The page is selected before the tabs are bound, so the tab layout starts
                    // from the current round.
                    view.getViewPager().setCurrentItem(current);
                    view.getTabLayout().setViewPager(view.getViewPager());
                }, view::onError);
    }
}
