/*
 * Turns each list of machines arriving from the upstream flow into a sorted list of machine UI
 * models, sending one output per upstream value. The work is done by
 * MachinesWithoutImplementsCollector, which is created at collection time.
 */
package setuptab.equipment

import app.model.MachineEntity
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import setup.equipment.MachineUiModel

/**
 * Maps machines to UI models sorted with MachineComparator.
 */
class MachinesWithoutImplementsFlow(
    private val upstream: Flow<Any>
) : Flow<List<MachineUiModel>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<MachineUiModel>>) {
        upstream.collect(MachinesWithoutImplementsCollector(collector))

    }

    class MachinesWithoutImplementsCollector(
        private val collector: FlowCollector<List<MachineUiModel>>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // The fields are passed by position, so their order must match the MachineUiModel
            // constructor. Sorting happens after mapping, so MachineComparator compares UI models,
            // not entities.
            val machines = (value as List<MachineEntity>)
                .map { machine ->
                    MachineUiModel(
                        machine.serverId,
                        machine.icon,
                        machine.name,
                        machine.vin
                    )
                }.sortedWith(MachineComparator<MachineUiModel>())

            collector.emit(machines)
        }

    }
}
