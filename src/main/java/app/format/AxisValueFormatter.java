package app.format;

/**
 * Turns a numeric axis value into its label text. Subclasses may return "" to show no label.
 */
public abstract class AxisValueFormatter {
    public abstract String format(float f);
}
