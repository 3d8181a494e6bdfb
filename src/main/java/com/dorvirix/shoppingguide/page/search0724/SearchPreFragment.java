/*
 * Builds a three-tab pager of per-platform pre-search pages, titled from the search_platforms
 * array and tied to a CustomTabLayout. A search started from any page is forwarded to the host,
 * which must be a SearchActivity. The host owns the search field, the history and the result
 * fragment, and reads this pager's current tab as the platform to search.
 */
package com.dorvirix.shoppingguide.page.search0724;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.search0724.searchjd.SearchPreJdFragment;
import com.dorvirix.shoppingguide.page.search0724.searchpdd.SearchPrePddFragment;
import com.dorvirix.shoppingguide.page.search0724.searchtb.SearchPreTbFragment;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * The search screen before a search: the tb, jd and pdd pre-search pages as tabs.
 */
public class SearchPreFragment extends Fragment {

    public static SearchPreFragment newInstance() {
        return new SearchPreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment_search_pre, container, false);
        final String[] titles = getResources().getStringArray(R.array.search_platforms);
        // SearchActivity.getSearchPlatform finds this pager by its id inside this fragment's view,
        // so the id and the view must both exist when a search starts.
        ViewPager pager = view.findViewById(R.id.pager_search_pre);
        // the pages load once: all three keep their views
        pager.setOffscreenPageLimit(2);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives tb, 1 gives jd and any other position gives pdd. The selected
                // position is read as the platform code, so this order is that code.
                switch (position) {
                    case 0:
                        return SearchPreTbFragment.newInstance();
                    case 1:
                        return SearchPreJdFragment.newInstance();
                    default:
                        return SearchPrePddFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                // The count comes from the titles array, while getItem returns pdd for every
                // position past 1. The array and the three pages must therefore stay the same
                // length and order.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        CustomTabLayout tabs = view.findViewById(R.id.tab_search_pre);
        tabs.setTabTextSize(15, 16);
        tabs.setViewPager(pager);
        return view;
    }

    /** The pages' search: a history chip, a hot word or a rank word. */
    public void startSearch(SearchBean searchBean) {
        ((SearchActivity) getActivity()).startSearch(searchBean);
    }
}
