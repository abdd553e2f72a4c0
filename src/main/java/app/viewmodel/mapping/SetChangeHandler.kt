/*
 * Casts the value to a nullable set, then refreshes the view model.
 */
package app.viewmodel.mapping

class SetChangeHandler(val viewModel: PlanTabViewModel) : Function1<Any?, Unit> {
	override fun invoke(it: Any?) {
		it as Set<*>?
		viewModel.refresh()
	}
}
