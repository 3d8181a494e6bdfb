/*
 * Lists the questions and answers for one goods id. The id comes from the arguments, is read in
 * initView, and is sent to QuestionListPresenter. Refresh and retry both rerun the same request.
 * showComments fills the list or shows the empty view, and onError shows the error view. Clicking
 * a child view of an item hands that question to the host GoodsDetailsCommentsActivity, which
 * opens its detail.
 */
package com.dorvirix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.dorvirix.shoppingguide.page.comments.contract.QuestionListContract;
import com.dorvirix.shoppingguide.page.comments.presenter.QuestionListPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList extends BaseMvpFragment implements QuestionListContract.QuestionListView {
    /**
     * Bundle key for the goods id, written by newInstance and read by readArguments.
     */
    public static String TB_ID_KEY = "tbID";
    /**
     * Typed as the host activity because the click handler calls its showQuestionDetail.
     */
    private GoodsDetailsCommentsActivity activity;
    private String tbId;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    private GoodsQEListAdapter adapter;

    @Override
    protected MvpPresenter createPresenter() {
        return createQuestionListPresenter();
    }

    public static FragmentGoodsQuestionList newInstance(String tbID) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle bundle = new Bundle();
        bundle.putString(TB_ID_KEY, tbID);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(TB_ID_KEY);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a GoodsDetailsCommentsActivity.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Older platform releases call only this Activity variant, so the same cast happens here.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * A subclass may override this, but requestQuestions casts the result back to
     * QuestionListPresenter.
     */
    protected QuestionListPresenter createQuestionListPresenter() {
        return new QuestionListPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the comments list, which provides the three ids that the binder
        // requires.
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View view) {
        // tbId must be read before requestQuestions sends it. The adapter and its click listener
        // are set before the first request.
        readArguments(getArguments());
        load_status_view.showLoading();
        // Only pull-to-refresh is used; each response replaces the whole list.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> requestQuestions());
        load_status_view.setRetryClickListener(v -> requestQuestions());
        adapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);
        // A child click opens the detail of the question at that position.
        adapter.setOnItemChildClickListener((quickAdapter, itemView, position) -> activity.showQuestionDetail(adapter.getItem(position)));
        requestQuestions();
    }

    /**
     * Passes the activity field, which is set from onAttach until onDetach.
     */
    private void requestQuestions() {
        ((QuestionListPresenter) getPresenter()).loadQuestions(activity, tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        // Stopped unconditionally, so the spinner ends whether or not a refresh started this load.
        swipeToLoadLayout.setRefreshing(false);
        // A null or empty question list shows the empty view and leaves the earlier data in the
        // adapter.
        if (response.getQuestions() == null || response.getQuestions().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            adapter.setNewData(response.getQuestions());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Shows the error view; its retry button calls requestQuestions again.
        load_status_view.showError();
    }
}
