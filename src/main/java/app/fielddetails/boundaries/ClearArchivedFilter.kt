/*
 * Asks the view model's filter repository to clear the applied filters for one field id and tab
 * name.
 */
package app.fielddetails.boundaries

suspend fun clearArchivedFilter(
    viewModel: FieldDetailsBoundariesTabViewModel,
    fieldId: String,
    tabName: String
) {
    viewModel.filterRepository.clearAppliedFilters(fieldId, tabName)
}
