/*
 * Stand-in for a bar entry of the chart library MPAndroidChart (JitPack only, not served): one bar
 * at x, stacked from the given values; its y is their sum.
 */
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float[] yVals;
    private float y;
    private float positiveSum;
    private float negativeSum;

    public BarEntry(float x, float[] vals) {
        this.x = x;
        this.yVals = vals;
        for (float value : vals) {
            if (value >= 0f) {
                positiveSum += value;
            } else {
                negativeSum += -value;
            }
            y += value;
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float[] getYVals() {
        return yVals;
    }

    /** Sum of the positive stack values. */
    public float getPositiveSum() {
        return positiveSum;
    }

    /** Sum of the negative stack values, as a positive number. */
    public float getNegativeSum() {
        return negativeSum;
    }
}
