package app.plan

import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FieldNameMappingFlow(val source: Flow<*>, val viewModel: WorkPlanViewModel) :
    Flow<ConsumableValue<String>> {
    /**
     * Emits, for each field server id of [source], the value looked up for it in the field DAO.
     */
    override suspend fun collect(collector: FlowCollector<ConsumableValue<String>>) {
        // Every collection re-collects source; each item emits exactly one value, in source order,
        // and a non-String item throws ClassCastException.
        this.source.collect() { it ->
            val s = it as String
            // The DAO lookup runs in the collector's coroutine, once per item.
            collector.emit(ConsumableValue(this.viewModel.fieldsRepository.fieldDao.resolveName(s)))

        }
    }
}
