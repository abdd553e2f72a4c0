/*
 * On each invocation, writes to boundarySource the merge of machinesLiveData's current markers (an
 * empty list when null) with addedFlagIds and a fixed true flag.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import app.map.overlay3.IdentifiableMarker

// Rebuilds boundarySource from the machine list and the added flag ids
class UnfilteredMachinesObserver(
    private val viewModel: MapTabViewModel,
    private val machinesLiveData: MutableLiveData<List<IdentifiableMarker>>
) : (List<IdentifiableMarker?>?) -> Unit {

    override fun invoke(machineList: List<IdentifiableMarker?>?) {
        viewModel.boundarySource.value = viewModel.mergeFlagSelections(
            machinesLiveData.value ?: emptyList(),
            viewModel.addedFlagIds,
            true
        )
    }
}
