/*
 * Launched when a row is checked: inserts that fertilizer type as a filter under the view model's
 * scope and type.
 */
package app.fertilizertypefilter

import kotlinx.coroutines.CoroutineScope

class TypeSelectedJob(private val viewModel : FertilizersTypeFilterViewModel, private val type : String) : suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.filterRepository.insertFilters(viewModel.filterScope, viewModel.filterType, type)
    }
}
