package com.dorvirix.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dtk.lib_base.mvp.MvpView;
import com.dtk.lib_base.mvp.ViewLifecycle;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A screen that makes its own presenter. onCreate runs in this order: keep the start intent, set
 * the content view from getLayoutId(), bind the ButterKnife fields, initIntentData, initPresenter,
 * initView, initListener, initData. onDestroy drops the results bound by bindToLifecycle, disposes
 * the screen's disposables and unbinds the fields.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, MvpView {

    /**
     * The intent the screen was started with.
     */
    protected Intent intent;

    /**
     * Work that ends with the screen.
     */
    protected CompositeDisposable disposable;

    /**
     * The screen's tag in the page statistics.
     */
    protected String pageTag = "";

    private final ViewLifecycle lifecycle = new ViewLifecycle();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public void initListener() {
    }

    protected void initIntentData() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        disposable = new CompositeDisposable();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initIntentData();
        initPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        lifecycle.end();
        disposable.clear();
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
