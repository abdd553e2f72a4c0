/*
 * Deletes one field id's filter for the view model's scope and type.
 */
package fieldfilter

suspend fun deselectFieldCoroutine(
    viewModel: FieldFilterViewModel,
    fieldId: String
) {
    viewModel.filterRepository.deleteFilters(
        viewModel.filterScope,
        viewModel.filterType,
        listOf(fieldId)
    )
}
