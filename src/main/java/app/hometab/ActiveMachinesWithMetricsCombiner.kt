/*
 * Turns a list of machines with their breadcrumbs into display rows. Each row pairs a machine with
 * a status built from monitor, equipment and field measurements, and with a formatted distance
 * from the device's location. Each call maps the input one to one and keeps its order. It reads
 * the application, current organization, metrics helper and defaults from the shared view model.
 */
package app.hometab

import android.location.Location
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import com.wellatec.myoperations.utility.UnitOfMeasureUtils
import com.google.android.gms.maps.model.LatLng
import com.wellatec.myoperations.utility.GeoUtils
import mapsettings.EquipmentStatus
import mapsettings.EquipmentStatusKey
import ui.home.MachineWithMetric

class ActiveMachinesWithMetricsCombiner(
    private val viewModel: HomeTabViewModel
) {
    operator fun invoke(
        machinesPerTileProvider: List<MachineWithBreadcrumb>,
        currentLoc: Location?,
        monitorMachineMeasurements: Map<String, MonitorMeasurements>,
        equipmentMeasurements: Map<String, MonitorMeasurements>,
        fieldMeasurements: Map<EquipmentStatusKey, Pair<Boolean, EquipmentStatus>>
    ): List<MachineWithMetric> {
        return machinesPerTileProvider
            .map { m ->
                val mostRecentBreadcrumb = m.mostRecentBreadcrumb
                val mostRecentPoint = mostRecentBreadcrumb?.point
                // Distance exists only when both the device location and the machine's latest
                // breadcrumb point are known; otherwise it is null, for example for a machine with
                // no breadcrumbs yet.
                val distance =
                    if (currentLoc != null && mostRecentPoint != null) {
                        val rawDistance =
                            GeoUtils.distanceBetween(
                                LatLng(currentLoc.latitude, currentLoc.longitude),
                                LatLng(
                                    mostRecentPoint.lat,
                                    mostRecentPoint.lon
                                )
                            )
                        // Formatted in the current organization's unit system.
                        UnitOfMeasureUtils.formatDistance(
                            viewModel.application.getCurrentOrg(),
                            rawDistance
                        )
                    } else {
                        null
                    }
                // The field settings map is rebuilt for every machine: each value's Boolean is
                // discarded and replaced by a null first element, keeping only the EquipmentStatus
                // for createStatus.
                val breadcrumbLocation = m.state()
                // Monitor measurements are looked up by machine id and equipment measurements by
                // guid; a missing key passes null. The per-work-type status settings are passed as
                // the whole map.
                val status =
                    viewModel
                        .machineMetricsUtils
                        .createStatus(
                            viewModel.application,
                            breadcrumbLocation,
                            monitorMachineMeasurements[m.machine.serverId],
                            equipmentMeasurements[m.machine.guid],
                            fieldMeasurements.mapValues { Pair<String?, EquipmentStatus>(null, it.value.second) },
                            viewModel.defaults
                        )
                // The row receives a fresh m.state() result rather than breadcrumbLocation, along
                // with the status and the possibly null distance.
                MachineWithMetric(
                    m.machine,
                    m.state(),
                    status,
                    distance
                )
            }
    }
}
