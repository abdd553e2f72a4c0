/*
 * Rebuilds the view model's boundary source from the current flag markers whenever a Boolean
 * arrives, and ignores the Boolean's value.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import app.map.overlay3.IdentifiableMarker

class FilteredMachinesUpdater(
    private val viewModel: MapTabViewModel,
    private val flagsLiveData: MutableLiveData<List<IdentifiableMarker>>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Setting value directly must happen on the main thread, and a missing flag list is
        // treated as empty.
        viewModel.boundarySource.value = mergeFlagSelections(
            viewModel,
            flagsLiveData.value ?: emptyList(),
            viewModel.addedFlagIds,
            true
        )
    }
}
