package com.dorvirix.shoppingguide.page.index.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dorvirix.shoppingguide.page.index.home.fragment.HomeGoodsListFragment;
import com.dorvirix.shoppingguide.page.index.home.obj.HomeTabBean;

import java.util.List;

/**
 * The home's pager: one goods page per tab, titled with the tab's name. A page is kept by its
 * tab id, so tabs loaded again find their pages again.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final List<HomeTabBean> tabs;
    private final SparseArray<HomeGoodsListFragment> pages = new SparseArray<>();

    public HomePagerAdapter(FragmentManager fm, List<HomeTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return HomeGoodsListFragment.newInstance(tabs.get(position).getId());
    }

    @Override
    public long getItemId(int position) {
        return tabs.get(position).getId().hashCode();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomeGoodsListFragment page = (HomeGoodsListFragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    /**
     * The page at the position, once the pager has made it.
     */
    public HomeGoodsListFragment getPage(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }
}
