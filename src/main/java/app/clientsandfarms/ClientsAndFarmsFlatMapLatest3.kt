/*
 * Feeds the fields, with their client, farm and last work, observed for one org id into the
 * collector for transformLatest.
 */
package app.clientsandfarms

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ClientsAndFarmsFlatMapLatest3(private val viewModel: ClientsAndFarmsViewModel) :
    suspend (FlowCollector<Any?>, String) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, orgId: String) {
        collector.emitAll(viewModel.fieldsRepository.observeFieldsWithClientFarmAndLastWork(orgId))
    }
}
