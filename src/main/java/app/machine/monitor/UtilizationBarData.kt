/*
 * Percent and color resource for each of the left, middle and right segments of a utilization bar.
 */
package app.machine.monitor

import androidx.annotation.ColorRes

data class UtilizationBarData(val leftSegmentPercent: Int, @ColorRes val leftSegmentColorResId: Int, val middleSegmentPercent: Int, @ColorRes val middleSegmentColorResId: Int, val rightSegmentPercent: Int, @ColorRes val rightSegmentColorResId: Int)
