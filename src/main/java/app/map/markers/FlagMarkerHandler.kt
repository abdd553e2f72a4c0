/*
 * Keeps flag markers on a Google map in step with batches of MapMarkerUpdates, whether they are
 * set on updateFlow or through markerUpdatesLiveData. A collector launched at construction runs on
 * the main dispatcher in the process lifecycle scope. For each batch it first removes the listed
 * markers and cancels their icon loads, then enqueues a Coil request per marker to draw, targeting
 * a MarkerIconCallback.
 */
package app.map.markers

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import util.dpToPx

class FlagMarkerHandler(
    val map: GoogleMap,
    val context: Context
) {

    @JvmField val markers = mutableMapOf<String, Marker>()
    // Icon loads by marker id; removing an id disposes its load, so a late icon adds no marker.
    private val iconLoads = mutableMapOf<String, Disposable>()
    /**
     * As a StateFlow it keeps only the latest value, so batches set before the collector runs are
     * skipped and a batch equal to the current one is dropped.
     */
    val updateFlow =
        MutableStateFlow(MapMarkerUpdates(emptyList(), emptyList()))

    /** Java observers hand marker updates in here; each value set is passed on to updateFlow. */
    @JvmField val markerUpdatesLiveData: androidx.lifecycle.MutableLiveData<MapMarkerUpdates> =
        object : androidx.lifecycle.MutableLiveData<MapMarkerUpdates>() {
            override fun setValue(value: MapMarkerUpdates?) {
                super.setValue(value)
                if (value != null) updateFlow.value = value
            }
        }

    init {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
            updateFlow.collect {
                // Twenty-five ids run as chunks of 10, 10 and 5, with a yield after each so the
                // main thread is not held for the whole batch.
                it.idsToRemove.chunked(10).forEach { ids ->
                    ids.forEach { id ->
                        markers[id]?.remove()
                        markers.remove(id)
                        iconLoads.remove(id)?.dispose()
                    }
                    // Give other coroutines a chance to run between chunks
                    yield()
                }

                it.markersToDraw.chunked(10).forEach { markers ->
                    markers.forEach { md ->
                        val sizePx = dpToPx(32).toInt()
                        val request = ImageRequest.Builder(context)
                            .data(md.imageModel)
                            .size(sizePx, sizePx)
                            .target(MarkerIconCallback(this@FlagMarkerHandler, md))
                            .build()

                        iconLoads[md.id] = Coil.imageLoader(context).enqueue(request)
                    }
                    yield()
                }
            }
        }
    }

}
