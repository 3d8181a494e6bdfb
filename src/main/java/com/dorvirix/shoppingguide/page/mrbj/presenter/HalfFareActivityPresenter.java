package com.dorvirix.shoppingguide.page.mrbj.presenter;

public interface HalfFareActivityPresenter {

    /** Loads the rounds of the day and shows them as tabs. */
    void loadData();
}
