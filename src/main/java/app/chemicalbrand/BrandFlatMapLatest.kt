package app.chemicalbrand

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Switches to the search chip selection of each newly emitted org id.
 */
internal class BrandFlatMapLatest(private val viewModel: ChemicalBrandFilterViewModel) :
    suspend (FlowCollector<Any?>, String) -> Unit {

    /**
     * Used with transformLatest, so a new org id cancels this emitAll and starts the chip flow for
     * that org.
     */
    override suspend operator fun invoke(flowCollector: FlowCollector<Any?>, orgId: String) {
        flowCollector.emitAll(
            viewModel.chemicalRepository.chemicalDao.observeSummaries(
                orgId,
                viewModel.filterScope,
                viewModel.searchChipId
            )
        )
    }
}
