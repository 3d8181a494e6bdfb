/*
 * Shows one paged, pull-to-refresh list of fans, chosen by a type code from the arguments. The
 * all, direct and indirect types use the typed request and get a header with total and effective
 * counts. The agent type uses the agent-id request and has no header. initView sets up the
 * skeleton, status view, adapter and listeners and asks for the first page. The presenter answers
 * through showFansResponse, showFansList, showMessage or onError, and both the request and answer
 * paths share the page and refreshing fields.
 */
package com.dorvirix.shoppingguide.page.personal.fans.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.personal.fans.FansChildActivity;
import com.dorvirix.shoppingguide.page.personal.fans.adapter.AllFansAdapter;
import com.dorvirix.shoppingguide.page.personal.fans.contract.FansContract;
import com.dorvirix.shoppingguide.page.personal.fans.presenter.FansPresenter;
import com.dorvirix.shoppingguide.page.point.text.PointTextConstants;
import com.dorvirix.shoppingguide.widget.dialog.TipDialog;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.entity.UserFansResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.Locale;

public class AllFansFragment extends BaseMvpFragment
        implements FansContract.FansView {

    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.skeleton_root)
    RelativeLayout skeleton_root;

    private final int firstPage = 1;
    /**
     * Next page to request; it starts at 1 and each answer that is handled as a page raises it by
     * one.
     */
    private int page = firstPage;
    /**
     * True when the next answer must replace the list (first load, pull-to-refresh), false when it
     * must be appended (load more); an answer with rows sets it back to false.
     */
    private boolean refreshing = true;

    private SkeletonScreen skeletonScreen;

    /**
     * Compared with TYPE_AGENT to pick the request; any other value goes to the typed request as
     * its decimal string.
     */
    private int type;
    private String agentId;
    public static final int TYPE_ALL = 1;
    public static final int TYPE_DIRECT = 2;
    public static final int TYPE_INDIRECT = 3;
    public static final int TYPE_AGENT = 4;
    public static final String ARG_TYPE = "type";
    public static final String ARG_AGENT_ID = "agentId";

    private AllFansAdapter fansAdapter;

    private AppCompatTextView allNumText,effectiveNumText;
    private AppCompatImageView helpIcon;

    public AllFansFragment() {
    }

    public static AllFansFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(ARG_TYPE,type);
        AllFansFragment fragment = new AllFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty or missing agent id makes the presenter return without requesting, so the list
     * stays in its loading state.
     */
    public static AllFansFragment newInstanceWithAgent(int type,String agentId) {

        Bundle args = new Bundle();
        args.putInt(ARG_TYPE,type);
        args.putString(ARG_AGENT_ID,agentId);
        AllFansFragment fragment = new AllFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_fans;
    }

    @Override
    protected void initView(View view) {
        readArguments(getArguments());
        // The pager keeps this fragment and makes its view again when its tab is shown again:
        // the new list starts from the first page.
        page = firstPage;
        refreshing = true;
        skeletonScreen = Skeleton.bind(skeleton_root)
                .load(R.layout.view_item_skeleton_fans_list)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();

        load_status_view.showLoading();
        // A pull first shows the content again in case the empty or error state is up, then
        // restarts from page 1.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            load_status_view.showContent();
            refreshFans();

        });

        // Retry reuses the current page and refreshing values, so after a failed first load it
        // asks for page 1 again and replaces the list.
        load_status_view.setRetryClickListener(v -> loadFans());

        fansAdapter = new AllFansAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Load more clears refreshing so the answer is appended; page was already advanced by the
        // previous answer.
        fansAdapter.setOnLoadMoreListener(() -> {
            refreshing = false;
            loadFans();
        },swipeTarget);

        fansAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            if (childView.getId() == R.id.tv_count_arrow){
                UserFansEntity fansEntity = fansAdapter.getItem(position);
                if (fansEntity!=null){
                    if (fansEntity.getFansNum()>0){//间接粉丝
                        activity.startActivity(FansChildActivity.newIntent(activity, fansEntity.getNickName(), fansEntity.getId()));
                    }
                }
            }
        });

        // Only typed lists get the count header, since only the typed answer carries totals; for
        // agent lists the count fields stay null and the answer code skips them.
        if (type != TYPE_AGENT){
            if (fansAdapter.getHeaderLayoutCount() == 0) {
                View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_header_fans, null);
                allNumText = headerView.findViewById(R.id.tv_all);
                helpIcon = headerView.findViewById(R.id.tv_help);
                helpIcon.setOnClickListener(v -> showHelpDialog());

                effectiveNumText = headerView.findViewById(R.id.tv_valiad);
                fansAdapter.addHeaderView(headerView);
            }
        }
        swipeTarget.setAdapter(fansAdapter);
        loadFans();
    }

    /**
     * Without arguments the fields keep their defaults, type 0 and a null agent id, which takes
     * the typed request path with type "0".
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt(ARG_TYPE,TYPE_ALL);
            agentId = bundle.getString(ARG_AGENT_ID,"");
        }
    }

    private void loadFans(){
        if (type == TYPE_AGENT){
            ((FansPresenter) getPresenter()).requestFansByAgent(getActivity(),page,agentId);
        }else {
            ((FansPresenter) getPresenter()).requestFansByType(getActivity(),type+"",page);
        }
    }

    private void refreshFans(){
        refreshing = true;
        page = firstPage;
        loadFans();
    }

    @Override
    public void showFansResponse(UserFansResponse response) {
        skeletonScreen.hide();
        load_status_view.showContent();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (response != null){
            page ++ ;
            ArrayList<UserFansEntity> fansList = response.getFansList();
            if (fansList!=null && fansList.size()!=0){
                // Totals are refreshed from every non-empty page and only written when the header
                // views exist.
                if (allNumText!=null)
                    allNumText.setText(String.format(Locale.CHINESE,"%s人",response.getAllNum()));
                if (effectiveNumText!=null)
                    effectiveNumText.setText(String.format(Locale.CHINESE,"%s人",response.getEffectiveNum()));
                if (refreshing){
                    refreshing = false;
                    fansAdapter.setNewData(fansList);
                }else {
                    fansAdapter.addData(fansList);
                }
                fansAdapter.loadMoreComplete();
            }else {
                if (page == firstPage+1){
                    fansAdapter.loadMoreEnd();
                    load_status_view.setEmptyContent(R.drawable.view_ic_status_empty_no_fans,"您还没有自己的粉丝哦~");
                    load_status_view.showEmpty();
                }else {
                    fansAdapter.loadMoreEnd("没有更多粉丝了~");
                }
            }
        }else {
            if (page == firstPage){
                fansAdapter.loadMoreEnd();
                load_status_view.setEmptyContent(R.drawable.view_ic_status_empty_no_fans,"您还没有自己的粉丝哦~");
                load_status_view.showEmpty();
            }else {
                fansAdapter.loadMoreEnd("没有更多粉丝了~");
            }
        }

    }

    @Override
    public void showFansList(ArrayList<UserFansEntity> list) {
        skeletonScreen.hide();
        load_status_view.showContent();
        page ++ ;
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (list!=null && list.size()!=0){
            if (refreshing){
                refreshing = false;
                fansAdapter.setNewData(list);
            }else {
                fansAdapter.addData(list);
            }
            fansAdapter.loadMoreComplete();
        }else {
            if (page == firstPage+1){
                fansAdapter.loadMoreEnd();
                load_status_view.setEmptyContent(R.drawable.view_ic_status_empty_no_fans,"您还没有自己的粉丝哦~");
                load_status_view.showEmpty();
            }else {
                fansAdapter.loadMoreEnd("没有更多粉丝了~");
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        skeletonScreen.hide();
        load_status_view.showError();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /** A failed answer ends the loading as an error does (retry asks for the same page). */
    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        onError(new IllegalStateException(msg));
    }

    /**
     * Shows the count explanation with a title and one confirm button; taps outside the dialog do
     * not close it.
     */
    private void showHelpDialog() {
        TipDialog.Builder builder = new TipDialog.Builder(getActivity());
        builder.setShowTitle(true);
        builder.setTitle("名词解释：");
        builder.setMessage(PointTextConstants.FANS_COUNT_TIP);
        builder.setConfirmListener((dialog, which) -> dialog.dismiss());
        TipDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
