package app.zalmelor

import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds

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
    // Each plan with its field and active boundary, as the Plan tab lists them.
    @Suppress("UNCHECKED_CAST")
    val value = dao.listChangeRequestIds(orgId, machineServerId) as List<ZalmeLorWithEmbeds>
    // Posting rather than setting lets this run off the main thread.
    ld.postValue(value)
}
