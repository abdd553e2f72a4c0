/*
 * Maps each list of machines from the upstream flow to implement UI models sorted by name, and
 * emits one sorted list for each upstream emission.
 */
package setuptab.equipment

import app.equipment.implement.SetupTabEquipmentImplementsUIModel as EquipmentImplementsUiModel
import app.model.MachineEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImplementListFlow(
    private val upstream: Flow<*>
) : Flow<List<EquipmentImplementsUiModel>> {

    override suspend fun collect(collector: FlowCollector<List<EquipmentImplementsUiModel>>) {
        upstream.collect(ImplementListCollector(collector))
    }


    class ImplementListCollector(
        private val collector: FlowCollector<List<EquipmentImplementsUiModel>>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val typed = value as List<MachineEntity>
            // Each model takes the machine's server id, icon, name and VIN, and the last argument
            // is true for every entry.
            val uiModels = typed.map { machine ->
                EquipmentImplementsUiModel(
                    machine.serverId,
                    machine.icon,
                    machine.name,
                    machine.vin,
                    true
                )
            }
            // Sorting runs after mapping, so the order follows the UI model's name and not the
            // input order. sortedWith is stable, so implements with equal names keep their
            // upstream order.
            val sorted = uiModels.sortedWith(ImplementNameComparator())
            collector.emit(sorted)
        }
    }
}
