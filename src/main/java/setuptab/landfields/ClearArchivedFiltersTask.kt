/*
 * Clears the applied "archived" filters stored under "setupTabLandFields" through the view model's
 * filter repository.
 */
package setuptab.landfields

class ClearArchivedFiltersTask(private val viewModel: SetupTabLandFieldsViewModel) {

    suspend operator fun invoke() = viewModel.filterRepository.clearAppliedFilters("setupTabLandFields", "archived")
}
