package machinelist

import android.location.Location
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import com.wellatec.myoperations.data.pojo.TagWithMachines
import com.google.android.gms.maps.model.LatLng
import com.wellatec.myoperations.utility.GeoUtils

/**
 * POJO to define representation of machine list item.
 *
 * @property machine  [MachineWithBreadcrumb] representing the currently iterated-upon [MachineEntity].
 */

class MachineListItem(
    val machine: MachineWithBreadcrumb,
    val location: Location?, // Current Location of the Device.
    val measurements: MonitorMeasurements?,
    val tagWithMachines: List<TagWithMachines>
) {
    /**
     * Recomputed on every read from the latest breadcrumb and the device location held by this
     * item.
     */
    val distanceToMachine: Double?
        /**
         * Gets distance to [MachineEntity] from current [Location] (if both are available).
         *
         * @return distance to the machine, or `null` if one of the coordinates could not be
         * obtained
         */
        get() {
            val breadcrumb = machine.mostRecentBreadcrumb

            // null when the machine has no breadcrumb, the breadcrumb has no point, or the device
            // location is null.
            if (breadcrumb?.point != null && location != null) {
                // Coordinates of the selected machine
                val machineLatlng = LatLng(
                    breadcrumb.point.lat,
                    breadcrumb.point.lon
                )

                // Current location coordinates
                val locationLatlng = LatLng(location.latitude, location.longitude)
                // Device location is passed first and the machine's second.
                return GeoUtils.distanceBetween(locationLatlng, machineLatlng)
            }

            return null
        }

}
