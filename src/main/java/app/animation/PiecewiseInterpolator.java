/*
 * Maps an animation fraction onto a curve stored as equally spaced samples. Inputs at or beyond 0
 * and 1 are clamped; any other input blends the two samples around it.
 */
package app.animation;

import android.view.animation.Interpolator;

import mathutil.FloatMath;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] samples;
    public final float step;

    public PiecewiseInterpolator(float[] samples) {
        this.samples = samples;
        this.step = 1.0f / (samples.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] samples = this.samples;
        // Index of the sample segment that contains the input.
        int min = Math.min((int) ((samples.length - 1) * input), samples.length - 2);
        float step = this.step;
        // Example with 5 samples: step is 0.25, and input 0.6 gives min (int) 2.4 = 2 and weight
        // (0.6 - 0.5) / 0.25 = 0.4. The cap at length - 2 keeps min + 1 inside the array.
        float weight = (input - (min * step)) / step;
        float start = samples[min];
        return FloatMath.interpolate(samples[min + 1], start, weight, start);
    }
}
