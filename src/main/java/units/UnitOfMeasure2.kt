/*
 * Common type for units, giving the symbol used as the registry key.
 */
package units

interface UnitOfMeasure2 {
    val symbol : String
}
