package evsania.filter

/**
 * Removes [typeKey] from the applied filters of the current filter scope and type.
 */
class TypeDeselectedAction(private val viewModel: EvsaNiaFilterViewModel, private val typeKey: String) {

    suspend fun execute() {
        // Deletes only this key under the current scope and type; both lateinit values must
        // already be set.
        viewModel.filterRepository.deleteFilters(
            viewModel.filterScope,
            viewModel.filterType,
            listOf(typeKey)
        )
    }
}
