package com.dorvirix.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.dorvirix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.dorvirix.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.dorvirix.shoppingguide.page.index.things.IndexThingsFragment;
import com.dtk.lib_base.mvp.BaseChildFragment;

/**
 * The launcher: the four tab pages behind a row of four tab buttons.
 */
public class IndexActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        RadioGroup tabs = findViewById(R.id.index_tabs);
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.tab_home);
    }

    /**
     * The start intent goes to the tabs once their views are made (after onStart), and only on
     * the first start, not when the screen is made again.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            handIntentToTabs(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handIntentToTabs(intent);
    }

    /**
     * A push or deep link (extras INTENT_FROM_TYPE and intentBean) goes to each tab made so far;
     * each tab reads the extras itself.
     */
    private void handIntentToTabs(Intent intent) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseChildFragment) {
                ((BaseChildFragment) fragment).handleIntent(intent);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String tag = String.valueOf(checkedId);
        Fragment shown = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.hide(fragment);
        }
        if (shown == null) {
            transaction.add(R.id.index_container, createTab(checkedId), tag);
        } else {
            transaction.show(shown);
        }
        transaction.commitNow(); // RadioGroup.check calls this twice: the second call must find the tab added by the first
    }

    /**
     * Back goes to the home tab first while it is shown (it closes its category popup), and to the
     * personal tab while that is shown.
     */
    @Override
    public void onBackPressed() {
        Fragment home = getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_home));
        Fragment personal = getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_personal));
        if ((!(home instanceof IndexHomeNewFragment) || home.isHidden()
                || !((IndexHomeNewFragment) home).handleBackKey(KeyEvent.KEYCODE_BACK, null))
                && (!(personal instanceof IndexPersonalCenterFragment) || personal.isHidden()
                || !((IndexPersonalCenterFragment) personal).isNotBackKey(KeyEvent.KEYCODE_BACK, null))) {
            super.onBackPressed();
        }
    }

    private Fragment createTab(int tabId) {
        if (tabId == R.id.tab_home) return IndexHomeNewFragment.newInstance("home");
        if (tabId == R.id.tab_nine) return IndexNineNewFragment.newInstance("nine");
        if (tabId == R.id.tab_things) return new IndexThingsFragment();
        if (tabId == R.id.tab_personal) return IndexPersonalCenterFragment.newInstance("personal");
        return new Fragment();
    }
}
