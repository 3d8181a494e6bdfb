package com.dorvirix.shoppingguide.util.analytics.page;

import android.content.Context;

import com.dtk.lib_base.log.LogUtil;

/**
 * Page statistics. There is no statistics server: each page shown goes to the log.
 */
public final class PageStatistics {

    private PageStatistics() { }

    public static void recordPage(Context context, String pageName) {
        LogUtil.debug("page [" + pageName + "]");
    }
}
