package com.dorvirix.shoppingguide.page.index.things;

import com.dorvirix.shoppingguide.config.ApiCode;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.mvp.MvpView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one call of the things tab (the category tree, a page of a category's things) and hands
 * its data, or the server's message when it failed, to the view.
 */
public class ThingsPresenter<T> extends MvpPresenter<ThingsPresenter.ThingsView<T>> {

    public interface ThingsView<T> extends MvpView {
        void showData(T data);

        /** The server answered with a failure status and this message. */
        void showLoadError(String msg);
    }

    public void request(Observable<BaseResult<T>> call) {
        if (!isViewAttached()) {
            return;
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<BaseResult<T>>bindToLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        getView().showData(result.getData());
                    } else {
                        getView().showLoadError(result.getMsg());
                    }
                }, error -> getView().onError(error));
    }
}
