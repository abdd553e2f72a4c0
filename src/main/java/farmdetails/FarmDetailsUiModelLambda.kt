/*
 * Builds the farm details UI model from one farm, and as side effects writes the farm and an
 * adjusted assignment count into the view model's state. It reads the count and a fresh copy of
 * the farm from the data store, picks the client ID, and looks up that client's name.
 */
package farmdetails

import app.model.FarmEntity

/**
 * `getFarmDetails` UI model lambda of `FarmDetailsViewModel`. Publishes the farm
 * and its assignment count, resolves the client name and builds the UI model.
 */
private class FarmDetailsUiModelLambda(
    private val viewModel: FarmDetailsViewModel,
) {
    suspend operator fun invoke(
        orgId: String,
        farm: FarmEntity,
        wasArchived: Boolean,
        newFarmName: String,
    ): FarmDetailsUiModel {
        viewModel.farmState.value = farm
        val assignmentCountForOlClient =
            viewModel.farmRepository.dataStore.countFarms(orgId, farm.farmId)
        val updatedFarm = viewModel.farmRepository.dataStore.getFarm(orgId, farm.farmId)
        // A blank newFarmName keeps the farm's own clientId; otherwise newFarmName is used as the
        // client ID.
        val clientID = if (newFarmName.isBlank()) farm.clientId else newFarmName
        // Adds 2 when both the stored and the passed farm are archived, otherwise 1; a count of 3
        // becomes 5 or 4.
        viewModel.farmCountState.value =
            if (updatedFarm.archived && farm.archived) {
                assignmentCountForOlClient.plus(2)
            } else {
                assignmentCountForOlClient.plus(1)
            }
        // The name lookup uses the app's current organization, not the orgId argument used for the
        // counts.
        val currentOrgId = viewModel.application.getCurrentOrg().id
        val clientName =
            viewModel.clientRepository.clientDao.getClientName(orgId = currentOrgId, id = clientID)
        return FarmDetailsUiModel(
            farmId = farm.farmId,
            farmName = farm.name,
            archiveChecked = farm.archived,
            countAssignments = assignmentCountForOlClient,
            wasArchived = wasArchived,
            clientName = clientName,
        )
    }
}
