/*
 * Launched when a row is unchecked: deletes that one fertilizer type from the filters stored under
 * the view model's scope and type.
 */
package app.fertilizertypefilter

import kotlinx.coroutines.CoroutineScope

class TypeDeselectedJob(private val viewModel : FertilizersTypeFilterViewModel, private val type : String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.filterRepository.deleteFilters(viewModel.filterScope, viewModel.filterType, listOf(type))
    }
}
