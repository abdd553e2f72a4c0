/*
 * Copies a loaded client into the view model's saved name and archived flag, sets its retry count,
 * and builds the UI model from the client and the caller's values.
 */
package app.clientdetails

import app.model.ClientEntity
import app.clientdetails.ClientDetailsUIModel as ClientDetailsUiModel

class ClientDetailsUiModelBuilder(private val viewModel: ClientDetailsViewModel) {
    suspend fun invoke(
        uiState: ClientEntity,
        showUnsavedHeader: Boolean,
        initialPageIndex: Int,
        scrollPosition: Int,
        totalPages: Int
    ): ClientDetailsUiModel {
        viewModel.savedName.value = uiState.name
        viewModel.isArchived.value = uiState.isArchived
        // buildSaveMessage later puts this value into the {0} count, so totalPages 4 stores 5.
        viewModel.retryCount.value = totalPages + 1

        // initialPageIndex becomes farmCount, scrollPosition becomes fieldCount and
        // showUnsavedHeader becomes canUserEdit.
        return ClientDetailsUiModel(
            clientId = uiState.id,
            farmCount = initialPageIndex,
            clientName = uiState.name,
            isArchived = uiState.isArchived,
            canUserEdit = showUnsavedHeader,
            fieldCount = scrollPosition
        )
    }
}
