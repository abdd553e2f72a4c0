/*
 * Forwards the DAO's by-season field flow, for one organisation and the view model's current
 * client, into the given collector as Int values.
 */
package app.clientdetails

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ClientDetailsFlatMapLatest2(private val viewModel: ClientDetailsViewModel) {
    suspend fun invoke(collector: FlowCollector<Int>, orgId: String) {
        // Suspends until the DAO flow completes or collection is cancelled.
        collector.emitAll(
            viewModel.clientRepository.clientDao.observeFieldsBySeason(
                orgId,
                viewModel.clientId.value
            ) as kotlinx.coroutines.flow.Flow<Int>
        )
    }
}
