package setuptab.landfields

sealed class FarmSelectionState {
    object Idle : FarmSelectionState()
    object Cleared : FarmSelectionState()
    data class Successful(val farmId: String) : FarmSelectionState()
}
