package app.dorrotro

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DorroTroFlatMapLatest1(private val viewModel: DorroTroViewModel) :
    suspend (FlowCollector<Any?>, String) -> Unit {
    /**
     * Suspends while forwarding each client emission for orgId until that flow completes or is
     * cancelled.
     */
    override suspend operator fun invoke(collector: FlowCollector<Any?>, orgId: String) {
        collector.emitAll(viewModel.clientRepository.observeClients(orgId))
    }
}
