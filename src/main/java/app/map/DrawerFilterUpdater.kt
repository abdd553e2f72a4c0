/*
 * Runs when the drawer state changes and recomputes filter indicator visibility. It passes the
 * current filtered count, assets-loading value and data-loading value, with drawerOpen as the
 * fourth argument.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class DrawerFilterUpdater(private val liveData: MutableLiveData<Boolean>,
                          private val filterState: MapFieldsViewModel) : (Boolean) -> Unit {
    override fun invoke(drawerOpen: Boolean) {
        liveData.value = filterState.isFilterIndicatorVisible(filterState.filteredCountLiveData.value,
                    filterState.isAssetsLoading.value,
                    filterState.isDataLoading.value,
                    drawerOpen)
    }
}
