/*
 * Draws a rounded bar for a MagicIndicator tab strip that follows the pager as it slides. The
 * navigator hands over the tabs' bounds through onPositionDataProvide. Each onPageScrolled call
 * then places the bar between the current tab's bounds and the next tab's, and triggers a redraw.
 * onDraw only paints the rectangle computed there, so nothing shows until the position data has
 * arrived and a scroll callback has run. Changes to the mode, height and interpolators take effect
 * at the next onPageScrolled, and a change to the corner radius at the next draw.
 */
package com.dorvirix.shoppingguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dataoke.shoppingguide.app1428309.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A rounded line under the selected tab title that slides with the pager: its start edge moves by
 * the start interpolator and its end edge by the end interpolator, so it stretches and shrinks on
 * the way. Mode 1 (MODE_WRAP_CONTENT) spans the title's text, any other mode the whole title.
 */
public class TabLineIndicator extends View implements IPagerIndicator {

    /**
     * Any mode other than MODE_WRAP_CONTENT uses the whole title bounds. Because the mode field
     * starts at 0, this is the default.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode;
    private float lineHeight;
    private float roundRadius;
    /**
     * With both interpolators linear, both edges move in step, and the bar's width changes evenly
     * from one tab's width to the next.
     */
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions;

    public TabLineIndicator(Context context) {
        super(context);
        paint.setColor(ContextCompat.getColor(context, R.color.color_home_pick_ddq_ani_bac));
        // The bar defaults to 3 dp tall.
        lineHeight = UIUtil.dip2px(context, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Until the position data arrives there is nothing to place the bar against, so the bar
        // keeps its last rectangle.
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Clamping to the last index keeps the bar still on the final tab. With 4 tabs, position 3
        // gives a next index of min(4, 3) = 3.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        boolean wrap = mode == MODE_WRAP_CONTENT;
        float currentLeft = wrap ? current.mContentLeft : current.mLeft;
        float currentRight = wrap ? current.mContentRight : current.mRight;
        float nextLeft = wrap ? next.mContentLeft : next.mLeft;
        float nextRight = wrap ? next.mContentRight : next.mRight;
        // Example: a current left edge of 0, a next left edge of 100 and an offset of 0.5 give 50
        // with a linear interpolator. An accelerating start interpolator lags the left edge behind
        // the right, so the bar stretches mid-way.
        lineRect.left = currentLeft + (nextLeft - currentLeft) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = currentRight + (nextRight - currentRight) * endInterpolator.getInterpolation(positionOffset);
        // The bar sits on the view's bottom edge, lineHeight tall.
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();
        // invalidate schedules onDraw so the newly computed rectangle is painted.
        invalidate();
    }

    /**
     * Nothing to do here, because all placement happens in onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * The scroll state is not needed, because the offset passed to onPageScrolled already carries
     * the motion.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is stored as given, and the bar is placed from it on the next scroll callback.
        positions = dataList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        // The radius starts at 0, which draws square corners.
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }
}
