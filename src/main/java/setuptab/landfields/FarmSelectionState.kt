/*
 * Models farm selection as idle, cleared, or selected with the chosen farm's id.
 */
package setuptab.landfields

sealed class FarmSelectionState {
    object Idle : FarmSelectionState()
    object Cleared : FarmSelectionState()
    data class FarmSelected(val farmId: String) : FarmSelectionState()
}
