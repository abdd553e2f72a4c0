package com.wellatec.myoperations.utility

import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.google.android.gms.maps.model.LatLng
import app.model.BoundaryEntity
import app.model.GroupedNotificationsEntity
import org.geojson.Point
import app.repository.BoundaryRepository

/**
 * Matches positions to field boundaries: a cheap bounding-box test runs first, then a ray-crossing
 * test on the boundary's polygons.
 */
class BoundaryLocationHelper(private val boundaryRepository: BoundaryRepository) {

    // Map of notificationId -> matched fieldId
    // This is used to remember which field was matched for a given notification so we can avoid re-checking all boundaries every time
    private val lastMatchedFieldIds = mutableMapOf<String, String>()

    companion object {
        // Check if a point is within a boundary's extent (bounding box)
        fun isWithinExtent(boundary: BoundaryEntity, lat: Double, lon: Double): Boolean {
            // Determine whether a point is inside a bounding box, handling
            // antimeridian crossing (when topLeft.lon > bottomRight.lon).

            val extent = boundary.extent ?: return false

            val inLat = lat >= extent.bottomRight.lat && lat <= extent.topLeft.lat

            // Non-crossing: normal box
            val inLon = if (extent.topLeft.lon <= extent.bottomRight.lon) {
                lon >= extent.topLeft.lon && lon <= extent.bottomRight.lon
            } else {
                // Crossing: longitudes range wraps across the 180/-180 meridian
                // Point is inside if it's not within the range from right to left
                !(lon >= extent.bottomRight.lon && lon <= extent.topLeft.lon)
            }

            return inLat && inLon
        }
    }

    // Find which boundary contains the given point
    // This returns the first matching boundary
    suspend fun boundaryContainingLocation(
        lat: Double,
        lon: Double,
        boundaries: List<BoundaryEntity>
    ): BoundaryEntity? {
        // The extent check runs first, so polygons are only loaded for boundaries whose box holds
        // the point.
        return boundaries.firstOrNull { boundary ->
            isWithinExtent(boundary, lat, lon) &&
                    boundaryContainsPoint(lat, lon, boundary)
        }
    }

    // Check if a point is within a boundary
    // We check if the point is inside any of the boundary's polygons
    // This is a simple ray-casting algorithm
    suspend fun boundaryContainsPoint(lat: Double, lon: Double, boundary: BoundaryEntity): Boolean {
        // Every ring of a polygon is flattened into one point list, giving one list per polygon.
        val rings = boundaryRepository.polygonsForBoundary(boundary).map { polygon ->
            polygon.rings.flatMap { r -> r.points.map { pt -> LatLng(pt.lat, pt.lon) } }
        }
        val location = LatLng(lat, lon)

        // A boundary with no polygons contains nothing.
        if (rings.isEmpty()) {
            return false
        }

        // Wraps an angle into [-PI, PI)
        fun normalizeAngle(angle: Double): Double {
            if (angle >= -Math.PI && angle < Math.PI) {
                return angle
            }
            return ((angle + Math.PI) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) - Math.PI
        }

        // Mercator projection of a latitude in radians, so edges are compared along rhumb lines
        fun mercator(latRad: Double): Double = Math.log(Math.tan(latRad * 0.5 + Math.PI / 4))

        fun containsInPolygon(ring: List<LatLng>, lat: Double, lon: Double): Boolean {
            if (ring.isEmpty()) {
                return false
            }

            val latRad = Math.toRadians(lat)
            val lonRad = Math.toRadians(lon)
            // Starting from the last vertex includes the closing edge, so the ring need not repeat
            // its first point.
            val last = ring[ring.size - 1]
            var prevLatRad = Math.toRadians(last.latitude)
            var prevLonRad = Math.toRadians(last.longitude)
            var crossings = 0

            for (latLng in ring) {
                val dLon = normalizeAngle(lonRad - prevLonRad)

                // A point equal to a vertex is considered inside
                if (latRad == prevLatRad && dLon == 0.0) {
                    return true
                }
                val curLatRad = Math.toRadians(latLng.latitude)
                val curLonRad = Math.toRadians(latLng.longitude)
                val dLonEdge = normalizeAngle(curLonRad - prevLonRad)

                // Both ends of the edge lie on the same side of the point's longitude
                val sameSide = (dLon >= 0.0 && dLon >= dLonEdge) || (dLon < 0.0 && dLon < dLonEdge)

                // The point or an end of the edge lies on a pole
                val touchesPole = latRad <= -0.5 * Math.PI ||
                        prevLatRad <= -0.5 * Math.PI ||
                        curLatRad <= -0.5 * Math.PI ||
                        prevLatRad >= 0.5 * Math.PI ||
                        curLatRad >= 0.5 * Math.PI ||
                        dLonEdge <= -Math.PI

                // sameSide is true whenever dLonEdge is 0, so the division below never divides by
                // zero.
                val crosses = if (sameSide || touchesPole) {
                    false
                } else {
                    val dLonRest = dLonEdge - dLon
                    // Latitude of the edge interpolated at the point's longitude. Example: prev
                    // lon 0, cur lon 10, point lon 4 gives (cur·4 + prev·6)/10.
                    val intersect = (curLatRad * dLon + prevLatRad * dLonRest) / dLonEdge
                    // An edge counts only when the point lies at or above it. Edges wholly in one
                    // hemisphere are decided by the linear value alone.
                    if (prevLatRad >= 0.0 && curLatRad >= 0.0 && latRad < intersect) {
                        false
                    } else if ((prevLatRad <= 0.0 && curLatRad <= 0.0 && latRad >= intersect) ||
                        latRad >= 0.5 * Math.PI
                    ) {
                        true
                    } else {
                        // Compare the point with the edge's latitude at the point's longitude
                        mercator(latRad) >= (mercator(curLatRad) * dLon + mercator(prevLatRad) * dLonRest) / dLonEdge
                    }
                }
                if (crosses) {
                    crossings++
                }
                prevLatRad = curLatRad
                prevLonRad = curLonRad
            }
            // An odd number of crossings means inside.
            return (crossings and 1) != 0
        }

        // The point is inside if any polygon holds it.
        for (ring in rings) {
            if (containsInPolygon(ring, location.latitude, location.longitude)) {
                return true
            }
        }
        return false
    }

    suspend fun fieldContainsPoint(
        fieldData: FieldWithBoundaryAndLastWorkType,
        point: Point
    ): Boolean {
        val boundary = fieldData.activeBoundary ?: return false

        // Check if the point is within any of the boundary's polygons
        return boundaryContainsPoint(point.coordinates.latitude, point.coordinates.longitude, boundary)
    }

    suspend fun fieldNotificationHappenedIn(
        notification: GroupedNotificationsEntity,
        fields: List<FieldWithBoundaryAndLastWorkType>
    ): FieldWithBoundaryAndLastWorkType? {
        // Only the first Point geometry is used. Other geometry types are ignored.
        val point = notification.geometries?.filterIsInstance<Point>()?.firstOrNull()

        val previouslyMatchedFieldId = lastMatchedFieldIds[notification.id]
        // If we've previously matched this notification to a field, return that field
        // This is an optimization to avoid re-checking all fields for every notification
        if (previouslyMatchedFieldId != null) {
            return fields.firstOrNull { it.field.serverId == previouslyMatchedFieldId }
        }

        // If no previously matched field, do a full search through all fields
        // Scanning through all fields is expensive, so we first check which fields the point could be in based on their bounding boxes
        // This is a quick shortcut to avoid checking the point against every single field
        if (point == null) {
            return null
        }

        // Fields without an active boundary are dropped here.
        val candidateFields = fields.filter { field ->
            val boundary = field.activeBoundary ?: return@filter false
            isWithinExtent(boundary, point.coordinates.latitude, point.coordinates.longitude)
        }

        for (candidateField in candidateFields) {
            val containsNotification = fieldContainsPoint(candidateField, point)
            if (containsNotification) {
                // The first containing field wins. Its id is cached for later calls with the same
                // notification.
                lastMatchedFieldIds[notification.id] = candidateField.field.serverId
                return candidateField
            }
        }

        return null
    }
}
