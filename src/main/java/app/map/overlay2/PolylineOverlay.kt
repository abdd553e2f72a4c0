/*
 * Map item that adds its polyline to a GoogleMap and passes the created Polyline to the listener,
 * since addTo returns nothing. Its id is the machine id it was built with, so KeyMatcher can find
 * the items for one machine.
 */
package app.map.overlay2

import app.map.overlay2.OverlayRenderer.OverlayLayer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class PolylineOverlay(
    val polylineOptions: PolylineOptions,
    val listener: PolylineCreatedListener,

    machineId: String,
    override val drawableKey: OverlayLayer
) : MapOverlayItem {
    override val id: String = machineId

    interface PolylineCreatedListener {
        fun onCreated(polyline: Polyline)
    }
    override fun addTo(googleMap: GoogleMap) {
        val polyline = googleMap.addPolyline(polylineOptions)
        listener.onCreated(polyline)
    }
}
