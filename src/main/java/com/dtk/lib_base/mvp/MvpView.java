package com.dtk.lib_base.mvp;

import android.util.Log;

import io.reactivex.ObservableTransformer;

/**
 * What every screen offers its presenter. A screen that shows no loading state keeps the empty
 * defaults; an error it does not show is logged.
 */
public interface MvpView {

    default void showLoading(String msg) {
    }

    default void hideLoading() {
    }

    void showMessage(String msg);

    default void onError(Throwable e) {
        Log.e(getClass().getSimpleName(), String.valueOf(e));
    }

    /**
     * A transformer that drops results once the view is gone.
     */
    <T> ObservableTransformer<T, T> bindToLifecycle();
}
