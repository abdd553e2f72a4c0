/*
 * Rebuilds the field marker source whenever the observed list changes, without reading that list:
 * it merges the current machine markers (or an empty list when none are set) with the removed flag
 * ids, and includes the selected geofence only when a map source exists and is enabled.
 */
package app.map

import app.map.overlay3.IdentifiableMarker

class MachineListUpdater(
    private val viewModel: MapTabViewModel,
    private val machineListLiveData: androidx.lifecycle.MutableLiveData<List<IdentifiableMarker>>
) : Function1<List<*>, Unit> {

    override fun invoke(list: List<*>) {
        val fieldMarkerSource = viewModel.fieldMarkerSource
        val value = machineListLiveData.value ?: emptyList()
        val removedFlagIds = viewModel.removedFlagIds
        val mapSource = viewModel.mapSource
        val mapSourceEnabled = mapSource != null && mapSource.isEnabled

        fieldMarkerSource.setValue(
            MapTabViewModel.mergeFlagSelections(
                viewModel = viewModel,
                machineMarkers = value,
                removedFlagIds = removedFlagIds,
                includeSelectedGeofence = mapSourceEnabled
            )
        )
    }
}
