package com.dtk.lib_base.util;

import android.content.Context;

import com.dorvirix.shoppingguide.config.ShareChannelConfig;

/**
 * Whether an image can be shared: ShareSdk.shareImage goes to WeChat, so the WeChat channel must be on.
 */
public final class ShareConfigUtil {

    private ShareConfigUtil() { }

    public static boolean canShare(Context context) {
        return ShareChannelConfig.getInstance().isWeixinEnabled();
    }
}
