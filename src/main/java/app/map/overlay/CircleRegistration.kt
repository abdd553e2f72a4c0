/*
 * Tags each newly created map circle with the track id and records it in the store's circle map
 * under that id, replacing any earlier entry.
 */
package app.map.overlay

import app.map.overlay2.CircleOverlay
import com.google.android.gms.maps.model.Circle

class CircleRegistration(trackId: String, val store: MapOverlayStore) : CircleOverlay.CircleCreatedListener {
    val trackId: String = trackId

    override fun onCreated(circle: Circle) {
        val current = trackId
        val tag: String? = current
        val s = tag
        val value: Circle = circle
        value.setTag(s)
        store.circlesByKey[current] = circle
    }
}
