/*
 * Drives the filter's boundary options. It turns the selected-org LiveData into a stream of
 * distinct org ids, pairs each id with the search query, observes boundaries for each pair, and
 * publishes every result as a SelectBoundaryState in filterOptions. invoke suspends while the
 * chain runs.
 */
package setuptab.landfields

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

 class StartBoundaryFlowContinuation(private val viewModel: FilterViewModel) {
    suspend operator fun invoke() {
        // Null LiveData values are dropped, and repeated ids such as "a","a","b" pass on as
        // "a","b".
        val orgIdFlow = SelectedOrgIdFlow3(
            viewModel.application.selectedOrgLiveData.asFlow().filterNotNull()
        ).distinctUntilChanged()

        // combine waits until both flows have emitted once, then emits a new pair whenever either
        // flow changes.
        combine(orgIdFlow.distinctUntilChanged(), viewModel.searchQuery) { orgId, query ->
            orgId to query
        }
            .flatMapLatest { (orgId, query) ->

                viewModel.boundaryRepository.observeBoundariesForField(
                    orgId,
                     viewModel.farmFilter

                )
            }
            .collect { info ->
                viewModel.filterOptions.value =
                    SelectBoundaryState(info)
            }
    }
}
