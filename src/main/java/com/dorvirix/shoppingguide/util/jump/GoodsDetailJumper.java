package com.dorvirix.shoppingguide.util.jump;

import android.app.Activity;
import android.content.Intent;

import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail0715.GoodsDetailActivity;

/**
 * Opens the goods detail screen, with the bean in the extra "intentBean".
 */
public final class GoodsDetailJumper {

    private GoodsDetailJumper() { }

    public static void open(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("intentBean", bean);
        activity.startActivity(intent);
    }
}
