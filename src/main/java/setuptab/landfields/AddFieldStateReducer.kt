/*
 * Builds the next AddFieldUiState from a SearchFilterState action by copying the current state.
 * Name actions store the new name and recompute whether saving is allowed from the view model.
 * Network only swaps the network state.
 */
package setuptab.landfields

class AddFieldStateReducer(
    private val viewModel: AddFieldViewModel
) {
    fun reduce(
        currentState: AddFieldUiState,
        action: SearchFilterState
    ): AddFieldUiState {
        return when (action) {
            is SearchFilterState.ClientName -> currentState.copy(
                clientName = action.name,
                isSaveButtonEnabled = AddFieldViewModel.isFormValid(viewModel)
            )

            is SearchFilterState.FarmName -> currentState.copy(
                farmName = action.name,
                isSaveButtonEnabled = AddFieldViewModel.isFormValid(viewModel)
            )

            is SearchFilterState.Network -> currentState.copy(
                networkState = action.state
            )

            // Idle changes no field and only re-checks form validity, so the save button can be
            // refreshed without an edit.
            SearchFilterState.Idle -> currentState.copy(
                isSaveButtonEnabled = AddFieldViewModel.isFormValid(viewModel)
            )
        }
    }
}
