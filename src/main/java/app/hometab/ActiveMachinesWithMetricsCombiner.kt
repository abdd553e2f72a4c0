package app.hometab

import android.location.Location
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import com.wellatec.myoperations.utility.UnitOfMeasureUtils
import com.google.android.gms.maps.model.LatLng
import app.compose.helpers.GeoUtils
import ui.home.MachineWithMetric

class ActiveMachinesWithMetricsCombiner(
    private val viewModel: HomeTabViewModel
) {
    /**
     * Returns one MachineWithMetric per machine, in the same order as machinesPerTileProvider.
     */
    operator fun invoke(
        machinesPerTileProvider: List<MachineWithBreadcrumb>,
        currentLoc: Location?,
        monitorMachineMeasurements: Map<String, MonitorMeasurements>,
        equipmentMeasurements: Map<String, MonitorMeasurements>,
        fieldMeasurements: Map<String, MonitorMeasurements>
    ): List<MachineWithMetric> {
        return machinesPerTileProvider
            .map { m ->
                val mostRecentBreadcrumb = m.getMostRecentBreadcrumb()
                val mostRecentPoint = mostRecentBreadcrumb?.point
                // Distance is null unless both the current location and the machine's latest
                // breadcrumb point are known.
                val distance =
                    if (currentLoc != null && mostRecentPoint != null) {
                        val rawDistance =
                            GeoUtils.computeDistance(
                                LatLng(currentLoc.latitude, currentLoc.longitude),
                                LatLng(
                                    mostRecentPoint.lat,
                                    mostRecentPoint.lon
                                )
                            )
                        // Formatted in the unit system chosen in the application.
                        UnitOfMeasureUtils.formatDistance(
                            viewModel.application.getUnitSystem(),
                            rawDistance
                        )
                    } else {
                        null
                    }
                val breadcrumbLocation = m.state()
                // Monitor measurements are looked up by machine id and equipment measurements by
                // equipment id; a missing key passes null. Field measurements are passed as the
                // whole map.
                val status =
                    viewModel
                        .machineMetricsUtils
                        .createStatus(
                            viewModel.application,
                            breadcrumbLocation,
                            monitorMachineMeasurements[m.getMachine().id],
                            equipmentMeasurements[m.getMachine().getEquipmentId()],
                            fieldMeasurements,
                            viewModel.defaults
                        )
                MachineWithMetric(
                    m.getMachine(),
                    m.state(),
                    status,
                    distance
                )
            }
    }
}
