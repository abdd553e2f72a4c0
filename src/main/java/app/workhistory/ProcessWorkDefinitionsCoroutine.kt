package app.workhistory

import app.model.ZalmeLorWithAssignments

import app.model.MachineEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProcessWorkDefinitionsCoroutine(
  private val viewModel: WorkHistoryViewModel,
  private val orgId: String,
  private val zalmeLorSummary: MachineEntity
  ) {
  /**
   * Reads the work definitions for this org and machine server id on the IO dispatcher and sets
   * them on the main thread, where a load cancelled meanwhile is dropped.
   */
  suspend operator fun invoke() {
    val list = viewModel.zalmeLorRepository.plannedWorkDao.listPendingChangeRequests(
        orgId,
        zalmeLorSummary.serverId
      ) as List<ZalmeLorWithAssignments>
    withContext(Dispatchers.Main) { viewModel.organizationsLiveData.value = list }
  }
}
