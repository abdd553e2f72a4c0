/*
 * Rebuilds the flag markers from the view model's current machines list, using an empty list when
 * that value is null.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class FieldListUpdater(private val listLiveData: MutableLiveData<List<AssetMarkerOptions>>,
                       private val viewModel: MapTabViewModel) : (String) -> Unit {
    override fun invoke(cropYear: String) {
        listLiveData.value = viewModel.buildFlagMarkers(viewModel.machinesLiveData.value ?: listOf(), true)
    }
}
