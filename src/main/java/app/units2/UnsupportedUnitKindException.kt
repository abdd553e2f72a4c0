/*
 * Thrown when a unit is neither scalar nor composite; the message is fixed.
 */
package app.units2

public class UnsupportedUnitKindException(
) : IllegalArgumentException(
    "Source or target unit is neither scalar nor composite"
)
