package setuptab.landfields

/**
 * Creates a new farm and syncs the farms of the current org
 */
internal class AddAndSyncFarmsJob(private val viewModel: AddFarmViewModel) {

    /**
     * Runs the job to add the farm and sync the org's farms
     */
    suspend operator fun invoke() {
        val orgId = viewModel.application.getCurrentOrg().id
        // Cleared goes out before the create call, resetting any earlier selection.
        viewModel.addFarmEvents.emit(FarmSelectionState.Cleared)

        val newFarmId =
            viewModel.farmRepository.createFarm(orgId, viewModel.farmName, viewModel.farmDescription)

        // A null id means no farm was created: Idle is emitted and no sync runs.
        if (newFarmId == null) {
            viewModel.addFarmEvents.emit(FarmSelectionState.Idle)
            return
        }

        // The sync completes before FarmSelected is emitted.
        viewModel.farmRepository.syncFarms(orgId)

        viewModel.addFarmEvents.emit(FarmSelectionState.FarmSelected(newFarmId))

    }
}
