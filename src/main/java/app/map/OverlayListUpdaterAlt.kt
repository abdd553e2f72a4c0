/*
 * Rebuilds the flag marker options from the view model's machines whenever a list arrives,
 * ignoring the list's contents.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class OverlayListUpdaterAlt(
    private val output: MutableLiveData<List<AssetMarkerOptions>>,
    private val viewModel: MapTabViewModel
) : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
        // Missing machines count as empty, and the false flag is passed through to
        // buildFlagMarkers unchanged.
        val machines = viewModel.machinesLiveData.value ?: emptyList()
        output.value = buildFlagMarkers(viewModel, machines, false)
    }
}
