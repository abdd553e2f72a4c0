/*
 * Recomputes filter indicator visibility when the search flag changes. It passes the filtered
 * count, the assets-loading value, the new flag in the third slot and the search-query value.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class MarkerFilterUpdater(private val liveData: MutableLiveData<Boolean>,
                          private val filterState: MapFieldsViewModel) : (Boolean) -> Unit {
    override fun invoke(searchFlag: Boolean) {
        val countValue = filterState.filteredCountLiveData.value
        val mapLayerValue = filterState.isAssetsLoading.value
        liveData.value = filterState.isFilterIndicatorVisible(
            countValue,
            mapLayerValue,
            searchFlag,
            filterState.hasSearchQueryLiveData.value)
    }
}
