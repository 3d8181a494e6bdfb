package com.dtk.lib_base.mvp;

import io.reactivex.ObservableTransformer;

/**
 * What every screen offers its presenter.
 */
public interface MvpView {

    void showLoading(String msg);

    void hideLoading();

    void showMessage(String msg);

    void onError(Throwable e);

    /**
     * A transformer that drops results once the view is gone.
     */
    <T> ObservableTransformer<T, T> bindToLifecycle();
}
