package weather

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Chart value labels of a weather series: the value followed by the series' unit symbol, e.g.
 * "12.5 mm"; a blank unit leaves the value alone.
 */
class UnitValueFormatter(private val unit: String) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        if (unit.isBlank()) super.getFormattedValue(value) else super.getFormattedValue(value) + " " + unit
}
