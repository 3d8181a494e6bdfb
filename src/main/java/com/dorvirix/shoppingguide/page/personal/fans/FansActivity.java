/*
 * Shows the fans pages: a top bar whose back button finishes the activity, and a pager of three
 * AllFansFragment pages, built with the all, direct and indirect types in that order. The pages
 * are made afresh in each onCreate and given to FansTabPagerAdapter with the support fragment
 * manager. The custom tab layout then takes its tabs from that pager.
 */
package com.dorvirix.shoppingguide.page.personal.fans;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.personal.fans.adapter.FansTabPagerAdapter;
import com.dorvirix.shoppingguide.page.personal.fans.fragment.AllFansFragment;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.lib_view.topbar.QMUITopBar;

import java.util.ArrayList;

/**
 * My fans, in three tabs: all, direct and indirect. Opened by the router (jump type 7).
 */
public class FansActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.addLeftBackButton().setOnClickListener(v -> finish());
        topBar.setTitle("我的粉丝");
        ArrayList<BaseMvpFragment> pages = new ArrayList<>();
        pages.add(AllFansFragment.newInstance(AllFansFragment.TYPE_ALL));
        pages.add(AllFansFragment.newInstance(AllFansFragment.TYPE_DIRECT));
        pages.add(AllFansFragment.newInstance(AllFansFragment.TYPE_INDIRECT));
        ViewPager pager = findViewById(R.id.view_pager);
        // Bound to the tab layout only after the adapter is set, so the tabs can read the three
        // pages.
        pager.setAdapter(new FansTabPagerAdapter(getSupportFragmentManager(), pages));
        ((CustomTabLayout) findViewById(R.id.tab_layout)).setViewPager(pager);
    }
}
