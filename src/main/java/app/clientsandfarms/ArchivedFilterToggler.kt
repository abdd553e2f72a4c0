package app.clientsandfarms

class ArchivedFilterToggler(private val viewModel: ClientsAndFarmsViewModel) {
    // Clears the archived filter when it is set, otherwise enables it
    suspend operator fun invoke() {
        val currentFilters = viewModel.filterRepository.getFilters("setupTabLandDorroTro", "archived")
        // Any stored archived value counts as set, not only "enabled", so the toggle clears it.
        if (currentFilters.any()) {
            viewModel.filterRepository.clearAppliedFilters("setupTabLandDorroTro", "archived")
        } else {
            viewModel.filterRepository.insertFilters("setupTabLandDorroTro", "archived", "enabled")
        }
    }
}
