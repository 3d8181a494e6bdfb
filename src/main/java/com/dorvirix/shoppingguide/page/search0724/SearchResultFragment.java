package com.dorvirix.shoppingguide.page.search0724;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.config.ConfigManager;
import com.dorvirix.shoppingguide.page.search0724.searchtb.SearchResultTbFragment;
import com.dorvirix.shoppingguide.util.route.intent.PageNavigator;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchResultLayoutChangePoster;

import org.greenrobot.eventbus.EventBus;

/**
 * The results of a search: made anew for each search with the SearchBean and the screen's event
 * route in its arguments, it holds the result list (SearchResultTbFragment, for the platform of the
 * pre-search page the search was made from), the grid/list switch, the float buttons (position
 * while the list scrolls, back to the top when it rests) and the config entry. Like a pager, it
 * tells the list when it is shown (on resume) and when not.
 */
public class SearchResultFragment extends Fragment {

    static final String ARG_SEARCH_BEAN = "searchBean";
    static final String ARG_EVENT_ROUTE = "eventRoute";
    private static final String TAG_LIST = "search_result_tb";

    private SearchBean searchBean;
    private Fragment listFragment;
    private CompoundButton layoutSwitch;
    private RelativeLayout backToTopLayout;
    private LinearLayout backToTopBar;
    private LinearLayout moduleBar;
    private TextView currentNumText;
    private TextView totalNumText;
    private View configEntryView;

    public static SearchResultFragment newInstance(SearchBean searchBean, String eventRoute) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SEARCH_BEAN, searchBean);
        args.putString(ARG_EVENT_ROUTE, eventRoute);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchBean = (SearchBean) getArguments().getSerializable(ARG_SEARCH_BEAN);
        if (savedInstanceState == null) {
            searchBean.setPlatform(((SearchActivity) getActivity()).getSearchPlatform());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment_search_result, container, false);
        layoutSwitch = view.findViewById(R.id.cb_search_result_layout);
        backToTopLayout = view.findViewById(R.id.relative_float_btn);
        backToTopBar = view.findViewById(R.id.linear_float_btn_num);
        moduleBar = view.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = view.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = view.findViewById(R.id.tv_float_btn_num_total);
        configEntryView = view.findViewById(R.id.tv_search_result_config_entry);
        layoutSwitch.setOnCheckedChangeListener((button, checked) -> EventBus.getDefault().post(new SearchResultLayoutChangePoster(checked)));
        configEntryView.setOnClickListener(v -> {
            IntentDataBean bean = new IntentDataBean();
            bean.setUrl(ConfigManager.getInstance().getPrivilegeUrl());
            PageNavigator.openIntentPage(getActivity(), true, null, bean);
        });
        listFragment = getChildFragmentManager().findFragmentByTag(TAG_LIST);
        if (listFragment == null) {
            listFragment = SearchResultTbFragment.newInstance();
            listFragment.setUserVisibleHint(false);
            getChildFragmentManager().beginTransaction().add(R.id.frame_search_result_list, listFragment, TAG_LIST).commit();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        listFragment.setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        listFragment.setUserVisibleHint(false);
        super.onPause();
    }

    public String getEventRoute() {
        return getArguments().getString(ARG_EVENT_ROUTE);
    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    /** The search narrowed down (a suggested word): kept, and shown in the search field. */
    public void updateSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
        getArguments().putSerializable(ARG_SEARCH_BEAN, searchBean);
        ((SearchActivity) getActivity()).showSearchWord(searchBean.getDesc());
    }

    public CompoundButton getLayoutSwitch() {
        return layoutSwitch;
    }

    /** Shown while the list scrolls: the position. */
    public LinearLayout getBackToTopBar() {
        return backToTopBar;
    }

    /** Shown while the list rests: back to the top. */
    public LinearLayout getModuleBar() {
        return moduleBar;
    }

    public RelativeLayout getBackToTopLayout() {
        return backToTopLayout;
    }

    public TextView getCurrentNumText() {
        return currentNumText;
    }

    public TextView getTotalNumText() {
        return totalNumText;
    }

    public View getConfigEntryView() {
        return configEntryView;
    }
}
