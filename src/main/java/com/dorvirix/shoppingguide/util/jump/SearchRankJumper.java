package com.dorvirix.shoppingguide.util.jump;

import android.app.Activity;

import com.dorvirix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvirix.shoppingguide.util.jump.helper.BrandJumpHelper;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Opens a word of the hot rank (a search for its describe) on a search screen of its own, through
 * the router. from (where the word was tapped) is not needed to open it.
 */
public final class SearchRankJumper {

    private SearchRankJumper() { }

    public static void open(Activity activity, String from, String eventRoute, Goods_Search_Hot_New word) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(BrandJumpHelper.TYPE_SEARCH);
        bean.setTitle(word.getName());
        bean.setUrl(word.getDescribe());
        bean.setEventRoute(eventRoute);
        BrandJumpHelper.jump(bean, activity);
    }
}
