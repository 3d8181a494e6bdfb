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

/**
 * A screen that hosts fragment pages and makes its own presenter. onCreate runs in this order:
 * keep the start intent, beforeInit, set the content view from getLayoutId(), bind the ButterKnife
 * fields, initTopBar, initPresenter, initView. onDestroy drops the results bound by
 * bindToLifecycle, runs releaseResources and unbinds the fields.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener, MvpView {

    /**
     * The intent the screen was started with.
     */
    protected Intent intent;

    private final ViewLifecycle lifecycle = new ViewLifecycle();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected void beforeInit() {
    }

    protected void initTopBar() {
    }

    protected void releaseResources() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        beforeInit();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initTopBar();
        initPresenter();
        initView(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        lifecycle.end();
        releaseResources();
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
