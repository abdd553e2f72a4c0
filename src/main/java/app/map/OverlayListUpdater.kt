/*
 * Rebuilds the flag marker options from the view model's machines on each Boolean event, ignoring
 * the Boolean.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class OverlayListUpdater(
    private val output: MutableLiveData<List<AssetMarkerOptions>>,
    private val viewModel: MapTabViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // A machine list that is not set yet is treated as empty, so the markers end up empty
        // rather than failing.
        val machines = viewModel.machinesLiveData.value ?: emptyList()
        output.value = buildFlagMarkers(viewModel, machines, false)
    }
}
