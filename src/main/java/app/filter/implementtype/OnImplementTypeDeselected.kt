/*
 * Deletes the filter for one type name under the view model's current scope and type.
 */
package app.filter.implementtype

class OnImplementTypeDeselected(private val viewModel: ImplementTypeFilterViewModel,
								private val typeName: String) {

	suspend operator fun invoke() {
		viewModel.filterRepository.deleteFilters(
			viewModel.filterScope,
			viewModel.filterType,
			listOf(typeName)
		)
	}
}
