package com.dtk.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * An activity with a presenter. onCreate runs in this order: set the content view from
 * getLayoutId(), bind the ButterKnife fields, create the presenter and attach this view to it,
 * then initViews. onDestroy drops the results bound by bindToLifecycle, disposes what was added by
 * addDisposable, detaches the presenter and unbinds the fields.
 */
public abstract class BaseMvpActivity extends AppCompatActivity implements MvpView {

    protected Context context;

    private MvpPresenter presenter;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final ViewLifecycle lifecycle = new ViewLifecycle();

    protected abstract MvpPresenter createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public MvpPresenter getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return context;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        lifecycle.end();
        disposables.clear();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return lifecycle.bind();
    }
}
