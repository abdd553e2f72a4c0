package app.hometab

import app.model.MachineEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the size of each machine list from [source].
 */
class ActiveMachinesCountFlow(private val source: Flow<List<MachineEntity>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        return source.collect {
            // Emits one count per list, with repeats kept. A list of 3 machines emits 3.
            collector.emit(it.size)
        }
    }
}
