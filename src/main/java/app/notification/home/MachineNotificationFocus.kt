package app.notification.home

import app.map.MapExtentNavigator
import app.notifications.MachineNotification
import com.wellatec.myoperations.data.pojo.Extent
import com.wellatec.myoperations.data.pojo.Point

/**
 * Moves the map onto the place the machine notification was raised: the first point among its
 * geometries. A notification without a point leaves the map as it is.
 */
fun MapExtentNavigator.focusOnMachineNotification(item: MachineNotification) {
    val point = item.notification.geometries?.filterIsInstance<org.geojson.Point>()?.firstOrNull() ?: return
    val location = Point(point.coordinates.latitude, point.coordinates.longitude)
    zoomToExtent(Extent(location, location))
}
