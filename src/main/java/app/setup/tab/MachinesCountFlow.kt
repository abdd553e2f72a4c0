package app.setup.tab

class MachinesCountFlow(
    private val viewModel: SetupTabViewModel
) {
    /**
     * Returns the DAO flow unchanged for orgId; counting happens downstream.
     */
    fun observe(orgId: String) = viewModel.machinesRepository.machineDao.observeMachines(orgId)
}
