package app.zalmelor

import app.model.ZalmeLorWithAssignments

/**
 * Every call replaces the posted work definitions with a fresh read for this org and machine.
 */
fun ProcessWorkDefinitionsCoroutine(
    viewModel: MachinePlannedWorkViewModel,
    orgId: String,
    machineServerId: String
) {
    val ld = viewModel.workDefinitions
    val repo = viewModel.zalmeLorRepository
    val dao = repo.plannedWorkDao
    @Suppress("UNCHECKED_CAST")
    val value = dao.listPendingChangeRequests(orgId, machineServerId) as List<ZalmeLorWithAssignments>
    // Posting rather than setting lets this run off the main thread.
    ld.postValue(value)
}
