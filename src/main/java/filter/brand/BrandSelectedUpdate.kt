/*
 * Inserts one brand as a filter under the view model's current scope and type.
 */
package filter.brand

class BrandSelectedUpdate(
  private val viewModel: VarietyBrandFilterViewModel,
  private val brandName: String,
) {
  suspend fun select() {
    viewModel.filterRepository.insertFilters(
      viewModel.filterScope,
      viewModel.filterType,
      brandName,
    )
  }
}
