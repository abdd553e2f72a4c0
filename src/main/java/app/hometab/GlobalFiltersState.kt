/*
 * Immutable snapshot; the defaults describe a hidden state with both counts zero.
 */
package app.hometab

data class GlobalFiltersState(
    val displayState: DisplayState = DisplayState.HIDDEN,
    val appliedFieldFilterCount: Int = 0,
    val totalEquipmentCount: Int = 0
)
