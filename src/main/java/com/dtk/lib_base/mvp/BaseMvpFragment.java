package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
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
 * A fragment with a presenter. Its view is made in this order: inflate getLayoutId(), bind the
 * ButterKnife fields, create the presenter (once) and attach this view to it, then initView. When
 * the view is gone the presenter is detached, results bound by bindToLifecycle are dropped and the
 * fields are unbound.
 */
public abstract class BaseMvpFragment extends Fragment implements MvpView {

    /**
     * The host activity, set on attach.
     */
    protected Activity activity;

    private MvpPresenter presenter;

    private final ViewLifecycle lifecycle = new ViewLifecycle();

    protected abstract MvpPresenter createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        lifecycle.start();
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        lifecycle.end();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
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
