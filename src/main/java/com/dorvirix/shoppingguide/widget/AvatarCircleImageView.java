/*
 * Clips an ImageView's drawing to the largest circle centred in the view, so a square or oblong
 * picture shows round.
 */
package com.dorvirix.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An avatar: the picture clipped to a circle.
 */
public class AvatarCircleImageView extends AppCompatImageView {

    private final Path circle = new Path();

    public AvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes. For example, a 120 by 80
        // view gets a circle of radius 40 centred at 60, 40.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip limited to the picture, so anything drawn on this canvas
        // afterwards is not clipped.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
