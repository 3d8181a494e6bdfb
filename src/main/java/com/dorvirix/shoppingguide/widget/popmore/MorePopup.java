/*
 * Builds and shows a one-off PopupWindow under an anchor with three actions: home, search and
 * share. Each action first dismisses the popup and then starts its screen. The search entry is
 * hidden when the goods or its name is missing. The class only has the static show().
 */
package com.dorvirix.shoppingguide.widget.popmore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dataoke.shoppingguide.app1428309.R;
import com.dorvirix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvirix.shoppingguide.page.detail.GoodsShareActivity;
import com.dorvirix.shoppingguide.page.index.IndexActivity;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * The goods detail's "more" menu, under its button: back to the home page, and a search for the
 * goods' name (while the detail was opened with one), and the goods' share screen.
 */
public final class MorePopup {

    /**
     * Static helper only; no instances.
     */
    private MorePopup() { }

    public static void show(Activity activity, IntentGoodsDetailBean goods, View anchor) {
        // Inflated without a parent, so the root's layout params are dropped and the popup's
        // WRAP_CONTENT sizes apply.
        View content = LayoutInflater.from(activity).inflate(R.layout.pop_detail_more, null);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so the focusable popup also closes on taps outside it; it is
        // transparent so only the layout's own look shows.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        content.findViewById(R.id.pop_more_home).setOnClickListener(v -> {
            popup.dismiss();
            // With CLEAR_TOP and SINGLE_TOP, an IndexActivity already in the task is brought to
            // the front with the activities above it finished, instead of a new one being stacked.
            activity.startActivity(new Intent(activity, IndexActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });
        View search = content.findViewById(R.id.pop_more_search);
        // False for a null goods and for a null or empty name.
        boolean named = goods != null && !TextUtils.isEmpty(goods.getGoodsName());
        search.setVisibility(named ? View.VISIBLE : View.GONE);
        // A GONE view takes no taps, so this only runs when goods and its name are non-null.
        search.setOnClickListener(v -> {
            popup.dismiss();
            IntentDataBean word = new IntentDataBean();
            word.setType(BrandJumpHelper.TYPE_SEARCH);
            word.setUrl(goods.getGoodsName());
            BrandJumpHelper.jump(word, activity);
        });
        content.findViewById(R.id.pop_more_share).setOnClickListener(v -> {
            popup.dismiss();
            // goods is passed as given, so the share screen may receive null.
            activity.startActivity(GoodsShareActivity.createIntent(activity, goods, null));
        });
        popup.showAsDropDown(anchor);
    }
}
