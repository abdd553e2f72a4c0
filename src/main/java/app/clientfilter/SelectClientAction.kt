/*
 * Stores one client as a filter under the current scope and type.
 */
package app.clientfilter

internal suspend fun ClientFilterViewModel.selectClient(item: String) {
    filterRepository.insertFilters(
        filterScope,
        filterType,
        item
    )
}
