package fieldfilter

suspend fun deselectFieldCoroutine(
    viewModel: FieldFilterViewModel,
    fieldId: String
) {
    // Deletes only this field's filter within the current scope and type.
    viewModel.filterRepository.deleteFilters(
        scope = viewModel.filterScope,
        type = viewModel.filterType,
        filterIds = listOf(fieldId)
    )
}
