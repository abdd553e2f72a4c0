package app.map

import androidx.lifecycle.MutableLiveData

class FilterFlagUpdater(private val filterLiveData: MutableLiveData<Boolean>,
                        private val filterState: MapFieldsViewModel) : (Boolean) -> Unit {
    override fun invoke(isSummaryFilterActive: Boolean) {
        filterLiveData.value = filterState.isLayerVisible(
            filterState.filteredCountLiveData.value,
            isSummaryFilterActive,
            filterState.searchFlagLiveData.value,
            filterState.hasSearchQueryLiveData.value)
    }
}
