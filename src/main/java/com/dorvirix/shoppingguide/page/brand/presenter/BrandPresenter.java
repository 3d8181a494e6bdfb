package com.dorvirix.shoppingguide.page.brand.presenter;

public interface BrandPresenter {

    /** Loads the column and shows its categories as tabs. */
    void loadData();
}
