package app.map

import androidx.lifecycle.MutableLiveData

class DrawerFilterUpdater(private val liveData: MutableLiveData<Boolean>,
                          private val filterState: MapFieldsViewModel) : (Boolean) -> Unit {
    override fun invoke(drawerOpen: Boolean) {
        liveData.value = filterState.isLayerVisible(filterState.filteredCountLiveData.value,
                    filterState.mapLayerLiveData.value,
                    filterState.searchFlagLiveData.value,
                    drawerOpen)
    }
}
