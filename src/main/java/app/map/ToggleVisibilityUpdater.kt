/*
 * Computes whether a toggle is shown from the view model's flag-editing and refresh state,
 * ignoring the incoming Boolean.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class ToggleVisibilityUpdater(
    private val output: MutableLiveData<Boolean>,
    private val viewModel: MapTabViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val enableEdit = viewModel.flagEditingEnabled.value == true
        // Only an explicit false blocks the toggle, so a refresh value that is null counts as
        // requested.
        val refresh = viewModel.refreshRequested.value != false
        output.value = (enableEdit && refresh)
    }
}
