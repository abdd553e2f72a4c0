/*
 * Geometry helpers for latitude/longitude points and compass angles; every distance comes from
 * Android's Location.distanceBetween, and projectionLength combines three such distances.
 */
package com.wellatec.myoperations.utility

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

object GeoUtils {
    /** Great-circle distance in metres. */
    private fun LatLng.distanceTo(other: LatLng): Double {
        val result = FloatArray(1)
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result)
        return result[0].toDouble()
    }

    /** Great-circle distance in metres between two points. */
    fun distanceBetween(from: LatLng, to: LatLng): Double = from.distanceTo(to)

    /**
     * Applies the law of cosines to the start, end and point triangle to get the angle at
     * startPoint, then returns a·cos(angle), the signed length along the segment; the ratio is
     * clamped to [-1, 1] so rounding cannot make acos return NaN.
     */
    fun projectionLength(startPoint: LatLng, endPoint: LatLng, point: LatLng): Double {
        val a = point.distanceTo(startPoint)
        val b = point.distanceTo(endPoint)
        val c = endPoint.distanceTo(startPoint)
        if (a == 0.0 || c == 0.0) return 0.0
        val aHat = acos(max(min((a.pow(2) + c.pow(2) - b.pow(2)) / (2 * a * c), 1.0), -1.0))
        return point.distanceTo(startPoint) * cos(aHat)
    }

    fun isAngleWithinRange(targetAngle: Double, rangeStart: Double, rangeEnd: Double): Boolean {
        return if (rangeEnd > rangeStart) {
            targetAngle in rangeStart..rangeEnd
        } else {
            // Ranges that cross 0/360, like (315 to 45)
            targetAngle >= rangeStart || targetAngle <= rangeEnd
        }
    }

    /**
     * Maps any angle into [0, 360): -30 gives (-30 + 360) % 360 = 330, and 725 gives 5.
     */
    fun normalizeDegrees(degrees: Double): Double {
        return (degrees % 360 + 360) % 360
    }
}
