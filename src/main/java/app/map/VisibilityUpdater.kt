/*
 * On any Boolean event, writes whether field selection is active for the view model, ignoring the
 * Boolean.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class VisibilityUpdater(
    private val output: MutableLiveData<Boolean>,
    private val viewModel: MapTabViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        output.value = isFieldSelectionActive(viewModel)
    }
}
