/*
 * Keeps its view only through a WeakReference, so getView returns null after detachView or once
 * the view is collected.
 */
package com.dtk.lib_base.mvp;

import java.lang.ref.WeakReference;

/**
 * A presenter bound to one view at a time.
 */
public class MvpPresenter<V extends MvpView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public boolean isViewAttached() {
        // Both checks are needed: the reference can be cleared while still set.
        return viewRef != null && viewRef.get() != null;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
