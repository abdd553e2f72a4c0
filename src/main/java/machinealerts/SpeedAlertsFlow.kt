/*
 * Maps every machine from the source flow to a Boolean telling whether speed alerts may be set for
 * its equipment type. Collection is delegated to a SpeedAlertsCollector, which looks up the
 * vehicle-speed entry among the supported equipment and emits one result per machine, in source
 * order.
 */
package machinealerts

import app.model.MachineEntity
import com.wellatec.myoperations.map.machine_details.alerts.MachineAlertsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpeedAlertsFlow(
        private val source: Flow<MachineEntity?>,
        private val viewModel: MachineAlertsViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SpeedAlertsCollector(collector, viewModel))
    }

    class SpeedAlertsCollector(
            private val collector: FlowCollector<Boolean>,
            private val viewModel: MachineAlertsViewModel
    ) : FlowCollector<MachineEntity?> {
        override suspend fun emit(value: MachineEntity?) {
            // The supported list is fetched again for each machine, so the result follows the
            // repository's current contents.
            val supportedEquipment=viewModel.customAlertRepository.getSupportedEquipment()?.firstOrNull {
                it.thresholdName=="vehicle-speed"
            }
            // Yields false if no vehicle-speed entry exists or its type list is null; with a null
            // machine only a null list element matches.
            val isAlertAllowed = if(supportedEquipment!=null)supportedEquipment.supportedEquipmentTypes?.any{it == value?.equipmentTypeName}?: false else false
            collector.emit(isAlertAllowed)
        }
    }
}
