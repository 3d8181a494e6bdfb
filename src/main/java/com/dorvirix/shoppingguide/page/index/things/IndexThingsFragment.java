/*
 * Builds the things tab. initView wires the views, starts the intro activity while IntroConfig
 * reports it unshown, and asks the presenter for the category tree. The presenter answers on the
 * main thread through showData, showLoadError or onError. These switch the LoadStatusView between
 * loading, empty, error, network error and content. On data, a FragmentPagerAdapter makes one
 * ThingPickFragment per category, titled with its name, and the tab layout is bound to the pager
 * afterwards so it can read those titles.
 */
package com.dorvirix.shoppingguide.page.index.things;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.intro.IntroConfig;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

import java.util.HashMap;
import java.util.List;

/**
 * The launcher's things tab: one tab per parent category of the server's category tree, each page
 * a ThingPickFragment with the parent's child categories. The first time the tab is shown it opens
 * the things intro.
 */
public class IndexThingsFragment extends BaseMvpFragment implements ThingsPresenter.ThingsView<ThingsCategoryBean> {

    /** The root of the stat paths of the things pages. */
    private static final String BI_ROUTE = "things";

    private ThingsPresenter<ThingsCategoryBean> presenter;
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;
    private LoadStatusView loadStatusView;

    @Override
    protected MvpPresenter createPresenter() {
        // The same instance goes to the base class and is also kept here with its type, because
        // loadCategories calls request on it.
        presenter = new ThingsPresenter<>();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_things;
    }

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.things_tab);
        viewPager = view.findViewById(R.id.things_viewpager);
        loadStatusView = view.findViewById(R.id.load_status_view);
        // Retry repeats the whole category request, the same path as the first load.
        loadStatusView.setRetryClickListener(v -> loadCategories());
        // startActivity does not wait for the intro, so the category load below still runs and the
        // tab is filled behind it.
        if (!IntroConfig.isThingsIntroShown()) {
            startActivity(ThingsIntroActivity.newIntent(getActivity()));
        }
        loadCategories();
    }

    private void loadCategories() {
        loadStatusView.showLoading();
        // There are no call-specific parameters; the empty map still goes through
        // ParamsUtil.buildParams with the activity, like the other requests here.
        presenter.request(ApiHelper.INSTANCE.getThingsCategories(ParamsUtil.buildParams(new HashMap<>(), getActivity())));
    }

    @Override
    public void showData(ThingsCategoryBean data) {
        final List<ThingsCategoryBean.CategoriesBean> categories = data.getCategories();
        // A null or empty list shows the empty state and returns before setAdapter, so any earlier
        // adapter stays in place.
        if (categories == null || categories.isEmpty()) {
            loadStatusView.showEmpty();
            return;
        }
        loadStatusView.showContent();
        // The child fragment manager is used because the pages live inside this fragment.
        // FragmentPagerAdapter looks up fragments it made earlier by pager id and position. A
        // reload that sets a new adapter therefore reattaches an existing fragment at a position
        // rather than calling getItem again.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ThingsCategoryBean.CategoriesBean category = categories.get(position);
                // BI_ROUTE is the stat path, and the parent's child list goes along for the page
                // to build from.
                return ThingPickFragment.newInstance(category.getId(), category.getName(), BI_ROUTE, category.getChild());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // The tab layout is bound after setAdapter because it reads the page count and titles from
        // the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void showLoadError(String msg) {
        showMessage(msg);
        // A failure status from the server: its message goes to showMessage, and the error state
        // offers retry.
        loadStatusView.showError();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A thrown error, unlike a failure status, gets the network-error state.
        loadStatusView.showNetError();
    }
}
