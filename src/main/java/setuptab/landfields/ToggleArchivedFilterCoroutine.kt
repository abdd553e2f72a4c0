/*
 * Toggles the archived filter for setupTabLandFields: any applied filter is cleared, otherwise the
 * filter is inserted as enabled.
 */
package setuptab.landfields

suspend fun SetupTabLandFieldsViewModel.toggleArchivedFilter() {
    val appliedFilters = filterRepository.getFilters("setupTabLandFields", "archived")

    if (appliedFilters.any()) {
        filterRepository.clearAppliedFilters("setupTabLandFields", "archived")
    } else {
        filterRepository.insertFilters("setupTabLandFields", "archived", "enabled")
    }
}
