package com.dorvirix.shoppingguide.page.brand.presenter;

public interface BrandListPresenter {

    /** Sets up the goods list and the brands row. */
    void initList();

    /**
     * Loads the category's brands and goods: 70004 the first load, 70001 a pull to refresh,
     * 70002 a retry.
     */
    void loadList(int loadType);
}
