package app.fielddetails.boundaries

class ToggleArchivedFilterCoroutine(
    private val viewModel: FieldDetailsBoundariesTabViewModel,
    private val filterKey: String,
    private val filterValue: String
) {
    suspend operator fun invoke() {
        val accumulator = viewModel.filterRepository.getFilters(filterKey, filterValue)
        
        // If filters are stored for this key and value, applied filters are cleared. Otherwise
        // "enabled" is inserted.
        if (accumulator.any()) {
            viewModel.filterRepository.clearAppliedFilters(filterKey, filterValue)
        } else {
            viewModel.filterRepository.insertFilters(filterKey, filterValue, "enabled")
        }
        }
    
}
