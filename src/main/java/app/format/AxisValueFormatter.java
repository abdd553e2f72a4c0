/*
 * Narrows the chart library's ValueFormatter to a single abstract format method for subclasses.
 */
package app.format;

public abstract class AxisValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public abstract String format(float f);

    @Override
    public String getFormattedValue(float value) {
        return format(value);
    }
}
