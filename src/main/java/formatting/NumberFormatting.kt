package formatting

import java.math.RoundingMode
import java.text.NumberFormat

/** Formats [value] in the default locale with the given fraction digits and rounding. */
fun formatFraction(value: Double, minFraction: Int, maxFraction: Int, mode: RoundingMode): String =
    NumberFormat.getInstance().apply {
        minimumFractionDigits = minFraction
        maximumFractionDigits = maxFraction
        roundingMode = mode
    }.format(value)

/** Same as [formatFraction], called on the value. */
fun Double.formatRounded(minFraction: Int, maxFraction: Int, mode: RoundingMode): String =
    formatFraction(this, minFraction, maxFraction, mode)

/** An amount such as a target rate: at most two fraction digits, rounded half-up. */
fun Double.formatAmount(): String = formatFraction(this, 0, 2, RoundingMode.HALF_UP)
