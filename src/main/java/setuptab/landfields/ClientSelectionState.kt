package setuptab.landfields

sealed class ClientSelectionState {
    object Idle : ClientSelectionState()
    object Cleared : ClientSelectionState()
    data class Successful(val clientId: String) : ClientSelectionState()
}
