/*
 * Models client selection as idle, cleared, or selected with the chosen client's id.
 */
package setuptab.landfields

sealed class ClientSelectionState {
    object Idle : ClientSelectionState()
    object Cleared : ClientSelectionState()
    data class ClientSelected(val clientId: String) : ClientSelectionState()
}
