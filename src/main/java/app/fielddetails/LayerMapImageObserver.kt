/*
 * Serves as the map image callback for a MediatorLiveData overlay, recomputing its bounds against
 * the latest extent. Unlike the extent observer, it posts nothing when neither a current nor a
 * last field server id exists, so the previous overlay stays.
 */
package app.fielddetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.map.MapImageOverlay
import com.wellatec.myoperations.data.pojo.Extent

class LayerMapImageObserver(
    private val viewModel: SharedMapFieldDetailsViewModel,
    private val mutableResult: MediatorLiveData<MapImageOverlay?>,
    private val extentLiveData: LiveData<Extent?>
) : (MapImageOverlay?) -> Unit {

    override fun invoke(mapImage: MapImageOverlay?) {
        if (viewModel.fieldServerIdData.value != null || viewModel.lastFieldServerId != null) {
            val result = viewModel.updateMapImageBounds(mapImage, extentLiveData.value)
            mutableResult.postValue(result)
        }
    }


}
