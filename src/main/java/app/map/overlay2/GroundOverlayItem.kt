/*
 * Adds a ground overlay to the map and records it with an OverlayManager, both in its overlays
 * list and keyed by its OverlayEntry. The id is empty and the layer is fixed to
 * DIRECTION_OF_TRAVEL.
 */
package app.map.overlay2

import app.managers.IotCallback
import app.map.overlay.OverlayEntry
import app.map.overlay.OverlayManager
import app.map.overlay2.OverlayRenderer.OverlayLayer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.GroundOverlayOptions

class GroundOverlayItem(val groundOverlayOptions: GroundOverlayOptions, val callback: OverlayCallback) : MapOverlayItem {
    interface OverlayCallback {
    }
    override fun addTo(googleMap: GoogleMap) {
        val o = googleMap.addGroundOverlay(groundOverlayOptions)
        // The callback must be an IotCallback whose first is the manager and second the entry, or
        // these casts throw ClassCastException.
        val iotCallback = callback as IotCallback
        val manager = iotCallback.first as OverlayManager
        val entry = iotCallback.second as OverlayEntry
        manager.overlays.add(o)
        manager.overlayByEntry[entry] = o
    }
    override val id: String = ""
    override val drawableKey: OverlayLayer = OverlayLayer.DIRECTION_OF_TRAVEL
}
