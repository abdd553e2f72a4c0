/*
 * Deletes one brand's filter under the view model's scope and type, both lateinit values that must
 * be set first.
 */
package filter.brand

class BrandDeselectedUpdate(
  private val viewModel: VarietyBrandFilterViewModel,
  private val brandName: String,
) {
  suspend fun deselect() {
    viewModel.filterRepository.deleteFilters(
      viewModel.filterScope,
      viewModel.filterType,
      listOf(brandName)
    )
  }
}
