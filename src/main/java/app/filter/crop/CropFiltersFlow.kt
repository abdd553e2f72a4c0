/*
 * Serves transformLatest: for each organization id it re-emits what the field operation DAO
 * observes for that id, and a newer id cancels the previous collection.
 */
package app.filter.crop

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

    internal class CropFiltersFlow(private val viewModel: CropFilterViewModel):suspend
            (FlowCollector<Any?>, String) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>, organizationId: String) {
            collector.emitAll(
                        viewModel.fieldOpsRepository.fieldOperationDao.observeOperations(organizationId)
                    )
        }
    }
