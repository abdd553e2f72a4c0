package app.map

import androidx.lifecycle.MutableLiveData
import app.map.overlay3.IdentifiableMarker

// Rebuilds fieldMarkerSource from the machine list, the removed flag ids and the map source state
class FilteredMachinesObserver(
    private val viewModel: MapTabViewModel,
    private val machinesLiveData: MutableLiveData<List<IdentifiableMarker>>
) : (Boolean?) -> Unit {

    /**
     * Reads all inputs at call time; a null machine list becomes empty, and a null mapSource
     * counts as disabled.
     */
    override fun invoke(isFiltered: Boolean?) {
        viewModel.fieldMarkerSource.value = viewModel.mergeFlagSelections(
            machinesLiveData.value ?: emptyList(),
            viewModel.removedFlagIds,
            viewModel.mapSource?.isEnabled == true
        )
    }
}
