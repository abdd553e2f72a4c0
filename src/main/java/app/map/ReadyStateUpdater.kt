/*
 * When invoked with a status, recomputes filter indicator visibility from that status and from the
 * view model's assets-loading, data-loading and search-query values, then publishes the result.
 */
package app.map

import androidx.lifecycle.MutableLiveData

class ReadyStateUpdater(
    private val stateLiveData: MutableLiveData<Boolean>,
    private val viewModel: MapFieldsViewModel
) : (Int?) -> Unit {

    override fun invoke(status: Int?) {
        stateLiveData.value = viewModel.isFilterIndicatorVisible(status,
            viewModel.isAssetsLoading.value,
            viewModel.isDataLoading.value,
            viewModel.hasSearchQueryLiveData.value
        )
    }

}
