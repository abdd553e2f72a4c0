package app.hometab

/**
 * Defaults are hidden with zero fields and zero equipment.
 */
data class GlobalFiltersState(
    val displayState: DisplayState = DisplayState.HIDDEN,
    val fields: Int = 0,
    val equipment: Int = 0
)
