package app.map

import androidx.lifecycle.MutableLiveData

/**
 * Ignores the flag it receives and sets the live data from canSelectField.
 */
class SearchFlagUpdater(private val liveData: MutableLiveData<Boolean>,
                        private val viewModel: MapTabViewModel) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        liveData.value = viewModel.canSelectField()
    }
}
