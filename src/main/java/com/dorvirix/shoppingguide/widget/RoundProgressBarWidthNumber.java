/*
 * Draws a ProgressBar as a ring with a number in it. It paints a grey full ring, then a white arc
 * from twelve o'clock sweeping clockwise by progress over max, then the percentage centred inside.
 * Every size scales from the view: the ring is one twelfth of the width thick and the text is a
 * quarter of the height. The ring and text are drawn here instead of the ProgressBar's own
 * drawable.
 */
package com.dorvirix.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A round progress bar: a ring filled clockwise from the top by the progress (of 100), with the
 * percentage in its middle.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // The horizontal style is passed as the default style attribute so the bar takes
        // determinate progress values.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * The number the bar shows, e.g. "40%".
     */
    public String getText() {
        // This uses integer maths and rounds down. For example, progress 37 of max 80 gives 3700 /
        // 80 = 46, shown as "46%".
        return getProgress() * 100 / getMax() + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        // The ring is inset by half the stroke so the thick line stays inside the view. For
        // example, width 120 gives a stroke of 10 and a ring from 5 to 115.
        ring.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // Android measures angles from three o'clock, going clockwise, so -90 starts the arc at
        // the top.
        canvas.drawArc(ring, -90, 360f * getProgress() / getMax(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so (height - ascent - descent) / 2 puts the baseline where the
        // text's middle lands on the view's vertical centre.
        canvas.drawText(getText(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
