/*
 * Resets every filter on the view model, then applies only the work type filter's strings.
 */
package app.viewmodel.mapping

class WorkTypeFilterApplier(private val viewModel: PlanTabViewModel) : (Set<String>) -> Unit {
    override fun invoke(workType: Set<String>) {
        viewModel.apply {
            resetFilters()
            applyFilterSet(workTypeFilter.toFilterStrings())
        }
    }
}
