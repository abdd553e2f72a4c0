/*
 * Saves the edited field: a picked farm or client id wins over the one already on the view model,
 * and a blank pick falls back to that one.
 */
package app.fielddetails2

import app.tabs.SaveState
import app.tabs.SaveStatus
import com.wellatec.myoperations.R

internal suspend fun saveField(viewModel: FieldDetailsTabViewModel) {
    val farmId = if (viewModel.selectedFarmId.value.isBlank()) {
        viewModel.farmId.value
    } else {
        viewModel.selectedFarmId.value
    }
    val clientId = if (viewModel.selectedClientId.value.isBlank()) {
        viewModel.clientId.value
    } else {
        viewModel.selectedClientId.value
    }
    val accountId = viewModel.application.currentOrg.id
    val result = viewModel.fieldsRepository.updateField(
        accountId,
        viewModel.fieldName.value,
        viewModel.draftName.value,
        farmId,
        clientId
    )
    // On success the draft name is cleared so the tab shows the stored name again; on failure the
    // draft stays for another try.
    if(result) {
        viewModel.uiState.value = SaveState(
            SaveStatus.SAVE_SUCCESSFUL,
            viewModel.application.getString(R.string.FIELD_SAVED_SUCCESSFULLY)
        )
        viewModel.draftName.value = ""
    } else {
        viewModel.uiState.value = SaveState(
            SaveStatus.SAVE_ERROR,
            viewModel.application.getString(R.string.FAILED_TO_SAVE_CHANGES)
        )
    }
}
