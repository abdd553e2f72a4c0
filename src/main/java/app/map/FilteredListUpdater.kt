/*
 * When invoked, rebuilds flag markers from the view model's current machines, using an empty list
 * when none are loaded and passing false, and publishes them to the given LiveData.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class FilteredListUpdater(
    private val listLiveData: MutableLiveData<List<AssetMarkerOptions>>,
    private val viewModel: MapTabViewModel
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        val markers = viewModel.buildFlagMarkers(viewModel.machinesLiveData.value ?: emptyList(),
            false
        )
        listLiveData.value = markers
    }
}
