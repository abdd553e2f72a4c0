/*
 * Enumerates the four unit systems, including a mixed choice.
 */
package app.stats

enum class UnitSystem {
    ENGLISH,
    IMPERIAL,
    METRIC,
    MIXED
}
