/*
 * Feeds a ViewPager fixed fragment pages and tab titles from two caller-built lists, kept by
 * reference; the page count comes from pages alone.
 */
package com.dorvirix.shoppingguide.page.brand.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a tabbed screen (brand categories, half-price rounds) with their tab titles.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> pages;
    private final List<String> titles;

    public CategoryPagerAdapter(FragmentManager fm, List<Fragment> pages, List<String> titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects titles to be at least as long as pages; a shorter list throws
        // IndexOutOfBoundsException when a missing title is asked for.
        return titles.get(position);
    }
}
