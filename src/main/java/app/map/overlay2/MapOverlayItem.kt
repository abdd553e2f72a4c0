/*
 * Contract for queued map drawings: addTo draws, and drawableKey picks the layer.
 */
package app.map.overlay2

import app.map.overlay2.OverlayRenderer.OverlayLayer
import com.google.android.gms.maps.GoogleMap

interface MapOverlayItem {
    fun addTo(googleMap: GoogleMap)
    val id: String
    val drawableKey: OverlayLayer
}
