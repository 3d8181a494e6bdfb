package com.dorvirix.shoppingguide.page.mrbj.presenter;

public interface HalfFareListPresenter {

    /** Sets up the goods list and its float buttons. */
    void initList();

    /** Loads the round's goods: 70004 the first load, 70001 a pull to refresh, 70002 a retry. */
    void loadData(int loadType);

    /** Shows the list position in the float buttons of the page. */
    void updatePosition(int position);
}
