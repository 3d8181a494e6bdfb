/*
 * Loads and shows the comments for one goods id. The id passes through the fragment arguments, and
 * initView reads it before the first request goes to CommentsPresenter. Pull-to-refresh and the
 * retry button both rerun that same request. showComments gets the response and fills two parts.
 * The first is a header of keyword tags, shown either as a single-line list or as a full wrapping
 * list, toggled by an arrow button, with both lists fed by one tag adapter. The second is the
 * comment list below it. A failure shows the error view instead.
 */
package com.dorvirix.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.dorvirix.shoppingguide.page.comments.contract.CommentsContract;
import com.dorvirix.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.dorvirix.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.dorvirix.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

public class FragmentComments extends BaseMvpFragment implements CommentsContract.CommentsView {
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * Bundle key that newInstance writes the id under and readArguments reads back; both sides
     * depend on it matching.
     */
    public static String TB_ID_KEY = "tbID";
    private Activity activity;
    private GoodsCommentsAdapter adapter;
    private String tbId;
    /**
     * These two header lists show the same tags, and updateArrowState keeps exactly one of them
     * visible.
     */
    private RecyclerView singleLineComments, commentsList;
    private AppCompatImageButton arrowButton;
    private CommentsTagFlexBoxAdapter tagAdapter;
    /**
     * false shows the single-line tag list and a down arrow, true shows the full wrapping list and
     * an up arrow. The arrow button flips it.
     */
    private boolean expanded = false;

    @Override
    protected MvpPresenter createPresenter() {
        return createCommentsPresenter();
    }

    protected CommentsPresenter createCommentsPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    /**
     * The id travels in the arguments Bundle, which the platform keeps when it re-creates the
     * fragment, rather than in a field.
     */
    public static FragmentComments newInstance(String tbID) {
        FragmentComments fragment = new FragmentComments();
        Bundle bundle = new Bundle();
        bundle.putString(TB_ID_KEY, tbID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosted by GoodsDetailsCommentsActivity, and by the goods detail's comments overlay.
        activity = (Activity) context;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nothing in this class reads activity after detach, and clearing it drops the reference
        // to the host.
        activity = null;
    }

    /**
     * tbId is left unchanged when no arguments were set.
     */
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            tbId = arguments.getString(TB_ID_KEY);
        }
    }

    @Override
    protected void initView(View view) {
        // The order matters. tbId must be read before requestComments sends it, and initHeader
        // needs the adapter built first. The first request goes out only after every view and
        // listener is wired.
        readArguments(getArguments());
        load_status_view.showLoading();
        // Only pull-to-refresh is used on the swipe layout; the adapter's own end footer marks the
        // list end.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> requestComments());
        load_status_view.setRetryClickListener(v -> requestComments());
        // The adapter starts with no data; showComments fills it later.
        adapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        initHeader();
        swipeTarget.setAdapter(adapter);
        requestComments();
    }

    private void initHeader() {
        // Inflated with no parent; the adapter's header container becomes its parent once
        // addHeaderView attaches it.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        adapter.addHeaderView(headerView);
        // The listener is empty, so reaching the bottom requests nothing. showComments calls
        // loadMoreEnd to show the end-of-list state.
        adapter.setOnLoadMoreListener(() -> {
        }, swipeTarget);
        singleLineComments = headerView.findViewById(R.id.rv_single_line_comments);
        commentsList = headerView.findViewById(R.id.rv_comments);
        arrowButton = headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(v -> {
            expanded = !expanded;
            updateArrowState();
        });
        // Applies the current expanded state at once, so the header is correct before any data
        // arrives and again after a rebuild.
        updateArrowState();
        // The two managers have identical settings but must be separate objects, since a layout
        // manager can serve only one RecyclerView.
        MyFlexboxLayoutManager singleLineLayoutManager = new MyFlexboxLayoutManager(activity);
        singleLineLayoutManager.setFlexDirection(FlexDirection.ROW);
        singleLineLayoutManager.setFlexWrap(FlexWrap.WRAP);
        singleLineLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        MyFlexboxLayoutManager lineWrapLayoutManager = new MyFlexboxLayoutManager(activity);
        lineWrapLayoutManager.setFlexDirection(FlexDirection.ROW);
        lineWrapLayoutManager.setFlexWrap(FlexWrap.WRAP);
        lineWrapLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        commentsList.setLayoutManager(lineWrapLayoutManager);
        singleLineComments.setLayoutManager(singleLineLayoutManager);
        // One adapter backs both tag lists, so a single setNewData updates whichever list is
        // visible.
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsList.setAdapter(tagAdapter);
        singleLineComments.setAdapter(tagAdapter);
    }

    /**
     * The cast relies on createCommentsPresenter returning a CommentsPresenter. A subclass that
     * overrides it must keep that type.
     */
    private void requestComments() {
        ((CommentsPresenter) getPresenter()).loadComments(getActivity(), tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse response) {
        // Content is shown first and is replaced by the empty view below when there are no
        // comments.
        load_status_view.showContent();
        // Stops the refresh spinner only when a pull-to-refresh started this load.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // With keywords, the header is rebuilt if an earlier empty response removed it. For
        // example, a response with no keywords calls removeAllHeaderView, and a later refresh with
        // three keywords finds a header count of 0 and runs initHeader again, which makes a new
        // tagAdapter before setNewData. Without keywords, the header is dropped entirely.
        if (response.getKeywords() != null && !response.getKeywords().isEmpty()) {
            if (adapter.getHeaderLayoutCount() == 0) {
                initHeader();
            }
            tagAdapter.setNewData(response.getKeywords());
        } else {
            adapter.removeAllHeaderView();
        }
        // A null or empty comment list shows the empty view and leaves the adapter's data as it
        // was.
        if (response.getComments() == null || response.getComments().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            adapter.setNewData(response.getComments());
            // All comments arrive in one response, so the list is marked as ended at once. The
            // string is the end-of-list text.
            adapter.loadMoreEnd("没有更多评论了");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any failure swaps the page to the error view, whose retry button calls requestComments
        // again.
        load_status_view.showError();
    }

    /**
     * Keeps the two tag lists and the arrow icon in step with expanded; initHeader and the arrow
     * click both call it.
     */
    private void updateArrowState() {
        if (!expanded) {
            singleLineComments.setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineComments.setVisibility(View.GONE);
            commentsList.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
