package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import io.reactivex.ObservableTransformer;

/**
 * A tab page of the main screen, shown by a ViewPager or by show/hide. Its view is made in this
 * order: createRootView (sets rootView), bind the ButterKnife fields, initPresenter, initView,
 * initListener, initData. The page that sets isPrepared calls lazyLoad itself; each time the page
 * becomes visible to the user later, onVisible (which calls lazyLoad) and onUserVisible run, and
 * onInvisible when it is no longer visible.
 */
public abstract class BaseChildFragment extends Fragment implements MvpView {

    protected View rootView;

    /**
     * The host activity, set on attach.
     */
    protected Activity hostActivity;

    /**
     * The view is made and set up.
     */
    protected boolean isPrepared;

    /**
     * The page is visible to the user: its user-visible hint is on and it is not hidden.
     */
    protected boolean userVisible;

    private final ViewLifecycle lifecycle = new ViewLifecycle();

    protected abstract void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initPresenter();

    protected void initView() {
    }

    public void initListener() {
    }

    protected void initData() {
    }

    /**
     * The host hands on an intent it was opened with again.
     */
    public void handleIntent(Intent intent) {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onUserVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        userVisible = getUserVisibleHint() && !isHidden();
        createRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        lifecycle.start();
        initPresenter();
        initView();
        initListener();
        initData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibilityChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibilityChanged();
    }

    private void visibilityChanged() {
        boolean visible = getUserVisibleHint() && !isHidden();
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;
        // Before the view is made there is nothing to show: the page's own lazyLoad call takes it.
        if (rootView == null) {
            return;
        }
        if (visible) {
            onVisible();
            onUserVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        lifecycle.end();
        ButterKnife.unbind(this);
        isPrepared = false;
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return lifecycle.bind();
    }
}
