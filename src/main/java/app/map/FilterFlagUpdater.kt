/*
 * Recomputes filter indicator visibility when the summary filter flag changes. The new flag goes
 * in the second slot, where DrawerFilterUpdater passes isAssetsLoading, between the filtered count
 * and the data-loading value.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class FilterFlagUpdater(private val filterLiveData: MutableLiveData<Boolean>,
                        private val filterState: MapFieldsViewModel) : (Boolean) -> Unit {
    override fun invoke(isSummaryFilterActive: Boolean) {
        filterLiveData.value = filterState.isFilterIndicatorVisible(
            filterState.filteredCountLiveData.value,
            isSummaryFilterActive,
            filterState.isDataLoading.value,
            filterState.hasSearchQueryLiveData.value)
    }
}
