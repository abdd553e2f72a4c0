/*
 * Removes a brand filter by reading the view model's filter scope and type, then deleting the
 * single entry keyed by the brand name.
 */
package app.chemicalbrand

class BrandDeselectedCoroutine(
    private val viewModel: ChemicalBrandFilterViewModel,
    private val brandName: String
) {
    suspend operator fun invoke() {
        val scope = viewModel.filterScope
        val filterType = viewModel.filterType
        val key =
            brandName

        viewModel.filterRepository.deleteFilters(
            scope,
            filterType,
            listOf(key)
        )
    }
}
