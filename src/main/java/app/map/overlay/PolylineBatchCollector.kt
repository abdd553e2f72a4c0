/*
 * Gathers the polylines created for one track, tagging each with the track id, and hands the batch
 * to the polyline store once as many have arrived as options were given.
 */
package app.map.overlay

import app.map.overlay2.PolylineOverlay
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class PolylineBatchCollector(
    trackId: String,
    polylines: ArrayList<Polyline>,
    options: ArrayList<PolylineOptions>,
    store: PolylineStore
) : PolylineOverlay.PolylineCreatedListener {
    val trackId: String = trackId
    val polylines: MutableList<Polyline> = polylines
    val options: List<PolylineOptions> = options
    val store: PolylineStore = store

    override fun onCreated(polyline: Polyline) {
        polyline.setTag(trackId)
        polylines.add(polyline)
        // Store the batch once every requested polyline has been drawn
        if (polylines.size == options.size) {
            insertPolyLine(store, trackId, polylines)
        }
    }

    /**
     * Takes the polylines already stored under the key off the map before replacing the list, so a
     * redraw leaves no stale lines; a null key skips that removal but is still stored.
     */
    private fun insertPolyLine(store: PolylineStore, key: String?, lines: MutableList<Polyline>) {
        if (key != null) {
            for (line in store.polylinesByKey[key].orEmpty()) {
                line?.remove()
            }
            store.polylinesByKey.remove(key)
        }
        store.polylinesByKey[key] = lines
    }
}
