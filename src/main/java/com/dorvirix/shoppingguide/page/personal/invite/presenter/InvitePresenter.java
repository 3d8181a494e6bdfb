/*
 * Fetches the invite poster data for the current session token and hands it to the attached view,
 * or reports the failure through the view's message and error callbacks. The request runs on an io
 * thread, its answer arrives on the main thread, and the stream is bound to the view's lifecycle.
 */
package com.dorvirix.shoppingguide.page.personal.invite.presenter;

import android.content.Context;

import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.page.personal.invite.contract.InviteContract;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the signed-in user's invitation (code, download address, posters). A failed answer is
 * shown as a message and reported to the view as an error.
 */
public class InvitePresenter extends MvpPresenter<InviteContract.InviteView> {

    public void loadInviteInfo(Context context) {
        // Without an attached view nothing is requested, since every outcome is delivered through
        // getView().
        if (!isViewAttached()) {
            return;
        }
        String token = UserSession.getInstance().getToken(context);
        Map<String, String> params = new HashMap<>();
        // A missing token is sent as an empty value rather than left out of the parameters.
        params.put("token", token == null ? "" : token);
        ApiHelper.INSTANCE.getInviteInfo(ParamsUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLifecycle())
                .subscribe(result -> {
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        getView().showInviteInfo(result.getData());
                    } else {
                        // A non-success status gives the view both the server's message and an
                        // error carrying that same text, so the view hears of the failure twice.
                        getView().showMessage(result.getMsg());
                        getView().onError(new IllegalStateException(result.getMsg()));
                    }
                }, error -> getView().onError(error));
    }
}
