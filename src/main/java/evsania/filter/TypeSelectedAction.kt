package evsania.filter

/**
 * Adds [typeKey] to the applied filters of the current filter scope and type.
 */
class TypeSelectedAction(private val viewModel: EvsaNiaFilterViewModel, private val typeKey: String) {

    suspend fun execute() {
        // filterScope and filterType must be assigned before this runs, or reading them throws.
        viewModel.filterRepository.insertFilters(
            viewModel.filterScope,
            viewModel.filterType,
            typeKey
        )
    }
}
