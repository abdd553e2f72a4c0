/*
 * An IllegalArgumentException whose message gives both units and the unit type domain of each.
 */
package app.units2

public class UnitTypeMismatchException(
    sourceUnit: String,
    targetUnit: String,
    sourceUnitTypeDomain: String,
    targetUnitTypeDomain: String
) : IllegalArgumentException(
    "Units ($sourceUnit, $targetUnit) have incompatible unit types " +
            "($sourceUnitTypeDomain, $targetUnitTypeDomain)"
)
