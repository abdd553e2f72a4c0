/*
 * Pairs a text value with a count, both fixed at construction.
 */
package app.chart.model;

public final class TextCount {
    public final String text;
    public final int count;

    public TextCount(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
