package app.security

/**
 * Checks typed rate text against the unit's limit of fraction digits.
 */
object RateValidator {
    /** True when the text has at most maxFractionDigits digits after its decimal separator (no limit when null). */
    fun isValid(input: String, maxFractionDigits: Int?): Boolean {
        if (maxFractionDigits == null) return true
        val separator = input.indexOfLast { it == '.' || it == ',' }
        return separator < 0 || input.length - separator - 1 <= maxFractionDigits
    }
}
