package com.dorvirix.shoppingguide.page.search0724;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dtk.lib_base.entity.SearchBean;

/**
 * The results of a search (the result-list issue fills it in): made anew for each search with the
 * SearchBean and the screen's event route in its arguments.
 */
public class SearchResultFragment extends Fragment {

    static final String ARG_SEARCH_BEAN = "searchBean";
    static final String ARG_EVENT_ROUTE = "eventRoute";

    public static SearchResultFragment newInstance(SearchBean searchBean, String eventRoute) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SEARCH_BEAN, searchBean);
        args.putString(ARG_EVENT_ROUTE, eventRoute);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
