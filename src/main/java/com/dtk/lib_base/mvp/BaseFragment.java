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
 * A lazily loaded page that makes its own presenter. Its view is made in this order: createView
 * (sets rootView), bind the ButterKnife fields, initPresenter, initView. initView sets isPrepared
 * and calls lazyLoad. Each time the page is shown to the user, reloadArguments and onVisible run:
 * before initView for a page visible as its view is made (onVisible's lazyLoad finds it not yet
 * prepared, so the list loads once), and when it becomes visible later, where onVisible calls
 * lazyLoad again.
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    protected View rootView;

    /**
     * The host activity, set on attach.
     */
    protected Activity activity;

    /**
     * The view is made and set up.
     */
    protected boolean isPrepared;

    /**
     * The page is visible to the user (its user-visible hint, as a ViewPager sets it).
     */
    protected boolean isVisibleToUser;

    /**
     * The page has been prepared and visible at once, so its lazy load has run.
     */
    protected boolean hasLoaded;

    private final ViewLifecycle lifecycle = new ViewLifecycle();

    protected abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void initView();

    protected abstract void lazyLoad();

    /**
     * The host hands on an intent it was opened with again.
     */
    public void handleIntent(Intent intent) {
    }

    protected void reloadArguments() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isVisibleToUser = getUserVisibleHint();
        createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        lifecycle.start();
        initPresenter();
        if (isVisibleToUser) {
            reloadArguments();
            onVisible();
        }
        initView();
        hasLoaded |= isPrepared && isVisibleToUser;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the view is made there is nothing to show: onCreateView runs onVisible for it.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            reloadArguments();
            onVisible();
            hasLoaded |= isPrepared;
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
