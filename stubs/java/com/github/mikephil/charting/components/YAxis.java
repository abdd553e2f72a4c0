/*
 * Stand-in for the value axis of the chart library MPAndroidChart (JitPack only, not served).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
