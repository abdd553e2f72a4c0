package setuptab.landfields

/**
 * Flips the archived filter. Any stored value clears it; otherwise "enabled" is stored.
 */
suspend fun SetupTabLandFieldsViewModel.toggleArchivedFilter() {
    val appliedFilters = flowUiMessageService.getFilters("setupTabLandFields", "archived")

    if (appliedFilters.any()) {
        flowUiMessageService.clearAppliedFilters("setupTabLandFields", "archived")
    } else {
        flowUiMessageService.insertFilter("setupTabLandFields", "archived", "enabled")
    }
}
