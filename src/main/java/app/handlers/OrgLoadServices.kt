package app.handlers

import app.repository.MachinesRepository
import kotlinx.coroutines.flow.MutableStateFlow

/** The org whose formats (unit system, time zone) the screens use; the org load points it at the selected org. */
class FormatsRepository {
    val orgId = MutableStateFlow<String?>(null)

    fun setOrgId(orgId: String) {
        this.orgId.value = orgId
    }
}

/**
 * Refreshes the status of an org's equipment, the machines' state behind the time remaining that
 * live work shows. The user is the one the org load runs for.
 */
class EquipmentStatusUpdateService(private val machinesRepository: MachinesRepository) {
    suspend fun refreshTimeRemaining(orgId: String, userAccountName: String) {
        machinesRepository.syncMachines(orgId)?.join()
    }
}
