/*
 * Bundles the app context and overlay renderer with a map of polylines per key, where the key may
 * be null.
 */
package app.map.overlay

import android.content.Context
import app.map.overlay2.OverlayRenderer
import com.google.android.gms.maps.model.Polyline

class PolylineStore(context: Context, mapDrawingQueue: OverlayRenderer) {
    val appContext: Context = context
    val mapDrawingQueue: OverlayRenderer = mapDrawingQueue
    val polylinesByKey = mutableMapOf<String?, MutableList<Polyline>>()
}
