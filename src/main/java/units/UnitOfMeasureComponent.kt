/*
 * One factor of a composite unit: a base symbol raised to an integer power.
 */
package units

data class UnitOfMeasureComponent(
    val power: Int,
    val symbol: String
)
