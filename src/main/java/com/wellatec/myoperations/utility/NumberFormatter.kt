/*
 * Turns numbers, unit values, measurements, counts and percentages into display strings using the
 * default locale's number formats. Missing, negative or NaN inputs become a dash placeholder
 * instead of a number. Instance methods share one decimal format, and companion functions use
 * locale number instances.
 */
package com.wellatec.myoperations.utility

import android.annotation.SuppressLint
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import app.database.migrations.DoubleMeasurement
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

class NumberFormatter {
    /**
     * Formats with one fraction digit, half-up rounding and groups of three, so 1234.56 becomes
     * "1,234.6" in a comma locale.
     */
    private var decimalFormat: DecimalFormat = (DecimalFormat("0.0")).apply {
        roundingMode = RoundingMode.HALF_UP
        isGroupingUsed = true
        groupingSize = 3
    }

    @SuppressLint("DefaultLocale")
    fun formatDecimal(value: Double): String {
        // NaN and negative values give "--", while zero gives "0.0".
        return if (value.isNaN() || value < 0.0) "--" else decimalFormat.format(value)
    }

    /**
     * A null value gives "---", three dashes instead of the two used elsewhere.
     */
    fun formatUnitValue(
        simpleUnitValue: SimpleUnitValue?,
        unitFormatFlag: Boolean = false,
        numberOfDecimalPlaces: Int = 1
    ): String = if (simpleUnitValue == null) "---" else {
        simpleUnitValue.getValueWithUnitAsString(unitFormatFlag, numberOfDecimalPlaces)
    }

    fun formatText(text: String?): String = if (text.isNullOrEmpty()) "--" else text

    /**
     * Copies the measurement's unit and value into a SimpleUnitValue and formats it with one
     * decimal place and the unit flag off.
     */
    fun formatMeasurement(measurement: DoubleMeasurement?): String {
        val simpleUnitValue = SimpleUnitValue()
        simpleUnitValue.unit = measurement?.unit
        return if (measurement != null) {
            simpleUnitValue.value = measurement.value
            formatUnitValue(simpleUnitValue, false)
        } else {
            "---"
        }
    }

    companion object {
        /**
         * Gets a no fraction number format instance
         */
        private val integerFormat = NumberFormat.getInstance().apply {
            // With zero fraction digits, formatPercent rounds with the format's default half-even
            // mode, so 12.5 becomes "12".
            minimumFractionDigits = 0
            maximumFractionDigits = 0
        }

        /**
         * Formats an integer count to a String.
         * @param count count
         * @param unit unit to display with the count
         * @return a count with a unit "3624m^2"
         */
        fun formatCountWithUnit(
            count: Int,
            unit: String?
        ): String = if (count < 0) "--" else {
            // Appends the unit with no space, so 3624 and "m" give "3,624m".
            val formattedValue = NumberFormat.getNumberInstance().format(count)
            unit?.let { "$formattedValue$it" } ?: run { formattedValue }
        }

        fun formatOptionalCount(
            count: Int?
        ): String = if (count == null || count < 0) "--" else {
            NumberFormat.getNumberInstance().format(count)
        }

        /**
         * A negative count becomes "--", but the label is still appended after a space.
         */
        fun formatCountWithLabel(label: String?, count: Int): String {
            val stringCount = if (count >= 0) {
                NumberFormat.getNumberInstance().format(count)
            } else {
                "--"
            }
            return label?.let { "$stringCount $it" } ?: run { stringCount }
        }

        fun formatPercent(percentage: Double): String {
            // Values above 100 are capped and negative values give "--", so 150.0 gives "100%" and
            // 42.4 gives "42%".
            val limitedPercent = percentage.let {
                when {
                    it > 100.0 -> 100.0
                    else -> it
                }
            }
            return limitedPercent.let {
                if (it < 0) {
                    "--"
                } else {
                    "${integerFormat.format(it)}%"
                }
            }
        }
    }
}
