package com.dorvirix.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.page.index.home.IndexHomeView;
import com.dorvirix.shoppingguide.page.index.home.adapter.HomePagerAdapter;
import com.dorvirix.shoppingguide.page.index.home.fragment.HomeGoodsListFragment;
import com.dorvirix.shoppingguide.page.index.home.obj.HomeJumpItem;
import com.dorvirix.shoppingguide.page.index.home.obj.HomeTabBean;
import com.dorvirix.shoppingguide.page.search0724.SearchActivity;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fills the home through IndexHomeView from the server: the tabs, each a page of its goods
 * (HomeGoodsListFragment), the search recommend word, the strategy block, the float ad, the
 * category popup (the tabs again: picking one pages to it), and the signed-in user's sign and
 * message states. A failed load of the tabs shows the load status view's failed view.
 */
public class IndexHomePresenter {

    private final IndexHomeView view;
    private final List<HomeTabBean> tabs = new ArrayList<>();
    private HomePagerAdapter pagerAdapter;
    private Disposable tabsCall;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * The tabs and their pages; a call still on its way is not made twice.
     */
    public void loadTabs() {
        if (tabsCall != null && !tabsCall.isDisposed()) {
            return;
        }
        tabsCall = call(ApiHelper.INSTANCE.getHomeTabs(params())).subscribe(result -> {
            if (result.getStatus() != ApiCode.SUCCESS || result.getData() == null) {
                view.getLoadStatusView().showError();
                return;
            }
            tabs.clear();
            tabs.addAll(result.getData());
            pagerAdapter = new HomePagerAdapter(view.getViewFragment().getChildFragmentManager(), new ArrayList<>(tabs));
            view.getViewPager().setAdapter(pagerAdapter);
            view.getTabLayout().setViewPager(view.getViewPager());
            view.getLoadStatusView().showContent();
        }, error -> view.getLoadStatusView().showError());
    }

    /**
     * The home's data: the tabs (the failed view's retry comes here) and the float ad.
     */
    public void loadData() {
        view.getLoadStatusView().showLoading();
        loadTabs();
        call(ApiHelper.INSTANCE.getHomeFloatAd(params())).subscribe(result -> {
            HomeJumpItem ad = showJumpItem(result, view.getFloatBase(), view.getFloatImage());
            if (ad != null) {
                ImageLoader.getInstance(view.getViewActivity()).load(ad.getImage(), view.getFloatImage());
                view.getFloatCloseButton().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
            }
        }, view::onError);
    }

    public void loadSearchRecommend() {
        call(ApiHelper.INSTANCE.getSearchRecommendWord(params())).subscribe(result -> {
            if (result.getStatus() == ApiCode.SUCCESS) {
                view.getSearchRecommendView().setText(result.getData());
            }
        }, view::onError);
    }

    public void loadStrategy() {
        call(ApiHelper.INSTANCE.getHomeStrategy(params()))
                .subscribe(result -> showJumpItem(result, view.getStrategyBase(), view.getStrategyButton()), view::onError);
    }

    /**
     * Signed in today or not; a signed-out user sees the sign button.
     */
    public void refreshSignState() {
        if (!UserSession.getInstance().isLogin(view.getViewActivity())) {
            showSigned(false);
            return;
        }
        call(ApiHelper.INSTANCE.getSignState(userParams())).subscribe(result -> {
            if (result.getStatus() == ApiCode.SUCCESS) {
                showSigned(result.getData().isSigned());
            }
        }, view::onError);
    }

    /**
     * The red dot shows while the signed-in user has unread messages.
     */
    public void refreshMessageState() {
        if (!UserSession.getInstance().isLogin(view.getViewActivity())) {
            view.getMessagePoint().setVisibility(View.GONE);
            return;
        }
        call(ApiHelper.INSTANCE.getUnreadMessageCount(userParams())).subscribe(result -> {
            boolean unread = result.getStatus() == ApiCode.SUCCESS && result.getData() != null && result.getData() > 0;
            view.getMessagePoint().setVisibility(unread ? View.VISIBLE : View.GONE);
        }, view::onError);
    }

    /**
     * The popup grid lists the tabs, in the pager's order.
     */
    public void loadPopupCategories() {
        List<String> names = new ArrayList<>();
        for (HomeTabBean tab : tabs) {
            names.add(tab.getName());
        }
        view.getPopupGrid().setAdapter(new ArrayAdapter<>(view.getViewActivity(), android.R.layout.simple_list_item_1, names));
    }

    public void toSearch() {
        view.getViewActivity().startActivity(new Intent(view.getViewActivity(), SearchActivity.class));
    }

    /**
     * Opens a web address (a push to the home).
     */
    public void openUrl(String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(BrandJumpHelper.TYPE_WEB);
        bean.setUrl(url);
        BrandJumpHelper.jump(bean, view.getViewActivity());
    }

    /**
     * The goods page of the tab at the position, once the pager has made it.
     */
    public HomeGoodsListFragment getPage(int position) {
        return pagerAdapter == null ? null : pagerAdapter.getPage(position);
    }

    public void reload() {
        loadData();
        loadSearchRecommend();
        loadStrategy();
        refreshSignState();
        refreshMessageState();
    }

    /**
     * The home runs nothing of its own while it is hidden (its calls end with its view), so there
     * is nothing to stop.
     */
    public void onInvisible() {
    }

    /**
     * Shows the base while the server has the item, and opens the item's jump on a click.
     */
    private HomeJumpItem showJumpItem(BaseResult<HomeJumpItem> result, View base, View button) {
        HomeJumpItem item = result.getStatus() == ApiCode.SUCCESS ? result.getData() : null;
        base.setVisibility(item == null ? View.GONE : View.VISIBLE);
        if (item != null) {
            button.setOnClickListener(v -> BrandJumpHelper.jump(view.getViewActivity(), item.getJump(), ""));
        }
        return item;
    }

    private void showSigned(boolean signed) {
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getSignedBase().setVisibility(signed ? View.VISIBLE : View.GONE);
    }

    private Map<String, String> params() {
        return ParamsUtil.buildParams(new HashMap<>(), view.getViewActivity());
    }

    /** The params of a call about the signed-in user: with the user's token. */
    private Map<String, String> userParams() {
        Map<String, String> params = params();
        params.put("token", UserSession.getInstance().getToken(view.getViewActivity()));
        return params;
    }

    /**
     * The call's answer on the main thread, while the view lives.
     */
    private <T> Observable<BaseResult<T>> call(Observable<BaseResult<T>> request) {
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle());
    }
}
