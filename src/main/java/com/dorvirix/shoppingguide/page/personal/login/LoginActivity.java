/*
 * Collects a phone number and password and sends them in one login request built by ParamsUtil. On
 * a success status it stores the returned token and nickname in UserSession, posts LoginPoster on
 * the default EventBus and closes. Any other answer, or a thrown error, shows a toast and leaves
 * the screen open. The subscription is handed to addDisposable, and no presenter takes part.
 */
package com.dorvirix.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;
import com.dtk.lib_view.topbar.QMUITopBar;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The sign-in screen: phone and password, checked by the server. On success the session is kept
 * (UserSession), LoginPoster is posted and the screen closes; a failed answer is shown as a toast.
 */
public class LoginActivity extends BaseMvpActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter is used: the login call is made by the activity itself in login().
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.addLeftBackButton().setOnClickListener(v -> finish());
        topBar.setTitle("登录");
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
        // Only the phone is trimmed, so the password is sent exactly as typed, spaces included. If
        // either field is empty, a toast is shown and no request is made.
        if (phone.isEmpty() || password.isEmpty()) {
            ToastUtil.showShort("请输入手机号和密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // The request runs on an io thread and the result comes back on the main thread, where the
        // toasts and finish() are called. A network or parse error shows a fixed retry-later toast
        // instead of a server message.
        addDisposable(ApiHelper.INSTANCE.login(ParamsUtil.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == ApiCode.SUCCESS) {
                        // The session is stored before LoginPoster is posted, so anything reading
                        // UserSession after the event finds the new token and nickname.
                        UserSession.getInstance().signIn(this, result.getData().getToken(), result.getData().getNickName());
                        EventBus.getDefault().post(new LoginPoster());
                        finish();
                    } else {
                        ToastUtil.showShort(result.getMsg());
                    }
                }, error -> ToastUtil.showShort("网络不给力，请稍后再试")));
    }
}
