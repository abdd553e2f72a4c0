/*
 * Removes one client's stored filter under the current scope and type.
 */
package app.clientfilter

internal suspend fun ClientFilterViewModel.deselectClient(item: String) {
    filterRepository.deleteFilters(
        filterScope,
        filterType,
        listOf(item),
    )
}
