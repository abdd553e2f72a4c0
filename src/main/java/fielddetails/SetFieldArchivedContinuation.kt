/*
 * Archives or restores the selected field for the current org and reports Loading, Error or
 * Success through mutableUiState. When stepIndex is above 1, it resyncs farms and clients before
 * reporting success.
 */
package fielddetails

import kotlinx.coroutines.flow.first

suspend fun SetupTabFieldDetailsViewModel.setFieldArchived(archived: Boolean) {
    val orgId: String = observeSelectedOrgId().first()
    mutableUiState.value = ArchiveState.LoadingState

    val result = fieldsRepository.archiveField(orgId, selectedFieldId.value, archived)

    if (!result) {
        mutableUiState.value = ArchiveState.ErrorState
        return
    }

    errorMessage.value = ""
    if (stepIndex.value <= 1) {
        mutableUiState.value = ArchiveState.SuccessState
        return
    }
    farmRepository.syncFarms(orgId)
    clientRepository.syncClients(orgId)
    mutableUiState.value = ArchiveState.SuccessState
}
