package app.model

/**
 * Data class, so equality and hashing use scope, type and filterKey.
 */
data class AppliedFilterEntity(
    val scope: String,
    val type: String,
    val filterKey: String
)
