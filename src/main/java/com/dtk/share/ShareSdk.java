package com.dtk.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The app's shares, through the UMeng share service.
 */
public class ShareSdk {

    private static final ShareSdk INSTANCE = new ShareSdk();

    private ShareSdk() {
    }

    public static ShareSdk getInstance() {
        return INSTANCE;
    }

    /**
     * A web link with its title, description and an optional thumbnail.
     */
    public void shareWeb(Activity activity, SHARE_MEDIA platform, String url, String title, String desc,
                         Bitmap thumb, UMShareListener listener) {
        UMShareAPI.get(activity).share(platform, url, title, desc, thumb, listener);
    }

    /**
     * An image (the invite card) to WeChat friends.
     */
    public void shareImage(Activity activity, String title, Bitmap image, UMShareListener listener) {
        UMShareAPI.get(activity).share(SHARE_MEDIA.WEIXIN, null, title, null, image, listener);
    }

    /**
     * A text with an image to Weibo; the image goes by its address.
     */
    public void shareImageText(Activity activity, String text, String imgUrl) {
        UMShareAPI.get(activity).share(SHARE_MEDIA.SINA, imgUrl, null, text, null, null);
    }
}
