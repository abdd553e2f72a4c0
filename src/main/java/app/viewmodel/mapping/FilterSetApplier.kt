/*
 * Replaces the view model's filters: clears them all, then applies the given filter strings.
 */
package app.viewmodel.mapping

class FilterSetApplier(private val viewModel: PlanTabViewModel) : (Set<String>) -> Unit {
    override fun invoke(filterStrings: Set<String>) {
        viewModel.apply {
            resetFilters()
            applyFilterSet(filterStrings)
        }
    }
}
