/*
 * Loads the image for one selected map layer and posts it as a MapImageOverlay. The layer's
 * category picks the source: repository requests for OPERATION and UFO, a cached or downloaded
 * bitmap for CONTRIBUTED, and nothing for any other category. Fetching runs on the view model's IO
 * dispatcher, with images sized to the screen's pixel dimensions.
 */
package app.fielddetails

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.cache.LayerBitmapCache
import app.map.MapImageOverlay
import app.map.MapUtils2
import app.operations2.MapLayer
import app.operations2.OperationCategory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.mapimages.MapImage
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.withContext
import java.io.IOException

class SelectedLayerMapImageCoroutine(
    private val viewModel: SharedMapFieldDetailsViewModel,
    private val layer: MapLayer,
    private val mapImageLiveData: MutableLiveData<MapImageOverlay?>
) {
    suspend operator fun invoke() {
        val orgId = viewModel.getApplication<MyOperationApplication>().getCurrentOrg().id
        val dispatcher = viewModel.dispatcherIO
        val repository = viewModel.mapLayerImageRepository

        // The OPERATION and UFO branches force operationId and name with !!, so a layer missing
        // either one throws NullPointerException before anything is posted.
        val mapImageResponse = when (layer.category) {
            OperationCategory.OPERATION -> {
                withContext(dispatcher) {
                    repository.getOperationMapImage(
                        orgId,
                        viewModel.getDisplayMetrics().widthPixels,
                        viewModel.getDisplayMetrics().heightPixels,
                        layer.operationId!!,
                        layer.name!!
                    )
                }
            }
            OperationCategory.UFO -> {
                withContext(dispatcher) {
                    val mapImage = repository.requestUfoMapLayerImage(
                        layer.operationId!!,
                        layer.name!!,
                        layer.id!!,
                        viewModel.getDisplayMetrics().widthPixels,
                        viewModel.getDisplayMetrics().heightPixels
                    )
                    // Equipment legends arrive labelled with machine server ids, and each range is
                    // relabelled in place. For example, a range whose label equals a stored
                    // machine's serverId takes that machine's name, and an unmatched range gets
                    // the UNKNOWN_MACHINE string.
                    if (layer.name == "Equipment") {
                        // When no machines are stored, the null from findMachines becomes an empty
                        // list, so every range gets the unknown-machine label.
                        val machines =
                            viewModel.fieldOperationsRepository.fieldOperationDao.findMachines(
                                layer.operationId!!
                            )?.fieldOperationMachines ?: listOf()

                        mapImage?.mapLegend?.ranges?.forEach { range ->
                            val machine = machines.firstOrNull { machine -> machine.serverId == range.label }
                            range.label =
                                machine?.name
                                    ?: viewModel.getApplication<MyOperationApplication>()
                                        .getString(R.string.UNKNOWN_MACHINE)
                        }
                    }
                    mapImage
                }
            }
            OperationCategory.CONTRIBUTED -> {
                // Contributed layers only provide a bitmap, so the enclosing MapImage is built here
                // from the layer's extent and legend
                MapImage().apply {
                    // execute() blocks, so the cache lookup, download and decode all run on the IO
                    // dispatcher; the block yields either a bitmap or null.
                    image = withContext(dispatcher) {
                        val widthPixels = viewModel.getDisplayMetrics().widthPixels
                        val heightPixels = viewModel.getDisplayMetrics().heightPixels
                        var decodedBitmap: Bitmap? = null
                        try {
                            // check cache first
                            val cachedImage = LayerBitmapCache.getInstance().get(layer.operationId)
                            if (cachedImage != null) {
                                // we got a cache hit, return the image
                                return@withContext LayerBitmapCache.getInstance().get(layer.operationId)
                            }

                            // the image is not cached, let's fetch
                            val rawLayerImageResponse =
                                repository.contributedMapLayersService.getMapLayer(layer.operationId)
                                    .execute()
                            // An unsuccessful response or a null body skips decoding, and the
                            // block returns decodedBitmap still null, giving a MapImage with no
                            // image.
                            if (rawLayerImageResponse.isSuccessful) {
                                val body = rawLayerImageResponse.body()
                                // use closes the response body once decoding returns or throws.
                                body?.use {
                                    val bitmap = repository.decodeSampledBitmapFromStream(
                                        body.byteStream(),
                                        widthPixels,
                                        heightPixels
                                    )
                                    decodedBitmap = bitmap
                                    // A failed decode stores nothing, and an entry already cached
                                    // under this operationId is not replaced.
                                    if (bitmap != null && LayerBitmapCache.getInstance().get(layer.operationId) == null) {
                                        LayerBitmapCache.getInstance().put(
                                            layer.operationId, bitmap
                                        )
                                    }
                                    return@withContext bitmap
                                }
                            }

                        } catch (e: IOException) {
                            // An IOException from the download or the decode is only logged; the
                            // block then returns decodedBitmap.
                            Log.e("r2", "requestContributedMapLayerImage: ", e)
                        }

                        decodedBitmap
                    }
                    extent = layer.extent
                    mapLegend = layer.legend
                }
            }
            else -> null

        }
        // The overlay is hidden when there is no response, as with an unhandled category, or when
        // the response carries no image.
        val isHidden = mapImageResponse?.image == null
        var imageBounds: LatLngBounds? = null
        val imageBoundsResponse = mapImageResponse?.extent
        // Bounds are computed only when both an image and an extent exist; otherwise they stay
        // null.
        if (mapImageResponse?.image != null && imageBoundsResponse != null) {
            imageBounds = MapUtils2.responseToBounds(imageBoundsResponse)
        }
        // postValue delivers on the main thread, and if several posts happen before delivery,
        // observers see only the last one.
        this.mapImageLiveData.postValue(
            MapImageOverlay(
                imageBounds,
                mapImageResponse,
                isHidden
            )
        )
    }
}
