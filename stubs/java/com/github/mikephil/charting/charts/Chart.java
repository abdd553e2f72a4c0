/*
 * Stand-in for the chart view base of the chart library MPAndroidChart (JitPack only, not served):
 * a view that holds its data, description, legend and x axis and draws them plainly on a Canvas.
 * With no data it draws only a "no data" text. It has no touch gestures and no animations.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mExtraLeft;
    private float mExtraTop;
    private float mExtraRight;
    private float mExtraBottom;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    /** Keeps the data; call invalidate() to draw it. */
    public void setData(T data) {
        mData = data;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeft = offset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRight = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The paint for a component's text. */
    protected Paint textPaint(ComponentBase component) {
        mPaint.setStyle(Paint.Style.FILL);
        // Component text is always drawn black here. MPAndroidChart draws each component's text in
        // that component's own text colour.
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(dp(component.getTextSize()));
        return mPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = new RectF(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight), getHeight() - getPaddingBottom() - dp(mExtraBottom));
        if (mData == null) {
            Paint paint = textPaint(mDescription);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", content.centerX(), content.centerY(), paint);
            return;
        }
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            Paint paint = textPaint(mDescription);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), content.right, content.bottom, paint);
            content.bottom -= paint.getFontSpacing();
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, content);
        }
        drawChart(canvas, content);
    }

    /** Draws the legend at its place in content and takes its room out of content. */
    protected abstract void drawLegend(Canvas canvas, RectF content);

    /** Draws axes and data inside content. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** Draws one legend row (or column) of colour forms and labels and takes its room out of content. */
    protected void drawLegendEntries(Canvas canvas, RectF content, int[] colors, String[] labels) {
        Paint paint = textPaint(mLegend);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float gap = dp(6f);
        float line = Math.max(form, paint.getFontSpacing());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0f;
        for (String label : labels) {
            float entry = form + gap + paint.measureText(label) + gap;
            width = vertical ? Math.max(width, entry) : width + entry;
        }
        float height = vertical ? line * labels.length : line;
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? content.left
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? content.right - width
                : content.centerX() - width / 2f;
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float y = top ? content.top : content.bottom - height;
        for (int i = 0; i < labels.length; i++) {
            mPaint.setColor(colors[i]);
            float cy = y + line / 2f;
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, cy, form / 2f, mPaint);
            } else if (mLegend.getForm() != Legend.LegendForm.NONE && mLegend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, mPaint);
            }
            // Legend labels are always black here, whereas MPAndroidChart uses the legend's text
            // colour.
            mPaint.setColor(Color.BLACK);
            canvas.drawText(labels[i], x + form + gap, cy - (paint.ascent() + paint.descent()) / 2f, paint);
            if (vertical) {
                y += line;
            } else {
                x += form + gap + paint.measureText(labels[i]) + gap;
            }
        }
        if (top) {
            content.top += height;
        } else {
            content.bottom -= height;
        }
    }
}
