/*
 * Flat-map step that turns an organisation ID into the DAO's implements LiveData, converts it with
 * asFlow and emits it in full; a null DAO result throws.
 */
package setuptab.equipment

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class OrgFlatMapFunction(private val viewModel: SetupTabEquipmentViewModel) : suspend (FlowCollector<Any?>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, orgId: String) {
        val implementList = viewModel.implementRepository.implementDao.observeImplements(orgId)!!
        collector.emitAll(implementList.asFlow())
    }
}
