/*
 * Formats an axis value as a short time, treating it as a millisecond offset added to startTime.
 */
package app.machine.monitor

import app.format.AxisValueFormatter
import org.joda.time.format.DateTimeFormat

class ShortTimeAxisFormatter(
    val startTime: Long
) : AxisValueFormatter() {

    override fun format(value: Float): String = DateTimeFormat.shortTime()
        .print(value.toLong() + startTime)
}
