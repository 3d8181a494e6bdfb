package com.dorvirix.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture into an ImageView (Glide), by URL or from the app's drawables.
 */
public final class PicLoader {

    private PicLoader() { }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context.getApplicationContext()).load(url).into(view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        Glide.with(context.getApplicationContext()).load(resId).into(view);
    }
}
