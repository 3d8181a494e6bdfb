/*
 * Shows the signed-in user's messages as a two-line list. It records the page visit with the
 * caller's event route, requests the list with the session token, and maps each message to a title
 * line and a content-plus-time line. LoadStatusView moves between loading, error, network error,
 * empty and content. Its retry button reruns load(), and the request held in call is disposed in
 * onDestroy.
 */
package com.dorvirix.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.config.ApiCode;
import com.dorvirix.shoppingguide.util.analytics.page.PageStatistics;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.util.ParamsUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user's messages from the server, newest first (the home opens it with the
 * IntentDataBean of its event route in "intentBean").
 */
public class MessageActivity extends AppCompatActivity {

    private ListView list;
    private LoadStatusView loadStatusView;
    /**
     * The subscription from the latest load(), disposed in onDestroy.
     */
    private Disposable call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        list = findViewById(R.id.message_list);
        loadStatusView = findViewById(R.id.load_status_view);
        loadStatusView.setRetryClickListener(v -> load());
        // Without the extra, the visit is recorded with an empty route.
        IntentDataBean bean = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        PageStatistics.recordPage(this, bean == null ? "" : bean.getEventRoute());
        load();
    }

    private void load() {
        loadStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getInstance().getToken(this));
        // Runs on an io thread and reports on the main thread. Any thrown error, network or
        // otherwise, shows the network-error state rather than the plain error state.
        call = ApiHelper.INSTANCE.getMessageList(ParamsUtil.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed status and a success with no data both show the error state, and no
                    // list is built.
                    if (result.getStatus() != ApiCode.SUCCESS || result.getData() == null) {
                        loadStatusView.showError();
                        return;
                    }
                    List<Map<String, String>> rows = new ArrayList<>();
                    for (MessageBean message : result.getData()) {
                        Map<String, String> row = new HashMap<>();
                        row.put("title", message.getTitle());
                        // Content and time share the second line, content first with the time on a
                        // new line below it.
                        row.put("content", message.getContent() + "\n" + message.getTime());
                        rows.add(row);
                    }
                    // A new adapter replaces the old one on each load, so a retry never appends to
                    // rows from an earlier load.
                    list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                            new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2}));
                    // An empty data list counts as a success and shows the empty state, not the
                    // error.
                    if (rows.isEmpty()) {
                        loadStatusView.showEmpty();
                    } else {
                        loadStatusView.showContent();
                    }
                }, error -> loadStatusView.showNetError());
    }

    @Override
    protected void onDestroy() {
        call.dispose();
        super.onDestroy();
    }
}
