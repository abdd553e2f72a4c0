package setuptab.landfields

/**
 * Flips the archived filter of [scope]: any stored value clears it; otherwise "enabled" is stored.
 */
class ArchiveBoundaryAction(
    private val viewModel: FilterViewModel,
    private val scope: String,
    private val type: String
) {
    suspend operator fun invoke() {
        if (viewModel.filterRepository.getFilters(scope, type).any()) {
            viewModel.filterRepository.clearAppliedFilters(scope, type)
        } else {
            viewModel.filterRepository.insertFilters(scope, type, "enabled")
        }
    }
}
