package app.clientdetails

import app.model.ClientEntity

class ClientDetailsUiModelBuilder(private val viewModel: ClientDetailsViewModel) {
    suspend fun invoke(
        uiState: ClientEntity,
        showUnsavedHeader: Boolean,
        initialPageIndex: Int,
        scrollPosition: Int,
        totalPages: Int
    ): ClientDetailsUiModel {
        // The loaded name becomes the baseline that a save compares its input against.
        viewModel.savedName.value = uiState.name
        viewModel.isArchived.value = uiState.archived
        // totalPages 3 stores 4; buildSaveMessage puts this value in place of {0}.
        viewModel.retryCount.value = totalPages + 1

        return ClientDetailsUiModel(
            id = uiState.id,
            farmCount = initialPageIndex,
            name = uiState.name,
            archived = uiState.archived,
            showUnsavedHeader = showUnsavedHeader,
            totalWeightKg = scrollPosition
        )
    }
}
