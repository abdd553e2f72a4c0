/*
 * Screen state holding client and farm names, save-button enablement and network status,
 * defaulting to empty, disabled and loading.
 */
package setuptab.landfields

data class AddFieldUiState(
    val clientName: String = "",
    val farmName: String = "",
    val isSaveButtonEnabled: Boolean = false,
    val networkState: SelectClientStatus = SelectClientStatus.Loading
)
