/*
 * Turns a data set's entries into bar rectangles and packs each one as four floats (left, top,
 * right, bottom) into a single float array. drawBars walks the entries and works out a value range
 * for each bar or each stack segment. It hands every rectangle to addQuad, which appends it at
 * bufferPos and moves that cursor forward by four. The cursor goes back to zero when a pass ends,
 * so each pass writes from index zero over the previous one. entryScale, position, barWidth,
 * stacked and reversed are read during every pass, so setting them before a call changes that
 * call's output.
 */
package app.chart.bars;

import gj.c_2;

public class BarChartBuffer {
    /**
     * Fraction of the entries to draw; the loop bound is e0() times this value.
     */
    public float entryScale = 1.0F;
    /**
     * Multiplier for bar values. It scales both ends of a stack segment but only the end away from
     * zero of a plain bar; 1 leaves values unchanged.
     */
    public float position = 1.0F;
    /**
     * Next free slot in buffer, always a multiple of four, and set back to zero after each
     * drawBars.
     */
    public int bufferPos = 0;
    /**
     * Must hold four floats for each quad a pass writes; a write past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    public final float[] buffer;
    public boolean stacked;
    public boolean reversed;
    /**
     * Full bar thickness along the category axis; each bar spans half of it on each side of
     * entry.g.
     */
    public float barWidth;

    public BarChartBuffer(int size, boolean stacked) {
        this.buffer = new float[size];
        this.stacked = false;
        this.reversed = false;
        this.barWidth = 1.0F;
        this.stacked = stacked;
    }

    // Writes left, top, right and bottom of one bar
    public final void addQuad(float left, float top, float right, float bottom) {
        // Writes the four values at bufferPos to bufferPos+3 and moves bufferPos past them, so
        // quads land end to end in the order of the calls.
        int index = this.bufferPos;
        float[] buffer = this.buffer;
        buffer[index] = left;
        buffer[index + 1] = top;
        buffer[index + 2] = right;
        this.bufferPos = index + 4;
        buffer[index + 3] = bottom;
    }

    // Fills the buffer with the bars of the data set, one quad per bar or stack segment
    public void drawBars(kj.a_2 dataSet) {
        // The bound stays a float, so a fractional product admits one more index: 10 times 0.55
        // gives 5.5 and draws indices 0 to 5.
        float entryLimit = dataSet.e0() * this.entryScale;
        float halfWidth = this.barWidth / 2.0F;
        for (int i = 0; i < entryLimit; i++) {
            c_2 entry = dataSet.n(i);
            // A null entry writes nothing, so later quads move down to fill its place instead of
            // leaving a gap.
            if (entry != null) {
                float value = entry.a;
                boolean stacked = this.stacked;
                float x = entry.g;
                if (stacked) {
                    float[] stackValues = entry.o;
                    // If entry.o is null, a stacked buffer falls through to the single-bar path
                    // below.
                    if (stackValues != null) {
                        // Negative segments are laid upward from -entry.q by each value's
                        // magnitude, while positive ones stack from zero in positiveSum. nextStart
                        // carries the negative cursor from one iteration to the next.
                        float start = -entry.q;
                        float positiveSum = 0.0F;
                        int k = 0;
                        while (k < stackValues.length) {
                            float stackValue = stackValues[k];
                            float end;
                            float nextStart;
                            // A zero value gives an empty segment at 0 when one side has nothing
                            // stacked yet, and it leaves both running sums unchanged.
                            if (stackValue == 0.0F && (positiveSum == 0.0F || start == 0.0F)) {
                                end = stackValue;
                                nextStart = start;
                                start = end;
                            } else if (stackValue >= 0.0F) {
                                // For o = {3, -2, 4} and q = 2 the segments are 0..3 (positiveSum
                                // becomes 3), then -2..0, then 3..7.
                                end = stackValue + positiveSum;
                                nextStart = start;
                                start = positiveSum;
                                positiveSum = end;
                            } else {
                                end = Math.abs(stackValue) + start;
                                nextStart = Math.abs(stackValue) + start;
                            }
                            float left = x - halfWidth;
                            float right = x + halfWidth;
                            float bottom;
                            // In both branches start ends up as the lower end. Reversed puts that
                            // lower end in the top slot and the higher end in the bottom slot;
                            // otherwise the higher end goes on top.
                            if (this.reversed) {
                                bottom = start >= end ? start : end;
                                if (!(start <= end)) {
                                    start = end;
                                }
                            } else {
                                float top = start >= end ? start : end;
                                if (!(start <= end)) {
                                    start = end;
                                }
                                bottom = start;
                                start = top;
                            }
                            float scale = this.position;
                            // Both ends are scaled, so when position is below one, a segment that
                            // doesn't touch zero moves as well as shrinks.
                            addQuad(left, start * scale, right, bottom * scale);
                            k++;
                            start = nextStart;
                        }
                        // Skips the single-bar path, so a stacked entry adds only its segments.
                        continue;
                    }
                }
                float left = x - halfWidth;
                float right = x + halfWidth;
                float bottom;
                // The bar spans from zero to value. Reversed puts min(value, 0) in the top slot
                // and max(value, 0) in the bottom slot; otherwise max goes on top.
                if (this.reversed) {
                    if (value >= 0.0F) {
                        bottom = value;
                    } else {
                        bottom = 0.0F;
                    }
                    if (!(value <= 0.0F)) {
                        value = 0.0F;
                    }
                } else {
                    float top = value >= 0.0F ? value : 0.0F;
                    if (!(value <= 0.0F)) {
                        value = 0.0F;
                    }
                    bottom = value;
                    value = top;
                }
                // Only the end away from zero is scaled, so the bar grows from the baseline. For
                // example, value -5 with position 0.5 gives top 0 and bottom -2.5.
                if (value > 0.0F) {
                    value *= this.position;
                } else {
                    bottom *= this.position;
                }
                addQuad(left, value, right, bottom);
            }
        }
        // Lets the next pass write over this one from index zero; the number of quads this pass
        // wrote is not stored.
        this.bufferPos = 0;
    }
}
