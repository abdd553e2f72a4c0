package app.clientfilter

suspend fun ClientFilterViewModel.selectClient(item: String) {
    // Stores the name under the same scope and type that deselectClient deletes from.
    filterRepository.insertFilter(
        scopeKey = filterScope,
        filterKey = filterType,
        name = item
    )
}
