package app.clientfilter

suspend fun ClientFilterViewModel.deselectClient(item: String) {
    // Deletes just this one name under the current scope and type.
    filterRepository.deleteFilters(
        scopeKey = filterScope,
        filterKey = filterType,
        clientNames = listOf(item),
    )
}
