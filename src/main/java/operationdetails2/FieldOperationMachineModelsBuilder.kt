/*
 * Builds one UI row per machine attached to a field operation and emits the finished list once
 * into a LiveData scope. The class extends a suspend function type, so an instance can be passed
 * wherever a suspend block over a LiveDataScope is expected. For each machine, the entity is
 * looked up locally by org and machine id, and on a miss it is fetched remotely and saved to the
 * local DAO. When the operation has no machines, nothing is emitted.
 */
package operationdetails2

import androidx.lifecycle.LiveDataScope
import com.wellatec.myoperations.data.pojo.FieldOperationStatus
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import app.model.MachineEntity
import com.wellatec.myoperations.utility.MachineUtils
import org.apache.commons.collections4.CollectionUtils
import org.joda.time.DateTime
import workdetails.FieldOperationMachineUiModel

/**
 * Each instance is bound to one operation snapshot and view model, and invoke reads them again for
 * every machine.
 */
class FieldOperationMachineModelsBuilder(
    private val embeds: FieldOperationWithEmbeds?,
    private val viewModel: OperationDetailsViewModel
) : suspend (LiveDataScope<List<FieldOperationMachineUiModel>>) -> Unit {
    // mappers/SwitchFunction (Java) passes a third, unused completion argument.
    constructor(embeds: FieldOperationWithEmbeds?, viewModel: OperationDetailsViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(embeds, viewModel)

    override suspend fun invoke(
        scope: LiveDataScope<List<FieldOperationMachineUiModel>>
    ){
        // isNotEmpty is false for both a null and an empty list, so in either case the scope
        // receives no emission and keeps its previous value.
        if (CollectionUtils.isNotEmpty(embeds?.fieldOperation?.fieldOperationMachines)) {
            val workDetailsMachineUiModels = mutableListOf<FieldOperationMachineUiModel>()
            val machines = embeds?.fieldOperation?.fieldOperationMachines
            machines?.forEach { machine ->

                // Find the machine
                // -----
                val machinesRepository = viewModel.machinesRepository
                var machineEntity: MachineEntity? = null
                val machineId = MachineUtils.getMachineIdFromLinks(machine)
                // A null or blank current org id skips both the local and the remote lookup, so
                // machineEntity stays null for that machine.
                val orgId = machinesRepository.application.currentOrg.id
                if (machineId != null && !orgId.isNullOrBlank()) {
                    // Get machine from local repository
                    machineEntity = machinesRepository.machineDao.findMachine(
                        orgId, machineId
                    )
                    // Only a local miss triggers the network fetch, and a successful fetch is
                    // written back so the next build finds it locally.
                    if (machineEntity == null) {
                        // Fetch machine data
                        // and save to local repository
                        val machinePojo = machinesRepository
                            .fetchMachine(machineId, orgId)
                        if (machinePojo != null) {
                            machineEntity = machinePojo
                            machinesRepository
                                .machineDao
                                .saveMachine(machinePojo)
                        }
                    }
                }
                // For enum constants, identity comparison gives the same result as equality, so
                // this is true only for COMPLETE.
                val active = embeds?.status === FieldOperationStatus.COMPLETE

                val date = embeds?.fieldOperation
                val endDate: DateTime? = embeds?.fieldOperation?.endDate
                // This compares against midnight today, so an end date of 10:00 today already
                // counts as future.
                val isEndDateFuture = endDate != null &&
                        endDate.isAfter(DateTime.now().withTimeAtStartOfDay())
                val isActiveToday = isEndDateFuture &&
                        MachineUtils.isRecentlyActive(machineId?.let { machinesRepository.machineDao.loadMachineWithBreadcrumb(it) })

                val currentOrg = viewModel.myOperationApplication.currentOrg
                val machineName = viewModel.errorUtil
                    .resolveMachineName(
                        machineEntity, machine, currentOrg?.id
                    )

                // Build a machine item row
                workDetailsMachineUiModels.add(
                    FieldOperationMachineUiModel()
                )

            }
            // toList passes a read-only copy, so the mutable list is not handed to observers.
            scope.emit(workDetailsMachineUiModels.toList())
        }
    }

}
