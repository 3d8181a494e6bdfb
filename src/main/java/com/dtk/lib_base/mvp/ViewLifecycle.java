package com.dtk.lib_base.mvp;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The life of one view, from the moment it is made until it is gone. Streams bound to it stop at
 * its end, so a result that arrives later reaches nobody.
 */
public final class ViewLifecycle {

    private BehaviorSubject<Boolean> end = BehaviorSubject.create();

    /**
     * A new view is made. A fragment makes its view again after the old one is gone; streams bound
     * to the old view stay stopped.
     */
    public void start() {
        if (end.hasValue()) {
            end = BehaviorSubject.create();
        }
    }

    /**
     * The view is gone.
     */
    public void end() {
        end.onNext(Boolean.TRUE);
    }

    public <T> ObservableTransformer<T, T> bind() {
        final BehaviorSubject<Boolean> until = end;
        return upstream -> upstream.takeUntil(until);
    }
}
