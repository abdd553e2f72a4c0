/*
 * Inserts the field id as a filter for the current scope and type.
 */
package fieldfilter

suspend fun selectFieldCoroutine(
    viewModel: FieldFilterViewModel,
    fieldId: String
) {
    viewModel.filterRepository.insertFilters(
        viewModel.filterScope,
        viewModel.filterType,
        fieldId
    )
}
