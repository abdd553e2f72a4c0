/*
 * Persists the checked field ids under the same keys the view model loads them from at start.
 */
package app.globaltags.fields

class SaveSelectedFiltersJob(val viewModel: GlobalTagsFieldsViewModel) {
    suspend fun execute() {
        val selectedFilters = viewModel.selectedFieldIds.value
        viewModel.filterRepository.updateFilters("appWide", "fieldIdFilter", selectedFilters)
    }
}
