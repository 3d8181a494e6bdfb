/*
 * Loads a URL into a SuperDraweeView through Glide, optionally rounding its corners.
 * loadWithCorners sends all-zero radii to the plain load. Otherwise Glide first center-crops the
 * picture and then runs CornersTransformation, which turns the dp radii into pixels and draws the
 * bitmap through a rounded-rectangle path.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Loads pictures by URL into a SuperDraweeView (Glide), with rounded corners where asked.
 * Radii are in dp.
 */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader getInstance(Context context) {
        // Makes a new loader on each call, holding the application context, so Glide ties these
        // requests to the app rather than to the calling screen.
        return new ImageLoader(context.getApplicationContext());
    }

    public void load(String url, SuperDraweeView view) {
        Glide.with(context).load(url).into(view);
    }

    public void loadRoundImage(String url, SuperDraweeView view, float radius) {
        loadWithCorners(url, view, radius, radius, radius, radius);
    }

    /** Corners clockwise from the top left. */
    public void loadWithCorners(String url, SuperDraweeView view, float topLeft, float topRight,
                                float bottomRight, float bottomLeft) {
        // Exact zero test: the transformation is skipped only when every radius is 0.
        if (topLeft == 0 && topRight == 0 && bottomRight == 0 && bottomLeft == 0) {
            load(url, view);
            return;
        }
        // CenterCrop runs first, so the corners are cut from the bitmap already cropped to the
        // view's size.
        Glide.with(context).load(url)
                .bitmapTransform(new CenterCrop(context),
                        new CornersTransformation(context, topLeft, topRight, bottomRight, bottomLeft))
                .into(view);
    }

    /** Clips a bitmap to a rectangle with its own radius at each corner. */
    static class CornersTransformation extends BitmapTransformation {

        private final float[] radii;
        private final String id;

        CornersTransformation(Context context, float topLeft, float topRight, float bottomRight, float bottomLeft) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            float tl = topLeft * density;
            float tr = topRight * density;
            float br = bottomRight * density;
            float bl = bottomLeft * density;
            // Path.addRoundRect reads x and y radius pairs clockwise from the top left, so each
            // corner gets a circular arc. At density 2, a 4 dp radius becomes 8 px.
            radii = new float[]{tl, tl, tr, tr, br, br, bl, bl};
            // Glide uses this id in its cache key, so it carries the pixel radii and keeps results
            // with other radii apart.
            id = "CornersTransformation(" + tl + "," + tr + "," + br + "," + bl + ")";
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // ARGB_8888 keeps an alpha channel, so the corners left outside the path can be
            // transparent.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
