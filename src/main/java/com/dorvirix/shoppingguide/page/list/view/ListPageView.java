package com.dorvirix.shoppingguide.page.list.view;

import com.dtk.lib_base.mvp.MvpView;

/**
 * A page that loads a list: besides loading and error it shows an empty state, and its error
 * state's retry button asks again.
 */
public interface ListPageView extends MvpView {

    void showEmpty();

    void initRetryListener();
}
