/*
 * Inserts a filter for one type name under the view model's current scope and type.
 */
package app.filter.implementtype

class OnImplementTypeSelected(
	private val viewModel: ImplementTypeFilterViewModel,
	private val typeName: String
) {

	suspend operator fun invoke() {
		viewModel.filterRepository.insertFilters(
			viewModel.filterScope,
			viewModel.filterType,
			typeName,
		)
	}
}
