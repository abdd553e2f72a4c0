/*
 * Callback that posts each received name set to the view model's filterNames.
 */
package app.dispatch4

class FilterSelectionObserver(private val viewModel: FilterViewModelBase) : Function1<Set<String>?, Unit> {
    override fun invoke(p1: Set<String>?) {
        viewModel.filterNames.postValue(p1)
    }
}
