/*
 * Turns each set of GeoJSON points from the upstream flow into one camera update that fits all of
 * them, and forwards that update downstream. Nothing runs until collect is called, and each set
 * emitted upstream yields exactly one update.
 */
package app.map

import org.geojson.Point
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomExtentFlow(private val upstream: Flow<Set<Point>>) :
    Flow<CameraUpdate> {
    override suspend fun collect(collector: FlowCollector<CameraUpdate>) {
        upstream.collect(ZoomExtentCollector(collector))
    }

    internal class ZoomExtentCollector(private val downstream: FlowCollector<CameraUpdate>) :
        FlowCollector<Set<Point>> {
        override suspend fun emit(points: Set<Point>) {
            val bounds = LatLngBounds.Builder()

            points.stream()
                .map { pt: Point -> LatLng(pt.coordinates.latitude, pt.coordinates.longitude) }
                .forEach { latLng: LatLng? -> bounds.include(latLng!!) }

            // The bounds get 150 pixels of padding; an empty set leaves the builder with no
            // points, and build() then throws.
            val camUpdate = CameraUpdateFactory.newLatLngBounds(bounds.build(), 150)
            downstream.emit(camUpdate)
        }
    }
}
