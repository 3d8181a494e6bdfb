/*
 * Shows the fans of one agent. newIntent packs a nickname and an agent id under the two extra
 * keys. onCreate titles the top bar with the nickname and a fixed suffix, using a fixed
 * placeholder when the name is null or empty. It then places one AllFansFragment of the agent type
 * for that id in the container.
 */
package com.dorvirix.shoppingguide.page.personal.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.page.personal.fans.fragment.AllFansFragment;
import com.dtk.lib_view.topbar.QMUITopBar;

/**
 * The fans a fan has invited: the agent list of AllFansFragment under "<name>的粉丝".
 */
public class FansChildActivity extends AppCompatActivity {

    static final String EXTRA_NAME = "nickName";
    static final String EXTRA_ID = "agentId";

    public static Intent newIntent(Context context, String nickName, String id) {
        // The key constants are shared with onCreate, which reads the same two extras back.
        return new Intent(context, FansChildActivity.class).putExtra(EXTRA_NAME, nickName).putExtra(EXTRA_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_child);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.addLeftBackButton().setOnClickListener(v -> finish());
        topBar.setTitle((TextUtils.isEmpty(name) ? "暂无昵称" : name) + "的粉丝");
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // already in the container, so it is not built again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fans_container, AllFansFragment.newInstanceWithAgent(AllFansFragment.TYPE_AGENT, getIntent().getStringExtra(EXTRA_ID)))
                    .commit();
        }
    }
}
