/*
 * Lays bars out horizontally: the value range becomes each quad's left and right, and the bar
 * thickness around entry.g becomes its top and bottom. It inherits the fields, the float buffer
 * and addQuad from BarChartBuffer and replaces only drawBars. drawBars follows the same walk over
 * entries and segments and sets bufferPos back to zero when a pass ends.
 */
package app.chart.bars;

import gj.c_2;

public final class HorizontalBarChartBuffer extends BarChartBuffer {
    public HorizontalBarChartBuffer(int size, int dataSetCount, boolean stacked) {
        super(size, stacked);
    }

    // Same as the vertical buffer with the axes swapped
    @Override
    public final void drawBars(kj.a_2 dataSet) {
        // Only indices below e0() times entryScale are visited, and null entries write nothing.
        float entryLimit = dataSet.e0() * this.entryScale;
        float halfWidth = this.barWidth / 2.0F;
        for (int i = 0; i < entryLimit; i++) {
            c_2 entry = dataSet.n(i);
            if (entry != null) {
                float value = entry.a;
                boolean stacked = this.stacked;
                float x = entry.g;
                if (stacked) {
                    float[] stackValues = entry.o;
                    if (stackValues != null) {
                        // Negative segments climb from -entry.q by each value's magnitude, and
                        // positive ones stack from zero in positiveSum.
                        float start = -entry.q;
                        float positiveSum = 0.0F;
                        int k = 0;
                        while (k < stackValues.length) {
                            float stackValue = stackValues[k];
                            float end;
                            float nextStart;
                            // A zero stack value takes this branch and gives a zero-width segment
                            // at the current positiveSum; after a segment 0..3 it yields 3..3.
                            if (stackValue >= 0.0F) {
                                end = stackValue + positiveSum;
                                nextStart = start;
                                start = positiveSum;
                                positiveSum = end;
                            } else {
                                end = Math.abs(stackValue) + start;
                                nextStart = Math.abs(stackValue) + start;
                            }
                            // The entry's center sets the vertical extent, with half the bar width
                            // on each side.
                            float bottomEdge = x - halfWidth;
                            float topEdge = x + halfWidth;
                            float low;
                            // Reversed puts the higher end on the left and the lower end on the
                            // right; otherwise the lower end is on the left.
                            if (this.reversed) {
                                low = start >= end ? start : end;
                                if (!(start <= end)) {
                                    start = end;
                                }
                            } else {
                                float high = start >= end ? start : end;
                                if (!(start <= end)) {
                                    start = end;
                                }
                                low = start;
                                start = high;
                            }
                            float scale = this.position;
                            // Slots are left, top, right, bottom, so x plus half the width goes in
                            // the top slot and x minus half in the bottom slot.
                            addQuad(low * scale, topEdge, start * scale, bottomEdge);
                            k++;
                            start = nextStart;
                        }
                        // Keeps a stacked entry from also getting a single bar.
                        continue;
                    }
                }
                float bottomEdge = x - halfWidth;
                float topEdge = x + halfWidth;
                float low;
                // As in the stacked case, reversed puts max(value, 0) on the left and min(value,
                // 0) on the right.
                if (this.reversed) {
                    if (value >= 0.0F) {
                        low = value;
                    } else {
                        low = 0.0F;
                    }
                    if (!(value <= 0.0F)) {
                        value = 0.0F;
                    }
                } else {
                    float high = value >= 0.0F ? value : 0.0F;
                    if (!(value <= 0.0F)) {
                        value = 0.0F;
                    }
                    low = value;
                    value = high;
                }
                // Only the end away from zero is scaled; value 8 with position 0.25 gives left 0
                // and right 2.
                if (value > 0.0F) {
                    value *= this.position;
                } else {
                    low *= this.position;
                }
                addQuad(low, topEdge, value, bottomEdge);
            }
        }
        // Lets the next pass write over this one from index zero.
        this.bufferPos = 0;
    }
}
