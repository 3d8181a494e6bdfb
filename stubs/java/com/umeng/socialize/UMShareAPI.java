// Stand-in for the UMeng share SDK 6.x (com.umeng.socialize.UMShareAPI), which no reachable
// registry serves. A plain share service: no other app is opened; share(...) records what was
// shared (read back with getShares()) and tells the listener onStart, then onResult on the main
// thread.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class UMShareAPI {

    /** One recorded share. Fields left null were not part of it. */
    public static class Share {
        public final SHARE_MEDIA platform;
        public final String url;
        public final String title;
        public final String text;
        public final Bitmap image;

        Share(SHARE_MEDIA platform, String url, String title, String text, Bitmap image) {
            this.platform = platform;
            this.url = url;
            this.title = title;
            this.text = text;
            this.image = image;
        }
    }

    private static UMShareAPI instance;
    private final List<Share> shares = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Nothing to collect: no other app was opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void share(SHARE_MEDIA platform, String url, String title, String text, Bitmap image,
                      UMShareListener listener) {
        shares.add(new Share(platform, url, title, text, image));
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }

    /** Every share so far, oldest first. */
    public List<Share> getShares() {
        return shares;
    }
}
