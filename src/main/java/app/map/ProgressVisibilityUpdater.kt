/*
 * Sets the live data from a refresh signal, combined with the view model's flag-editing state and
 * map source.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import app.map.overlay3.ZoneOverlay

class ProgressVisibilityUpdater(private val liveData: MutableLiveData<Boolean>,
                                private val viewModel: MapTabViewModel) : (Boolean) -> Unit  {
    override fun invoke(refresh: Boolean) {
        // This reads as refresh && (flagEditingEnabled value or false) && mapSource is
        // ZoneOverlay, so a null flagEditingEnabled yields false.
        liveData.value = refresh &&
            viewModel.flagEditingEnabled?.value ?: false &&
            viewModel.mapSource is ZoneOverlay
    }
}
