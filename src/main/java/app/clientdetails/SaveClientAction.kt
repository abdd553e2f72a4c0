/*
 * Saves one client edit and reports its progress and outcome through the view model's saveState.
 * It marks the save as in progress, saves the client, then syncs clients and farms for the current
 * organisation. It reports success only if all three steps return true.
 */
package app.clientdetails

import app.tabs.SaveState
import app.tabs.SaveStatus

class SaveClientAction(
    private val viewModel: ClientDetailsViewModel,
    private val input: String,
    private val archive: Boolean
) {
    suspend operator fun invoke() {
        viewModel.saveState.value = SaveState(
            status = SaveStatus.SAVE_IN_PROGRESS,
            message = ""
        )
        // Computed before saving. It is true whenever the name is kept, as in toggleArchived, and
        // that selects the archive-style messages.
        val skipPortalSyncNoNameChange: Boolean = (input == viewModel.savedName.value)

        val orgId = viewModel.application.getCurrentOrg().id
        val success: Boolean =
            viewModel.clientRepository
                .saveClient(
                    orgId,
                    viewModel.clientId.value,
                    input,
                    archive
                )
                .let { updated ->
                    if (updated) {
                        // Runs only after a successful save. A failed client sync skips the farm
                        // sync and yields false.
                        viewModel.clientRepository.syncClients(orgId)
                            .let { clientsSynced ->
                                if (clientsSynced) {
                                    viewModel.farmRepository.syncFarms(orgId)
                                } else {
                                    false
                                }
                            }
                    } else {
                        false
                    }
                }

        // Both branches pass the archive flag as loadFailure, so the message also depends on
        // whether archiving was requested.
        if (success) {
            viewModel.saveState.value = SaveState(
                status = SaveStatus.SAVE_SUCCESSFUL,
                message = ClientDetailsViewModel.buildSaveMessage(
                    viewModel = viewModel,
                    success = true,
                    allowForFullText = skipPortalSyncNoNameChange,
                    loadFailure = archive
                )
            )
        } else {
            viewModel.saveState.value = SaveState(
                status = SaveStatus.SAVE_ERROR,
                message = ClientDetailsViewModel.buildSaveMessage(
                    viewModel = viewModel,
                    success = false,
                    allowForFullText = skipPortalSyncNoNameChange,
                    loadFailure = archive
                )
            )
        }
    }
}
