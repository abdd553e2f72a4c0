/*
 * Computes evenly spaced tick values for a chart axis and stores them on the shared fj.a_2 config.
 * normalizeRange may first take the value range from the content rectangle through the
 * transformer, and it always ends in computeTicks. computeTicks writes the tick array k, its used
 * length l and the decimal count m, which later drawing reads. The constructor sets up the four
 * paints only when the inherited a_5 field is non-null.
 */
package app.chart.render;

import android.graphics.Paint;
import android.graphics.RectF;

public abstract class GridAxisRenderer extends m8.o5_2 {
    public final fj.a_2 axisConfig;
    public Paint axisLinePaint;
    public Paint borderPaint;
    public Paint fillPaint;
    public Paint gridPaint;
    public final nj.f_2 transformer;

    public GridAxisRenderer(nj.i_2 bounds, nj.f_2 transformer, fj.a_2 config) {
        super(bounds);
        this.transformer = transformer;
        this.axisConfig = config;
        // Paint(1) sets the anti-alias flag; the grid paint is an opaque gray stroke lowered to
        // alpha 90 of 255, and the axis line is opaque black.
        if (this.a_5 != null) {
            this.fillPaint = new Paint(1);
            Paint paint = new Paint();
            this.gridPaint = paint;
            paint.setColor(-7829368);
            this.gridPaint.setStrokeWidth(1.0f);
            this.gridPaint.setStyle(Paint.Style.STROKE);
            this.gridPaint.setAlpha(90);
            Paint linePaint = new Paint();
            this.axisLinePaint = linePaint;
            linePaint.setColor(-16777216);
            this.axisLinePaint.setStrokeWidth(1.0f);
            this.axisLinePaint.setStyle(Paint.Style.STROKE);
            Paint strokePaint = new Paint(1);
            this.borderPaint = strokePaint;
            strokePaint.setStyle(Paint.Style.STROKE);
        }
    }

    public void normalizeRange(float startAxis, float endAxis) {
        nj.i_2 chartBounds = (nj.i_2) this.a_5;
        // The screen range is used only when bounds exist, a() exceeds 10 and c() is false;
        // otherwise the caller's startAxis and endAxis pass through unchanged.
        if (chartBounds != null && chartBounds.a() > 10.0f && !((nj.i_2) this.a_5).c()) {
            RectF rectF = ((nj.i_2) this.a_5).b;
            nj.f_2 chartTransformer = this.transformer;
            nj.c_2 topPoint = chartTransformer.b(rectF.left, rectF.top);
            nj.i_2 contentBounds = (nj.i_2) this.a_5;
            nj.c_2 bottomPoint = chartTransformer.b(contentBounds.b.left, contentBounds.b.bottom);
            // Start is taken from the bottom-left point and end from the top-left point, each as
            // its c value, before both points go to nj.c_2.c.
            startAxis = (float) bottomPoint.c;
            endAxis = (float) topPoint.c;
            nj.c_2.c(topPoint);
            nj.c_2.c(bottomPoint);
        }
        computeTicks(startAxis, endAxis);
    }

    public void computeTicks(float startAxis, float endAxis) {
        fj.a_2 axisConfig = this.axisConfig;
        int numTicks = axisConfig.n;
        int tickCount = 0;
        double dist = Math.abs(endAxis - startAxis);
        // Zero requested ticks, equal ends or an infinite span leave an empty array and a count of
        // 0, and m keeps its previous value.
        if (numTicks == 0 || dist <= 0.0d || Double.isInfinite(dist)) {
            axisConfig.k = new float[0];
            axisConfig.l = 0;
            return;
        }
        double rawInterval = (double) (dist / numTicks);
        double interval = nj.h_2.f(rawInterval);
        if (axisConfig.p && interval < axisConfig.o) {
            interval = axisConfig.o;
        }
        double intervalMagnitude = nj.h_2.f(Math.pow(10.0d, (int) Math.log10(interval)));
        // An interval above 5 times its power of ten is raised to the next power: interval 7 with
        // magnitude 1 gives a quotient of 7, so interval becomes 10.
        if (((int) (interval / intervalMagnitude)) > 5) {
            interval = Math.floor(10.0d * intervalMagnitude);
        }
        // With start 3, end 47 and interval 10 this gives first 10 and last 40, the outermost
        // multiples of the interval inside the range.
        double first = interval == 0.0d ? 0.0d : Math.ceil(startAxis / interval) * interval;
        double last = interval == 0.0d ? 0.0d : Math.floor(endAxis / interval) * interval;
        // step to the next representable double so the last value is still counted
        if (interval != 0.0d && last != Double.POSITIVE_INFINITY) {
            // Adding 0.0 turns -0.0 into +0.0, and for negative values decrementing the raw bits
            // moves toward zero, so both branches step last upward.
            double shifted = last + 0.0d;
            last = Double.longBitsToDouble(Double.doubleToRawLongBits(shifted) + (shifted >= 0.0d ? 1L : -1L));
        }
        if (interval != 0.0d) {
            double next = first;
            // Continuing the example, 10, 20, 30 and 40 all pass the test against the bumped last,
            // giving a count of 4.
            while (next <= last) {
                tickCount++;
                next += interval;
            }
        }
        axisConfig.l = tickCount;
        // The array only grows, so it can be longer than l and readers must stop at l.
        if (axisConfig.k.length < tickCount) {
            axisConfig.k = new float[tickCount];
        }
        for (int index = 0; index < tickCount; index++) {
            // replaces negative zero with positive zero
            if (first == 0.0d) {
                first = 0.0d;
            }
            axisConfig.k[index] = (float) first;
            first += interval;
        }
        // m is the number of decimal places the interval needs: 0.25 gives ceil(0.60) = 1 and 0.05
        // gives ceil(1.30) = 2.
        if (interval < 1.0d) {
            axisConfig.m = (int) Math.ceil(-Math.log10(interval));
        } else {
            axisConfig.m = 0;
        }
    }
}
