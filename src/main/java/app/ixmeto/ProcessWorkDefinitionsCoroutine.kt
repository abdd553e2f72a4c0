package app.ixmeto

import app.model.ZalmeLorWithAssignments

import app.model.MachineEntity

class ProcessWorkDefinitionsCoroutine(
  private val viewModel: IxmeToViewModel,
  private val orgId: String,
  private val zalmeLorSummary: MachineEntity
  ) {
  /**
   * Posts the work definitions for this org and machine server id; postValue is used because this
   * runs on the IO dispatcher.
   */
  suspend operator fun invoke() {
    viewModel.organizationsLiveData.postValue(
      viewModel.zalmeLorRepository.plannedWorkDao.listPendingChangeRequests(
        orgId,
        zalmeLorSummary.serverId
      ) as List<ZalmeLorWithAssignments>
    )
  }
}
