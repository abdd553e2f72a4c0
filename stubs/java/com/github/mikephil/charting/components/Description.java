/*
 * Stand-in for the chart description of the chart library MPAndroidChart (JitPack only, not
 * served): a text drawn in the bottom right corner of the chart.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
