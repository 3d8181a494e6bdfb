package com.dorvirix.shoppingguide.page.search0724;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.base.BaseActivity;
import com.dorvirix.shoppingguide.model.db.Goods_Search_History;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;

import org.greenrobot.eventbus.EventBus;

/**
 * The search screen: a search field over the pre-search pages (SearchPreFragment) or, after a
 * search, its results (SearchResultFragment); back goes from the results to the pre-search pages.
 * Opened by the home tab's search bar, and by the router (type 2) with the word in the extra
 * "intentBean" (IntentDataBean.getUrl()), which it searches at once.
 */
public class SearchActivity extends BaseActivity {

    private static final String TAG_PRE = "search_pre";
    private static final String TAG_RESULT = "search_result";

    /** This screen's id in the result pages' events, apart from other search screens. */
    public final long eventId = System.nanoTime();

    private EditText edit_search_word;
    private SearchPreFragment preFragment;
    private SearchResultFragment resultFragment;
    private String searchWord;
    private String eventRoute;

    @Override
    public int getLayoutId() {
        return R.layout.search_activity_search;
    }

    @Override
    protected void initIntentData() {
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (bean != null) {
            searchWord = bean.getUrl();
            eventRoute = bean.getEventRoute();
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        edit_search_word = findViewById(R.id.edit_search_word);
        FragmentManager fm = getSupportFragmentManager();
        preFragment = (SearchPreFragment) fm.findFragmentByTag(TAG_PRE);
        resultFragment = (SearchResultFragment) fm.findFragmentByTag(TAG_RESULT);
        if (preFragment == null) {
            preFragment = SearchPreFragment.newInstance();
            fm.beginTransaction().add(R.id.frame_search_content, preFragment, TAG_PRE).commitNow();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.img_search_back).setOnClickListener(this);
        findViewById(R.id.tv_search_do).setOnClickListener(this);
        edit_search_word.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchField();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(searchWord) && resultFragment == null) {
            startSearch(new SearchBean(searchWord, searchWord, 0));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_search_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_search_do) {
            searchField();
        }
    }

    private void searchField() {
        String word = edit_search_word.getText().toString().trim();
        startSearch(new SearchBean(word, word, 0));
    }

    /**
     * The one search entry (the field, and the pages through SearchPreFragment): records the word
     * in the history and shows its results. An empty word searches nothing.
     */
    public void startSearch(SearchBean searchBean) {
        String word = searchBean.getDesc();
        if (TextUtils.isEmpty(word)) {
            showMessage(getString(R.string.search_word_empty));
            return;
        }
        edit_search_word.setText(word);
        edit_search_word.setSelection(word.length());
        Goods_Search_History.save(this, word);
        EventBus.getDefault().post(new SearchPreHistoryChangePoster(true));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (resultFragment != null) {
            transaction.remove(resultFragment);
        }
        resultFragment = SearchResultFragment.newInstance(searchBean, eventRoute);
        transaction.hide(preFragment).add(R.id.frame_search_content, resultFragment, TAG_RESULT).commit();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search_word.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        if (resultFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(resultFragment).show(preFragment).commit();
            resultFragment = null;
        } else {
            super.onBackPressed();
        }
    }

    // ---- the result list ----

    /** The platform of the pre-search page in view (0 tb, 1 jd, 2 pdd): the result list searches it. */
    public int getSearchPlatform() {
        return ((ViewPager) preFragment.getView().findViewById(R.id.pager_search_pre)).getCurrentItem();
    }

    /** The word of a search narrowed down in the result list. */
    public void showSearchWord(String word) {
        edit_search_word.setText(word);
        edit_search_word.setSelection(word.length());
    }
}
