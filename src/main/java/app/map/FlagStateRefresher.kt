/*
 * Builds or reuses one machine's cached icon record and refreshes its filter status and latest
 * breadcrumb. It then decides whether the sidecar metric view shows, from the dismissed state,
 * selection or zoom, breadcrumb freshness and connection, and finally from screen overlap with the
 * records held in the projection cache, which this call also edits.
 */
package app.map

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import org.joda.time.DateTime
import mapsettings.DisplayedMachineMetric
import mapsettings.EquipmentStatus
import mapsettings.EquipmentStatusKey

/**
 * Lambda qui met à jour les données d'icône en cache d'une machine et décide si sa vue de
 * métrique est affichée, sans chevaucher la vue d'une autre machine à l'écran.
 */
internal class FlagStateRefresher(
    private val viewModel: MapTabViewModel,
    private val breadcrumb: MachineWithBreadcrumb,
    private val zoomLevel: Float,
    private val connectionEnabled: Boolean,
    private val dismissedStates: Map<EquipmentStatusKey, Pair<Boolean, EquipmentStatus>>,
    private val equipmentStatusKey: EquipmentStatusKey,
    private val metric: DisplayedMachineMetric
) : (() -> MachineIconCachedData) {

    override fun invoke(): MachineIconCachedData {
        val sidecarMetric = metric.value
        // The record is created once per server id. Later calls only overwrite the filter status
        // and location, so the sidecar view and state made here persist.
        val flag = viewModel.flagsByIdCache.getOrPut(breadcrumb.machine.serverId) {
            val machine = breadcrumb.machine
            val filterStatus = breadcrumb.filterStatus
            val app = viewModel.myOperationApplication
            val sidecarViewMetricInitializer = viewModel.flagHelper
            val metricsView = sidecarViewMetricInitializer.createSidecarView(app)
            val metricsState = sidecarViewMetricInitializer.createSidecarState(viewModel.myOperationApplication)
            val mostRecentBreadcrumb = breadcrumb.mostRecentBreadcrumb
            val machineState = breadcrumb.state()
            MachineIconCachedData(machine, filterStatus, metricsView, metricsState, mostRecentBreadcrumb, machineState)
        }.apply {
            this.filterStatus = breadcrumb.filterStatus
            this.latestLocation = breadcrumb.mostRecentBreadcrumb
        }

        // The pair's first element is read as not-dismissed. A missing key counts as false, which
        // keeps the view hidden.
        val notDismissed = dismissedStates[equipmentStatusKey]?.first ?: false

        val machine = flag.machine
        val fieldSelected = machine.serverId == viewModel.getSelectedFieldName()
        val zoomThresholdPassed = zoomLevel >= 14.0F
        val recentBreadcrumb = flag.latestLocation?.eventTimestamp?.isAfter(DateTime.now().minusMinutes(30)) ?: false

        // hasMetric needs a breadcrumb under 50 seconds old, which also satisfies the 30-minute
        // check above. A missing location or timestamp fails both.
        val hasMetric = flag.latestLocation?.eventTimestamp?.isAfter(DateTime.now().minusSeconds(50)) ?: false

        var showMetricView = false
        if (notDismissed && (fieldSelected || zoomThresholdPassed)
            && recentBreadcrumb && hasMetric && connectionEnabled
        ) {
            val cache = viewModel.projection.cache
            // The machine's own entry is removed so it is not compared with itself. It is put back
            // only when it has bounds and overlaps nothing; with null bounds the view shows but
            // the entry stays out.
            cache.remove(machine.serverId)
            val currentBounds = viewModel.projection.computeScreenBounds(flag)
            showMetricView = if (currentBounds == null) {
                true
            } else {
                val isVisible = cache.values.all { flag ->
                    val bounds = viewModel.projection.computeScreenBounds(flag as MachineIconCachedData)
                    // Overlap needs strict intersection on both axes. For example, x ranges 0..10
                    // and 10..20 only touch, so they do not block. Cached entries without bounds
                    // never block.
                    bounds == null || !((currentBounds.minX < bounds.maxX) && (bounds.minX < currentBounds.maxX) && (currentBounds.minY < bounds.maxY) && (bounds.minY < currentBounds.maxY))
                }
                if (isVisible) cache[machine.serverId] = flag
                isVisible
            }
        }
        flag.sidecarShown = showMetricView

        // Value and unit are copied even when the view is hidden.
        flag.sidecarValue = sidecarMetric
        flag.sidecarUnit = metric.unit

        return flag
    }
}
