/*
 * An activity that shows the sign-in state. onCreate asks the server for it and the button sends
 * the sign-in; both answers are SignStateBean and go through call, which updates the day count and
 * the button. The user token is read once in onCreate, and the same parameter map serves both
 * requests. Pending requests are held in one CompositeDisposable and cancelled in onDestroy.
 */
package com.dorvirix.shoppingguide.page.user0719.page.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.page.index.home.obj.SignStateBean;
import com.dorvirix.shoppingguide.util.analytics.page.PageStatistics;
import com.dorvirix.shoppingguide.widget.toast.ToastUtil;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Today's sign-in: the days signed in a row, and a button that signs in through the server
 * (the home's sign state follows when the user comes back).
 */
public class SignInNewActivity extends AppCompatActivity {

    private final CompositeDisposable calls = new CompositeDisposable();
    private TextView days;
    private Button signButton;

    /**
     * The event route travels in the intent under "intentBean" and is read back in onCreate for
     * page statistics.
     */
    public static Intent createIntent(Context context, String eventRoute) {
        IntentDataBean bean = new IntentDataBean();
        bean.setEventRoute(eventRoute);
        return new Intent(context, SignInNewActivity.class).putExtra("intentBean", bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_new);
        days = findViewById(R.id.sign_in_days);
        signButton = findViewById(R.id.sign_in_button);
        Map<String, String> params = new HashMap<>();
        // The token is taken when the screen is created, not when the button is tapped.
        params.put("token", UserSession.getInstance().getToken(this));
        signButton.setOnClickListener(v -> call(ApiHelper.INSTANCE.signIn(ParamsUtil.buildParams(params, this))));
        IntentDataBean bean = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        // An intent without the bean records an empty route rather than failing.
        PageStatistics.recordPage(this, bean == null ? "" : bean.getEventRoute());
        call(ApiHelper.INSTANCE.getSignState(ParamsUtil.buildParams(params, this)));
    }

    /**
     * Shows the state the server answers, or its message.
     */
    private void call(Observable<BaseResult<SignStateBean>> request) {
        calls.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failing status only shows the server's message and leaves the views as
                    // they were; a network error shows the general net-error text.
                    if (result.getStatus() != ApiCode.SUCCESS) {
                        ToastUtil.showShort(result.getMsg());
                        return;
                    }
                    SignStateBean state = result.getData();
                    days.setText(getString(R.string.sign_in_days, state.getDays()));
                    // Once signed, the button is disabled and shows the done text, so it cannot
                    // send again; otherwise it invites the user to sign in.
                    signButton.setEnabled(!state.isSigned());
                    signButton.setText(state.isSigned() ? R.string.sign_in_done : R.string.home_sign_now);
                }, error -> ToastUtil.showShort(getString(R.string.home_net_error))));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops answers from arriving on the views of a destroyed activity.
        calls.dispose();
        super.onDestroy();
    }
}
