/*
 * Converts numeric values between units looked up in a UnitRegistry. convertAny dispatches on the
 * two units' kinds. A scalar pair is scaled and offset through a shared base. A mixed pair goes
 * through the scalar type's composite conversion factors. A composite pair goes to
 * convertDimensions, which multiplies per-component factors raised to each component's power.
 * convertDimensions calls convertAny for each component, so the two methods recurse into each
 * other.
 */
package app.units

import app.units2.MissingConversionException
import app.units2.UnitTypeMismatchException
import app.units2.UnsupportedUnitKindException
import units.CompositeUnitOfMeasure
import units.ScalarUnitOfMeasure
import units.UnitOfMeasure2
import units.UnitRegistry
import kotlin.math.pow

class UnitConverter(val unitSystemManager: UnitRegistry) {
    fun convertDimensions(value : Double, from : CompositeUnitOfMeasure, to : CompositeUnitOfMeasure) : Double {
        // Identical symbols skip parsing entirely.
        if (from.symbol == to.symbol) return value

        // build the conversion factor component by component from the parsed unit symbols
        val fromParsed      = CompositeUnitOfMeasure.parseComponents(from.symbol)
        val toParsed        = CompositeUnitOfMeasure.parseComponents(to.symbol)
        var newValue = 1.0
        // Components are paired by index, so both symbols must list matching components in the
        // same order. Only the from side's power is applied.
        for (i in fromParsed.indices) {
            val fromComponent = fromParsed[i]
            val toComponent   = toParsed[i]

            val from_unit       = fromComponent.symbol
            val to_unit         = toComponent.symbol
            val converter       = convertAny(1.0, unitSystemManager.findUnit(from_unit), unitSystemManager.findUnit(to_unit))
            // For example, if one metre equals about 3.2808 feet, the squared component gives
            // 3.2808 squared, about 10.764.
            newValue            *= converter.pow(fromComponent.power) // apply conversion to the new value that is being built up
        }

        // finally, multiply that by the "from" units to return the value in the "to" units
        return (value * newValue)
    }

    fun convertAny(value : Double, from : UnitOfMeasure2, to : UnitOfMeasure2) : Double {
        // Equal units return the value unchanged, without any registry lookup.
        if (from == to) return value

        if (from is ScalarUnitOfMeasure && to is ScalarUnitOfMeasure) {
            val fromType = unitSystemManager.findUnitType(from.symbol)
            val toType   = unitSystemManager.findUnitType(to.symbol)

            // Scalars of different unit types cannot convert; the exception carries both symbols
            // and domain ids.
            if (fromType != toType) throw UnitTypeMismatchException(from.symbol, to.symbol, fromType.domainId, toType.domainId)
            // Goes into base units, then out again. For example, 2 with from scale 1000, to scale
            // 1 and zero offsets gives (2 × 1000 + 0 − 0) / 1 = 2000.
            return ((value * from.scale + from.baseOffset) - to.baseOffset) / to.scale
        }

        if (from is ScalarUnitOfMeasure && to is CompositeUnitOfMeasure) {
            val fromType = unitSystemManager.findUnitType(from.symbol)
            // Factors are tried in list order and the first that succeeds returns. A failed cast
            // or any other RuntimeException moves on to the next factor.
            fromType.compositeConversionFactors.forEach { factor ->
                try {
                    val inBaseUnits = factor.symbol
                    val baseUnits = unitSystemManager.findUnit(inBaseUnits) as CompositeUnitOfMeasure
                    // The scalar value is first moved into the factor's composite base units using
                    // the factor's scale and offset, then converted dimensionally to the target.
                    return convertDimensions(((value * from.scale + from.baseOffset) - factor.baseOffset) / factor.scale, baseUnits, to)
                } catch (_: RuntimeException) {
                    // conversion failed continue
                }
            }

            // Also reached when the type has no composite factors at all.
            throw MissingConversionException(from.symbol, to.symbol, fromType.domainId, to.symbol)
        }

        if (from is CompositeUnitOfMeasure && to is ScalarUnitOfMeasure) {
            val toType = unitSystemManager.findUnitType(to.symbol)
            // Same search in reverse: the dimensional factor from from into the factor's units is
            // applied first, then scalar scaling. Any Exception skips a factor.
            toType.compositeConversionFactors.forEach { factor ->
                try {
                    val inBaseUnits = factor.symbol
                    val baseUnits = unitSystemManager.findUnit(inBaseUnits) as CompositeUnitOfMeasure
                    return ((convertDimensions(value, from, baseUnits) * factor.scale + factor.baseOffset) - to.baseOffset) / to.scale
                } catch (_: Exception) {
                    // conversion failed continue
                }
            }

            // Raised when every factor failed or the list was empty.
            throw MissingConversionException(from.symbol, to.symbol, toType.domainId, from.symbol)
        }

        if (from is CompositeUnitOfMeasure && to is CompositeUnitOfMeasure) {
            // Two composites convert purely by their components.
            return convertDimensions(value, from, to)
        }

        // otherwise throw
        throw UnsupportedUnitKindException()
    }
}
