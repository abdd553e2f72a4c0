package app.units3

import app.stats.UnitSystem as StatsUnitSystem

//Enumeration for unit system
enum class UnitSystem(val v3UnitSystem: StatsUnitSystem) {
    ENGLISH(StatsUnitSystem.ENGLISH),
    IMPERIAL(StatsUnitSystem.IMPERIAL),
    METRIC(StatsUnitSystem.METRIC),
    MIXED(StatsUnitSystem.MIXED);

companion object {
    /**
     * Case-insensitive lookup: "metric" gives METRIC. Unknown names throw NoSuchElementException.
     */
    fun fromName(name: String): UnitSystem {
        for (unitSystem in values()) {
            if (unitSystem.name.equals(name, ignoreCase = true)) {
                return unitSystem
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /** The system an Accept-UOM-System tag names, looked up as [fromName]; null throws too. */
    fun forLanguageTag(tag: String?): UnitSystem = fromName(tag.orEmpty())
}
}
