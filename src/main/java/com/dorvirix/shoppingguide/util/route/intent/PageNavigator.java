package com.dorvirix.shoppingguide.util.route.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Opens a web address (bean.getUrl()) in the system's viewer: an ACTION_VIEW intent.
 */
public final class PageNavigator {

    private PageNavigator() { }

    /**
     * @param showTitle whether the viewer gets the bean's title (Intent.EXTRA_TITLE)
     * @param extras    more extras for the viewer, or null
     */
    public static void openIntentPage(Activity activity, boolean showTitle, Bundle extras, IntentDataBean bean) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl()));
        if (showTitle && bean.getTitle() != null) {
            intent.putExtra(Intent.EXTRA_TITLE, bean.getTitle());
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
