/*
 * Projects a machine icon's latest location into Web Mercator world coordinates scaled by
 * worldSize, then returns a rectangle sized by its sidecar view in density-independent units. The
 * result is null when the item has no location or when worldSize has not been set.
 */
package app.map

import com.google.maps.android.geometry.Bounds as MapRect
import com.google.maps.android.geometry.Point as WorldPoint
import app.map.world.WorldScale
import com.wellatec.myoperations.MyOperationApplication
import com.google.android.gms.maps.model.LatLng
import kotlin.math.ln
import kotlin.math.sin

class MapItemProjector(application: MyOperationApplication) {

    val density = application.resources.displayMetrics.density
    val cache = mutableMapOf<Any, Any>()

    var worldSize: WorldScale? = null

    fun computeScreenBounds(item: MachineIconCachedData): MapRect? {
        // Web Mercator projection of the item's location, scaled to the world size
        val wp = item.latestLocation?.point?.let { point ->
            worldSize?.let { scale ->
                val latLng = LatLng(point.lat, point.lon)
                // Longitude maps linearly: 0° gives 0.5 × scale and 180° gives 1.0 × scale.
                val tileX = (latLng.longitude / 360.0 + 0.5) * scale.scale
                val lat = latLng.latitude
                val latRad = Math.toRadians(lat)
                val sin = sin(latRad)
                val log = ln((1.0 + sin) / (1.0 - sin))
                // At the equator sin is 0 and ln(1) is 0, so tileY is 0.5; northern latitudes give
                // smaller values, so y grows southward.
                val tileY = 0.5 * log / -(2.0 * Math.PI) + 0.5
                WorldPoint(tileX, tileY * scale.scale)
            }
        }

        return wp?.let {
            val sidecarView = item.sidecarView
            // Pixels divided by density give dp, for example 96 px at density 2 is 48.
            val width = sidecarView.width.toFloat() / density
            val height = sidecarView.height / density
            MapRect(
                it.x,
                it.x + width,
                it.y,
                it.y + height)
        }
    }
}
