/*
 * Adds a brand filter by reading the view model's scope and filter type, then inserting an entry
 * keyed by the brand name into its filter repository.
 */
package app.chemicalbrand

class BrandSelectedCoroutine(
    private val viewModel: ChemicalBrandFilterViewModel,
    private val brandName: String
) {
    suspend operator fun invoke() {
        val scope = viewModel.filterScope
        val filterType = viewModel.filterType
        val key = brandName

        viewModel.filterRepository.insertFilters(
            scope,
            filterType,
            key
        )
    }
}
