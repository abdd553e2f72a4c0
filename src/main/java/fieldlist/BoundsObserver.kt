/*
 * Reacts to each map-enabled change: if bounds were already applied and lastBounds is set, it
 * republishes lastBounds; otherwise it applies the current org extent.
 */
package fieldlist

import com.wellatec.myoperations.utility.ConsumableValue
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.maps.model.LatLngBounds

class BoundsObserver(private val viewModel: FieldSelectionMapViewModel, private val boundsLiveData: MediatorLiveData<ConsumableValue<LatLngBounds>>) : (ConsumableValue<Boolean>) -> Unit {
    override fun invoke(mapEnabledResult: ConsumableValue<Boolean>) {
        // Both values are read from the view model at call time, so they reflect its latest state.
        val currentExtent = viewModel.extentLiveData.value
        val currentBounds = viewModel.lastBounds
        if (viewModel.boundsApplied && currentBounds != null && mapEnabledResult.consume() == true) {
            boundsLiveData.value = ConsumableValue(currentBounds)
        } else if (currentExtent != null && mapEnabledResult.consume() == true) {
            FieldSelectionMapViewModel.applyExtentBounds(viewModel, currentExtent)
        }
    }
}
