/*
 * Immutable value holding a filter's scope, type and key strings.
 */
package app.model

data class AppliedFilterEntity(
    @JvmField val scope: String,
    @JvmField val type: String,
    @JvmField val filterKey: String
)
