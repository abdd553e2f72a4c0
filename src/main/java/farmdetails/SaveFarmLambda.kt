/*
 * Runs one farm save in order: it marks saveState as in progress, writes the farm through
 * farmRepository, syncs clients and farms, then publishes a success or error state. The message
 * for either state comes from buildSaveMessage. The name check and farm count are read before any
 * repository call, so the message uses pre-save values.
 */
package farmdetails

import app.tabs.SaveState
import app.tabs.SaveStatus

/**
 * `saveFarm` coroutine of `FarmDetailsViewModel`. Persists the farm edits,
 * syncs clients and farms, then publishes the save result.
 */
internal class SaveFarmLambda(
    private val viewModel: FarmDetailsViewModel,
    private val farmName: String,
    private val archived: Boolean,
    private val notes: String,
) {
    suspend operator fun invoke() {
        viewModel.saveState.value = SaveState(status = SaveStatus.SAVE_IN_PROGRESS, message = "")
        val farm = viewModel.farmState.value
        // True only when farmName equals the loaded farm's name and nameInput is blank.
        val isFarmNameChanged: Boolean =
            farmName == farm.name && viewModel.nameInput.value.isBlank()
        val currentOrgId = viewModel.application.getCurrentOrg().id
        // Captured before saving and syncing, so buildSaveMessage receives the count from before
        // this save.
        val beforeFarmSaveCount = viewModel.farmCountState.value

        val saved: Boolean = viewModel.farmRepository.saveFarm(
            orgId = currentOrgId,
            farmId = farm.id,
            name = farmName,
            isArchived = archived,
            clientId = farm.clientId,
        )

        // Fire client sync if not archived and saved.
        if (archived.not() && saved) {
            viewModel.clientRepository.syncClients(currentOrgId)
        }

        // Sync farms only after a successful save
        val syncSuccess: Boolean = if (saved) {
            // When the save fails, no farm sync runs and syncSuccess is false, which routes
            // control to the error branch.
            viewModel.farmRepository.syncFarms(currentOrgId)
        } else {
            false
        }

        if (saved && syncSuccess) {
            viewModel.resetFields()
            val saveMessage = FarmDetailsViewModel.buildSaveMessage(
                viewModel,
                true,
                isFarmNameChanged,
                archived,
                beforeFarmSaveCount,
            )
            viewModel.saveState.value =
                SaveState(status = SaveStatus.SAVE_SUCCESSFUL, message = saveMessage)
        } else {
            val saveMessage = FarmDetailsViewModel.buildSaveMessage(
                viewModel,
                false,
                isFarmNameChanged,
                archived,
                beforeFarmSaveCount,
            )
            viewModel.saveState.value =
                SaveState(status = SaveStatus.SAVE_ERROR, message = saveMessage)
        }
    }
}
