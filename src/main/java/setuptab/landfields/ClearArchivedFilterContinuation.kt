/*
 * Suspend function object that, when run with a coroutine scope, clears the applied filters stored
 * under the given org id and filter key.
 */
package setuptab.landfields

import kotlinx.coroutines.CoroutineScope

 class ClearArchivedFilterContinuation(
    val   viewModel: FilterViewModel,
    val orgId: String,
    val filterKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.filterRepository.clearAppliedFilters(orgId, filterKey)
    }
}
