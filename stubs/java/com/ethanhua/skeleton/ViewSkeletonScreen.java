// Stand-in for ethanhua Skeleton 1.1.x (com.ethanhua.skeleton.ViewSkeletonScreen), which no
// reachable registry serves: show() puts a placeholder layout in the place of a view (same parent,
// index, layout params and id), with an optional shimmer band sweeping over it; hide() puts the
// view back.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View source;
    private final Builder builder;
    private View skeleton;
    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams params;

    private ViewSkeletonScreen(Builder builder) {
        this.builder = builder;
        this.source = builder.view;
    }

    @Override
    public void show() {
        if (skeleton != null || !(source.getParent() instanceof ViewGroup)) {
            return;
        }
        parent = (ViewGroup) source.getParent();
        index = parent.indexOfChild(source);
        params = source.getLayoutParams();
        View content = LayoutInflater.from(source.getContext()).inflate(builder.layoutResId, parent, false);
        if (builder.shimmer) {
            ShimmerLayout shimmer = new ShimmerLayout(source.getContext(), builder.color, builder.duration, builder.angle);
            shimmer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            content = shimmer;
        }
        content.setId(source.getId());
        skeleton = content;
        parent.removeView(source);
        parent.addView(skeleton, index, params);
    }

    @Override
    public void hide() {
        if (skeleton == null) {
            return;
        }
        parent.removeView(skeleton);
        parent.addView(source, index, params);
        skeleton = null;
    }

    public static class Builder {
        private final View view;
        private int layoutResId;
        private boolean shimmer = true;
        private int duration = 1000;
        private int color = 0x80FFFFFF;
        private int angle = 20;

        public Builder(View view) {
            this.view = view;
        }

        /** The placeholder layout. */
        public Builder load(int skeletonLayoutResID) {
            layoutResId = skeletonLayoutResID;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** Milliseconds of one shimmer sweep. */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /** Colour resource of the shimmer band. */
        public Builder color(int colorResId) {
            color = ContextCompat.getColor(view.getContext(), colorResId);
            return this;
        }

        /** Tilt of the shimmer band in degrees. */
        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Draws a tilted band of the colour over its children's pixels, sweeping left to right. */
    private static class ShimmerLayout extends FrameLayout {
        private final Paint paint = new Paint();
        private final Matrix matrix = new Matrix();
        private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        private final int color;
        private final int angle;
        private float progress;

        ShimmerLayout(Context context, int color, int duration, int angle) {
            super(context);
            this.color = color;
            this.angle = angle;
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                progress = a.getAnimatedFraction();
                invalidate();
            });
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            animator.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            if (width == 0 || height == 0) {
                super.dispatchDraw(canvas);
                return;
            }
            int save = canvas.saveLayer(0, 0, width, height, null);
            super.dispatchDraw(canvas);
            float band = width / 3f;
            float x = -band + (width + 2 * band) * progress;
            int clear = color & 0x00FFFFFF;
            LinearGradient gradient = new LinearGradient(x - band / 2, 0, x + band / 2, 0,
                    new int[]{clear, color, clear}, null, Shader.TileMode.CLAMP);
            matrix.setRotate(angle, x, height / 2f);
            gradient.setLocalMatrix(matrix);
            paint.setShader(gradient);
            canvas.drawRect(0, 0, width, height, paint);
            canvas.restoreToCount(save);
        }
    }
}
