/*
 * Feeds the client list observed for one org id into the collector, so transformLatest restarts it
 * whenever the org changes.
 */
package app.clientsandfarms

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ClientsAndFarmsFlatMapLatest1(private val viewModel: ClientsAndFarmsViewModel) :
    suspend (FlowCollector<Any?>, String) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, orgId: String) {
        collector.emitAll(viewModel.clientRepository.observeClients(orgId))
    }
}
