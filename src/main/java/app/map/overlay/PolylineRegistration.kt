/*
 * Tags each created polyline with the track id and appends it to the store's list for that id,
 * starting a new list with the first polyline, so earlier lines are kept.
 */
package app.map.overlay

import app.map.overlay2.PolylineOverlay
import com.google.android.gms.maps.model.Polyline

class PolylineRegistration(trackId: String, val store: MapOverlayStore) : PolylineOverlay.PolylineCreatedListener {
	val trackId: String = trackId

	override fun onCreated(polyline: Polyline) {
		val current = trackId
		val s = current
		val value = polyline
		value.setTag(s)
		val storeLocal = store
		fun addToMap(key: String, value: Polyline) {
			val list = storeLocal.polylinesByKey[key]
			if (list != null) {
				list.add(value)
			} else {
				storeLocal.polylinesByKey[key] = mutableListOf(value)
			}
		}
		addToMap(current, value)
	}
}
