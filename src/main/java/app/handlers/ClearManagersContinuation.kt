/*
 * Wraps the view model's manager clearing as a suspending no-argument function.
 */
package app.handlers

/** Runs [MainViewModel.clearManagers]. */
class ClearManagersContinuation(
    val viewModel: MainViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.clearManagers()
    }
}
