/*
 * Outcomes of operator name validation; NONE means the name passed every check.
 */
package app.operator.name

enum class NameValidationResult {
    EMPTY_NAME, TOO_LONG_NAME, DUPLICATE_NAME, NONE
}
