package app.lornetro.items

/**
 * The rate being edited for one component of a tank mix (at [index]), kept with its stored value
 * and unit; [rate] and [unit] follow the user's changes.
 */
data class SelectedRate(
    val index: Int,
    val serverId: String,
    val originalValue: Double,
    var rate: Double,
    var unit: String,
    val materialClassification: String,
)
