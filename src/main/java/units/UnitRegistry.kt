/*
 * Keeps units and their unit types in two maps keyed by symbol, in registration order. Registering
 * a symbol twice throws before either map changes. An unknown symbol yields a new composite unit
 * that is not stored, or a UnitType with an empty domain.
 */
package units

class UnitRegistry {
    val unitsBySymbol = LinkedHashMap<String,UnitOfMeasure2>()
    val unitTypesBySymbol = LinkedHashMap<String,UnitType>()

    fun findUnit(symbol: String): UnitOfMeasure2 {
        return unitsBySymbol.getOrElse(symbol) {
            CompositeUnitOfMeasure(symbol)
        }
    }

    fun registerUnit(unit: UnitOfMeasure2, unitType: UnitType) {
        if (unitsBySymbol.containsKey(unit.symbol)) {
            throw (RuntimeException("(${unit.symbol}) is already a registered unit"))
        }
        unitsBySymbol.set(unit.symbol, unit)
        unitTypesBySymbol.set(unit.symbol, unitType)
    }

    fun findUnitType(symbol: String): UnitType {
        return unitTypesBySymbol.getOrElse(symbol) { UnitType("") }
    }
}
