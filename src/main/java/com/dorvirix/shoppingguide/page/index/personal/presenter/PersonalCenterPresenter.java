package com.dorvirix.shoppingguide.page.index.personal.presenter;

/**
 * Fills the personal center: initPage once when the page is made, refresh each time it shows.
 */
public interface PersonalCenterPresenter {

    void initPage();

    void refresh();
}
