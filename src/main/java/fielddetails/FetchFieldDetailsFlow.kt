/*
 * Feeds one field's record from the DAO into a collector, keyed by the given org id and the view
 * model's selected field id.
 */
package fielddetails

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FetchFieldDetailsFlow(private val viewModel: SetupTabFieldDetailsViewModel) {
    /**
     * Suspends until the DAO flow ends, and the field id is read once per call, so it must already
     * be set.
     */
    suspend fun collect(
        collector: FlowCollector<Any>,
        selectedOrgId: String
    ) = collector.emitAll(
        viewModel.fieldsRepository.fieldDao.observeByPair(
            selectedOrgId, viewModel.selectedFieldId.value as String
        ) as kotlinx.coroutines.flow.Flow<Any>
    )
}
