package com.dorvirix.shoppingguide.page.index.nine.presenter;

public interface INineGatherGoodsListPresenter {

    /** Sets up the goods list; call once before loadData. */
    void init();

    /** 70002: first load or retry (shows loading); 70001: pull to refresh. Both load page 1. */
    void loadData(int code);
}
