/*
 * Unchecked exception whose message names both units, the domain id and what lacks a conversion
 * factor.
 */
package app.units2

public class MissingConversionException(
    sourceUnit: String,
    targetUnit: String,
    domainId: String,
    missingConversionFor: String
) : RuntimeException(
    "Cannot convert between incompatible unit types ($sourceUnit, $targetUnit). $domainId does not "
            + "have a compatible conversion factor for $missingConversionFor."
)
