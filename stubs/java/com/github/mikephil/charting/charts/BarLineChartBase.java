/*
 * Stand-in for the base of bar and line charts of the chart library MPAndroidChart (JitPack only,
 * not served): adds the left and right value axes and draws the axes, their labels and grid lines
 * around the data. The y-scale and y-drag switches are kept; this stand-in neither zooms nor drags.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mScaleYEnabled = true;
    private boolean mDragYEnabled = true;

    private float mVisibleXRangeMaximum = Float.MAX_VALUE;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    /** Widest x range shown at once; the stand-in keeps the value and still draws the whole range. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    /** Left edge of the x range shown; bars take half a unit on each side of their x. */
    protected float xMin() {
        return mData.getXMin() - 0.5f;
    }

    protected float xMax() {
        return mData.getXMax() + 0.5f;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        // The y range is the data's own minimum and maximum, and a flat series at 5 becomes 5..6.
        // It gets no extra room, unlike MPAndroidChart, which pads the range by the axis's top and
        // bottom space.
        float yMin = mData.getYMin();
        float yMax = mData.getYMax() > yMin ? mData.getYMax() : yMin + 1f;
        int count = Math.max(mAxisLeft.getLabelCount(), mAxisRight.getLabelCount());
        float xLabelsHeight = textPaint(mXAxis).getFontSpacing();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean xOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (xLabels && xOnTop) {
            content.top += xLabelsHeight;
        } else if (xLabels) {
            content.bottom -= xLabelsHeight;
        }
        content.left += labelsWidth(mAxisLeft, yMin, yMax);
        content.right -= labelsWidth(mAxisRight, yMin, yMax);
        Paint line = new Paint();
        line.setColor(Color.GRAY);
        for (int i = 0; i < count; i++) {
            // Labels split the range into even steps: 0..10 with 3 labels gives 0, 5 and 10.
            // MPAndroidChart instead rounds the step to a readable interval.
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = content.bottom - (value - yMin) / (yMax - yMin) * content.height();
            if ((mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled())
                    || (mAxisRight.isEnabled() && mAxisRight.isDrawGridLinesEnabled())) {
                canvas.drawLine(content.left, y, content.right, y, line);
            }
            drawYLabel(canvas, mAxisLeft, value, content.left - dp(4f), y, Paint.Align.RIGHT);
            drawYLabel(canvas, mAxisRight, value, content.right + dp(4f), y, Paint.Align.LEFT);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, line);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, line);
        }
        float xAxisY = xOnTop ? content.top : content.bottom;
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, xAxisY, content.right, xAxisY, line);
        }
        for (float value = (float) Math.ceil(xMin()); value <= xMax(); value++) {
            float x = content.left + (value - xMin()) / (xMax() - xMin()) * content.width();
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, line);
            }
            if (xLabels) {
                Paint paint = textPaint(mXAxis);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(value, mXAxis), x,
                        xOnTop ? content.top - paint.descent() : content.bottom - paint.ascent(), paint);
            }
        }
        drawData(canvas, content, yMin, yMax);
    }

    private float labelsWidth(YAxis axis, float yMin, float yMax) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        Paint paint = textPaint(axis);
        float width = 0f;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float value = yMin + (yMax - yMin) * i / (axis.getLabelCount() - 1);
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return width + dp(8f);
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float value, float x, float y, Paint.Align align) {
        if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
            Paint paint = textPaint(axis);
            paint.setTextAlign(align);
            canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), x, y - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    /** Draws the data in content, whose bottom is yMin and top is yMax. */
    protected abstract void drawData(Canvas canvas, RectF content, float yMin, float yMax);
}
