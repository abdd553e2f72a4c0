/*
 * A suspending function object that, when invoked, passes its stored scope, type and filter values
 * to the filter data source's updateStrings, ignoring the coroutine scope.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope

internal class DeleteFiltersNotInList(
    private val filterRepository: FilterRepository,
    private val scope: String,
    private val type: String,
    private val filterValues: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        filterRepository.filterDataSource.updateStrings(scope, type, filterValues)
    }
}
