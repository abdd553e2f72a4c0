/*
 * Serves as the extent callback for a MediatorLiveData overlay. When the view model has a field
 * server id, it recomputes the overlay from the current map image and the new extent. Otherwise it
 * posts null, which clears the overlay.
 */
package app.fielddetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.map.MapImageOverlay
import com.wellatec.myoperations.data.pojo.Extent

class FieldExtentObserver(
    private val viewModel: SharedMapFieldDetailsViewModel,
    private val mutableResult: MediatorLiveData<MapImageOverlay?>,
    private val sourceLiveData: LiveData<MapImageOverlay?>
) : (Extent) -> Unit {


    override fun invoke(extent: Extent) {
        // Only fieldServerIdData is checked here, not lastFieldServerId.
        viewModel.fieldServerIdData.value?.let {
            val result = viewModel.updateMapImageBounds(sourceLiveData.value, extent)
            mutableResult.postValue(result)
        } ?: mutableResult.postValue(null)
    }


}
