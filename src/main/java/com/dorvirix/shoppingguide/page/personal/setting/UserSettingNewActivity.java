/*
 * Shows the signed-in user's name, or a not-signed-in label, and a sign-out entry that is visible
 * only while signed in. Tapping the entry opens a confirmation dialog whose positive button signs
 * out through UserSession and closes the screen.
 */
package com.dorvirix.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.account.UserSession;
import com.dorvirix.shoppingguide.widget.dialog.NormalDialog;
import com.dtk.lib_view.topbar.QMUITopBar;

/**
 * Settings: who is signed in, and signing out after a confirmation (NormalDialog).
 */
public class UserSettingNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.addLeftBackButton().setOnClickListener(v -> finish());
        topBar.setTitle("设置");
        UserSession session = UserSession.getInstance();
        // Read once in onCreate, so the name and the entry's visibility don't follow session
        // changes made while the screen is open.
        boolean signedIn = session.isLogin(this);
        ((TextView) findViewById(R.id.tv_user)).setText(signedIn ? session.getName(this) : "未登录");
        View logout = findViewById(R.id.tv_logout);
        logout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> new NormalDialog.Builder(this)
                .setMessage1("确定要退出登录吗？")
                .setNegText("取消")
                .setNegListener((dialog, which) -> dialog.dismiss())
                .setPosText("退出")
                .setPosListener((dialog, which) -> {
                    // The dialog is dismissed first, so it is not left showing on the activity
                    // that finish() is about to close.
                    dialog.dismiss();
                    session.signOut(this);
                    finish();
                })
                .create()
                .show());
    }
}
