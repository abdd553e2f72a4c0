/*
 * Map item that adds its circle to a GoogleMap and hands the created Circle to the listener, since
 * addTo returns nothing. Its drawableKey selects its layer in OverlayRenderer's queue.
 */
package app.map.overlay2

import app.map.overlay2.OverlayRenderer.OverlayLayer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions

class CircleOverlay(
    val circleOptions: CircleOptions,
    val listener: CircleCreatedListener,
    override val id: String,
    override val drawableKey: OverlayLayer
) : MapOverlayItem {
    interface CircleCreatedListener {
        fun onCreated(circle: Circle)
    }
    override fun addTo(googleMap: GoogleMap) {
        val circle = googleMap.addCircle(circleOptions)
        listener.onCreated(circle)
    }
}
