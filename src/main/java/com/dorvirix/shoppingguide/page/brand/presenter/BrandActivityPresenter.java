/*
 * Drives the brand column screen. loadData reads the opening extra and requests the column off the
 * main thread. Back on the main thread it either reports an error, shows the empty state, or
 * builds one fragment and tab title per category. The request is tied to the screen's lifetime
 * through bindToLifecycle.
 */
package com.dorvirix.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.model.BrandColumnBean;
import com.dorvirix.shoppingguide.page.brand.BrandCategoryListFragment;
import com.dorvirix.shoppingguide.page.brand.BrandView;
import com.dorvirix.shoppingguide.page.brand.adapter.CategoryPagerAdapter;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the brand column that the page was opened for (the router's "intentBean": its url is a
 * brand id) and makes one BrandCategoryListFragment per category, opening on the brand's category.
 */
public class BrandActivityPresenter implements BrandPresenter {

    private final BrandView view;

    public BrandActivityPresenter(BrandView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading("");
        // The extra may be absent, so every use below checks for null: from becomes empty and
        // brand_id an empty string.
        IntentDataBean intentBean = (IntentDataBean) view.getActivity().getIntent().getSerializableExtra("intentBean");
        String from = intentBean == null ? "" : intentBean.getEventRoute();
        Map<String, String> params = new HashMap<>();
        params.put("brand_id", intentBean == null || intentBean.getUrl() == null ? "" : intentBean.getUrl());
        ApiHelper.INSTANCE.getBrandColumn(ParamsUtil.buildParams(params, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(result -> {
                    // A non-success status both toasts the server message and passes an exception
                    // to onError, so the view reaches its error state just as on a network
                    // failure.
                    if (result.getStatus() != ApiCode.SUCCESS) {
                        view.showMessage(result.getMsg());
                        view.onError(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    BrandColumnBean column = result.getData();
                    // With no categories there is nothing to page through, so the empty state
                    // replaces the pager setup.
                    if (column.getCategories() == null || column.getCategories().isEmpty()) {
                        view.showEmpty();
                        return;
                    }
                    view.hideLoading();
                    // The caller's title comes first; the column's own title stands in for none.
                    if (TextUtils.isEmpty(view.getTitleView().getText())) {
                        view.getTitleView().setText(column.getTitle());
                    }
                    Glide.with(view.getActivity()).load(column.getTop_image()).into(view.getTopBarImage());
                    List<Fragment> pages = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (BrandColumnBean.Category category : column.getCategories()) {
                        // pages.size() before the add is the index this category's page will have,
                        // e.g. 0 for the first and 1 for the second.
                        pages.add(BrandCategoryListFragment.newInstance(category.getId(), category.getName(),
                                category.getParam1(), category.getParam2(), pages.size(), category.getImage(), from));
                        titles.add(category.getName());
                    }
                    view.getViewPager().setAdapter(new CategoryPagerAdapter(
                            view.getActivity().getSupportFragmentManager(), pages, titles));
                    // ViewPager clamps an out-of-range index, so a current of 5 with 3 categories
                    // opens the third tab.
                    view.getViewPager().setCurrentItem(column.getCurrent());
                    // Attached last, once the pager has its adapter and current item.
                    view.getTabLayout().setViewPager(view.getViewPager());
                }, view::onError);
    }
}
