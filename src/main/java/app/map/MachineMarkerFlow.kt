/*
 * Turns the combined machine list and seven settings and measurement inputs into incremental
 * marker updates for the map. Each emission diffs the new list against the view model's icon cache
 * to find dropped machines. It separates the machines that pass the name filter and are not the
 * selected field, whose ids go only to the removal list, from the rest, which are rendered.
 * Rendered machines are compared with their cached icon, and only changed ones get new
 * MarkerOptions: either a plain icon, or a sidecar bubble, icon and name stacked into one bitmap.
 * The icon cache and the projector's registry are mutated in place during each emission.
 */
package app.map

import analyze.ReduceOperator
import app.model.FunctionComparator
import app.map.BreadcrumbComparator as MachineMarkerOrder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import mapsettings.EquipmentStatusKey as EquipmentStatusSetting
import mapsettings.EquipmentStatus as EquipmentStatusType
import com.wellatec.myoperations.utility.SelectorFunction
import com.wellatec.myoperations.utility.ValueExtractor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Arrays
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import com.google.maps.android.ui.IconGenerator
import mapsettings.EquipmentStatusKey

/**
 * Combines the machine list with the map settings and emits marker updates
 * for the machines whose icon changed, together with the ids to remove from the map.
 */
class MachineMarkerFlow(
    private val flows: Array<Flow<*>>,
    private val viewModel: MapTabViewModel
) : Flow<AssetMarkerUpdates> {

    override suspend fun collect(collector: FlowCollector<AssetMarkerUpdates>) {
        // The casts below depend on the array order: list, filter flag, display name set, float,
        // boolean, measurements by VIN, measurements by server id, status settings. A different
        // order fails with a ClassCastException. By combine's rules, a value is produced only
        // after every flow has emitted once, and again whenever any of them emits.
        combine(*flows) { values ->
            val list = values[0] as List<MachineWithBreadcrumb>?
            val booleanValue = values[1] as Boolean
            val set = values[2] as Set<String>
            val floatValue = values[3] as Float
            val booleanValue1 = values[4] as Boolean
            val map = values[5] as Map<String, MonitorMeasurements>
            val map1 = values[6] as Map<String, MonitorMeasurements>
            val map2 = values[7] as Map<EquipmentStatusSetting, Pair<Boolean, EquipmentStatusType>>

            // A null list acts as empty, so every cached id then counts as dropped.
            val list1 = list ?: emptyList()

            // Machine ids cached in the last render
            val flagsByIdCache = viewModel.flagsByIdCache
            val removedFlagIds = flagsByIdCache.keys

            // Collect the machine ids of the new list
            val newMachineIds = ArrayList<String>()
            for (breadcrumb in list1) {
                newMachineIds.add(breadcrumb.machine.serverId)
            }

            // Set difference between the two gives the ids we need to remove from the map
            val removedFlagIds2: MutableSet<String> = removedFlagIds.toMutableSet()
            removedFlagIds2.removeAll(newMachineIds)

            val list4 = ArrayList<MachineWithBreadcrumb>()
            for (breadcrumb in list1) {
                val equal =
                    breadcrumb.machine.serverId == viewModel.getSelectedFieldName()
                // A machine is added when neither of two conditions holds: the filter flag is on
                // and its display name is missing from the set, or its server id equals the
                // selected field name. Example: with the flag on and the set {"Tractor"}, an
                // unselected "Tractor" is added and "Combine" is not.
                if (!((!set.contains(breadcrumb.machine.displayName) && booleanValue) || equal)) {
                    list4.add(breadcrumb)
                }
            }

            val machineWithBreadcrumbs = ArrayList<String>()
            // Loop through the collected machine objects and add serverIds to a list.
            for (breadcrumb in list4) {
                machineWithBreadcrumbs.add(breadcrumb.machine.serverId)
            }

            // This step will remove all machines which are not present in the latest device sync.
            val filteredMachineList = ArrayList<MachineWithBreadcrumb>()
            for (breadcrumb in list1) {
                if (!removedFlagIds2.contains(breadcrumb.machine.serverId)) {
                    filteredMachineList.add(breadcrumb)
                }
            }
            // This step will remove all machines which are not matching the filter.
            val filterMachineList = ArrayList<MachineWithBreadcrumb>()
            for (breadcrumb in filteredMachineList) {
                // This keeps only machines whose id was not collected above, so in the example
                // "Combine" is kept for rendering and "Tractor" is not.
                if (!machineWithBreadcrumbs.contains(breadcrumb.machine.serverId)) {
                    filterMachineList.add(breadcrumb)
                }
            }

            // The order of the sorted list decides the order of the marker options in the emitted
            // update.
            val sortedList =
                filterMachineList.sortedWith(FunctionComparator(MachineMarkerOrder(viewModel), 0))

            val removedFlagIdsList = ArrayList<String>()
            removedFlagIdsList.addAll(removedFlagIds2)
            // The removal list holds the dropped ids first, then the ids collected in the filter
            // step.
            removedFlagIdsList.addAll(machineWithBreadcrumbs)

            // Remove dropped and filtered machines from the flagsByIdCache cache.
            for (flagId in removedFlagIdsList) {
                // Evicting these entries means that if such a machine reappears in a later pass,
                // it has no cached icon to compare against.
                flagsByIdCache.remove(flagId)
            }

            // The sidecar registry is reset before any sidecar for this pass is built.
            viewModel.projection.markers.clear()
            val cachedDataList = ArrayList<MachineIconCachedData>()

            for (breadcrumb in sortedList) {
                val monitorMeasurements: MonitorMeasurements? =
                    map[breadcrumb.machine.vin]
                val monitorMeasurements2: MonitorMeasurements? =
                    map1[breadcrumb.machine.serverId]

                // The icon cached in the previous render, used to skip unchanged machines
                val oldIcon = flagsByIdCache[breadcrumb.machine.serverId]

                // A machine with no cached icon is treated as having had no sidecar shown.
                val oldSidecarShown = oldIcon?.sidecarShown ?: false

                // The chain is null if any link is missing or there are no measurements, and that
                // null is passed on to the status key mapping.
                val operationType =
                    monitorMeasurements?.machineMeasurements?.vrTotalAreaCovered?.measurements?.firstOrNull()?.operationType
                val fromOperationType =
                    EquipmentStatusKey.fromOperationType(operationType)

                val displayedMetric = viewModel.machineMetricsUtils.createDisplayedMetric(
                    viewModel.getMyOperationApplication(),
                    breadcrumb.state(),
                    monitorMeasurements,
                    monitorMeasurements2,
                    map2,
                    viewModel.mapLogger
                )

                // The lazy wrapper runs FlagStateRefresher at most once per machine, and every
                // later read gets the same object. The first read happens either in the change
                // check or in the changed branch.
                val lazySidecar = lazy(FlagStateRefresher(viewModel,
                    breadcrumb,
                    floatValue,
                    booleanValue1,
                    map2,
                    fromOperationType, displayedMetric)
                )
                /**
                 * lhs is comprised of the previous values
                 * rhs is composed of the newest values
                 */
                val internalAssetMarkerOptions = oldIcon?.latestLocation
                val mostRecentBreadcrumb = breadcrumb.mostRecentBreadcrumb
                // Because of the safe calls, a machine with no cached location and no recent
                // breadcrumb compares as the same location, since null equals null.
                val isSameLocation =
                    internalAssetMarkerOptions?.eventTimestamp == mostRecentBreadcrumb?.eventTimestamp &&
                            internalAssetMarkerOptions?.point?.lat == mostRecentBreadcrumb?.point?.lat &&
                            internalAssetMarkerOptions?.point?.lon == mostRecentBreadcrumb?.point?.lon &&
                            internalAssetMarkerOptions?.heading == mostRecentBreadcrumb?.heading &&
                            internalAssetMarkerOptions?.speed == mostRecentBreadcrumb?.speed &&
                            internalAssetMarkerOptions?.machineState == mostRecentBreadcrumb?.machineState

                val metricUnit = displayedMetric.unit
                val metricValue = displayedMetric.value

                // The && chain stops at the first mismatch, so a changed location marks the
                // machine changed before the sidecar state is read. An unchanged machine produces
                // no marker and its id is not added for removal, so its existing marker stays.
                val isChanged = !(
                        isSameLocation &&
                                oldIcon?.filterStatus == breadcrumb.filterStatus &&
                                oldSidecarShown == lazySidecar.value.sidecarShown &&
                                oldIcon?.sidecarValue == metricValue &&
                                oldIcon?.sidecarUnit == metricUnit &&
                                oldIcon?.machineState == lazySidecar.value.machineState
                        )

                val finalCachedData: MachineIconCachedData? =
                    if (isChanged) {
                        val assetMarkerOptions = lazySidecar.value
                        // The reused views are bound with the new metric and name before they are
                        // rendered into bitmaps below.
                        assetMarkerOptions.sidecarView.bind(
                            metricValue,
                            metricUnit,
                            displayedMetric.isTrailingUnit,
                            displayedMetric.isIconVisible
                        )
                        val machineName = breadcrumb.machine.nameLabel
                        lazySidecar.value.machineNameView.bind(machineName)
                        assetMarkerOptions
                    } else {
                        null
                    }
                if (finalCachedData != null) {
                    cachedDataList.add(finalCachedData)
                }
            }
            val assetMarkerOptionsList: MutableList<AssetMarkerOptions> = ArrayList()

            // Convert cached data into assetMarkerOptions for markers
            for (cachedData in cachedDataList) {
                val sidecarShown = cachedData.sidecarShown
                val machine = cachedData.machine
                val filterStatus = cachedData.filterStatus

                // There are two layouts: with a sidecar, the bubble, the icon and the name are
                // drawn into one bitmap; without one, only the icon is used.
                val assetMarkerOptions: AssetMarkerOptions? = if (sidecarShown) {
                    val optional = cachedData.latestLocation
                    // With no latest location, no marker is built and the id is not listed for
                    // removal.
                    if (optional != null) {
                        val latestLocation = optional
                        val bitmap: Bitmap =
                            viewModel.createFlagIcon(machine, latestLocation, filterStatus)
                        val context = viewModel.getMyOperationApplication()

                        // Detach the reused views from their previous parents
                        val sidecarView = cachedData.sidecarView
                        // The sidecar and name views are reused from pass to pass, and an Android
                        // View can have only one parent. Adding one that is still attached
                        // elsewhere throws IllegalStateException, so each view is detached first.
                        val sidecarParent = sidecarView.parent
                        if (sidecarParent != null) {
                            (sidecarParent as ViewGroup).removeView(sidecarView)
                        }

                        val machineNameView = cachedData.machineNameView
                        val machineNameParent = machineNameView.parent
                        if (machineNameParent != null) {
                            (machineNameParent as ViewGroup).removeView(machineNameView)
                        }

                        val markerIconLayout = IconGenerator(context)
                        markerIconLayout.setContentView(sidecarView)
                        markerIconLayout.setColor(context.getColor(R.color.sidecar_background))
                        // The sidecar is drawn in its bubble at its own wanted size, on a transparent
                        // bitmap.
                        val createBitmap = markerIconLayout.makeIcon()

                        // Also bake the machineNameView to a bitmap
                        val nameMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
                        machineNameView.measure(nameMeasureSpec, nameMeasureSpec)
                        machineNameView.layout(
                            0,
                            0,
                            machineNameView.measuredWidth,
                            machineNameView.measuredHeight
                        )

                        val nameBitmap = Bitmap.createBitmap(
                            machineNameView.measuredWidth,
                            machineNameView.measuredHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        // The bitmap is cleared to transparent so only the text shows around the
                        // icon.
                        nameBitmap.eraseColor(0)

                        machineNameView.draw(Canvas(nameBitmap))

                        // Stack sidecar, icon and name vertically, each centered horizontally
                        val bitmaps = arrayOf(createBitmap, bitmap, nameBitmap)
                        val stream = Arrays.stream(bitmaps)
                        val integer = 0
                        // This value is used as the canvas width, and each part is centered in it.
                        // It must be at least the widest part's width, or the left offset below
                        // becomes negative.
                        val intValue = stream.map(ValueExtractor(0) as java.util.function.Function<Bitmap, Int>).max(Integer::compare)
                            .orElse(integer)
                        val combinedBitmap =
                            Bitmap.createBitmap(intValue, // mutableBitmap width
                                Arrays.stream(bitmaps).map(SelectorFunction(0) as java.util.function.Function<Bitmap, Int>).reduce(integer, ReduceOperator(1) as java.util.function.BinaryOperator<Int>),  // mutableBitmap height
                                Bitmap.Config.ARGB_8888)
                        val canvas3 = Canvas(combinedBitmap)
                        var top = 0
                        for (part in bitmaps) {
                            // Example: with part widths 120, 48 and 90 and a canvas width of 120,
                            // the icon's left is (120 - 48) / 2 = 36 and its right is 120 - 36 =
                            // 84.
                            val left = (intValue - part.width) / 2
                            val destination = Rect(left, top, (combinedBitmap.width - left), (part.height + top))
                            // The parts are stacked top to bottom. Heights of 40, 48 and 20 give
                            // tops of 0, 40 and 88, so the canvas height must cover their sum.
                            top += part.height
                            canvas3.drawBitmap(part, null as Rect?, destination, null)
                        }

                        // Anchor at the vertical center of the icon
                        val anchorX: Float = 0.5f
                        val totalHeight = combinedBitmap.height.toFloat()
                        val iconHalfHeight: Float = bitmap.height / 2.0f
                        // The anchor puts the icon's center on the location. Example: heights 40,
                        // 48 and 20 give (40 + 24) / 108 ≈ 0.593.
                        val anchorY: Float = (createBitmap.height + iconHalfHeight) / totalHeight
                        val p2: LatLng =
                            MapUtils2.pointToLatLng(latestLocation.point)

                        val redrawnMarker = MarkerOptions()
                            .position(p2)
                            .icon(BitmapDescriptorFactory.fromBitmap(combinedBitmap))
                            .anchor(anchorX, anchorY)
                            .zIndex(
                                if (filterStatus == FilterStatus.FILTER_STATUS_MATCH) 1.0f else 0.0f
                            )

                        val serverId = machine.serverId
                        val asset: AssetMarkerOptions? = AssetMarkerOptions(
                            redrawnMarker,
                            false,
                            false,
                            serverId,
                            filterStatus
                        )
                        asset
                    } else {
                        null
                    }
                } else {
                    val optional = cachedData.latestLocation
                    if (optional != null) {
                        val mostRecentBreadcrumb = optional
                        val bitmap = viewModel.createFlagIcon(
                            machine,
                            mostRecentBreadcrumb,
                            filterStatus
                        )
                        val p2 =
                            MapUtils2.pointToLatLng(mostRecentBreadcrumb.point)
                        // A 0.5, 0.5 anchor centers the plain icon on the location.
                        val zIconAnchor = 0.5f
                        val markerOptions2 = MarkerOptions()
                            .position(p2)
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .anchor(zIconAnchor, zIconAnchor)
                            .zIndex(
                                if (filterStatus == FilterStatus.FILTER_STATUS_MATCH) 1.0f else 0.0f
                            )
                        val assetMarker = AssetMarkerOptions(
                            markerOptions2,
                            false,
                            false,
                            machine.serverId,
                            filterStatus
                        )
                        assetMarker
                    } else {
                        null
                    }
                }
                if (assetMarkerOptions != null) {
                    assetMarkerOptionsList.add(assetMarkerOptions)
                }
            }

            // The redrawn machines are removed as well, so the ids list holds
            // the dropped, the filtered and the updated machines.
            val serverIds = ArrayList<String>()
            for (marker in assetMarkerOptionsList) {
                serverIds.add(marker.assetId)
            }
            // This list now holds the dropped, the filter-step and the redrawn ids, in that order.
            removedFlagIdsList.addAll(serverIds)

            AssetMarkerUpdates(
                removedFlagIdsList,
                assetMarkerOptionsList
            )
        }.collect(collector)
    }
}

// The sidecar markers reset the projector's registry of placed sidecars on each pass.
private val MapItemProjector.markers get() = cache

// The displayed metric uses only the metric chosen per work type; whether that work type's status
// shows is read by FlagStateRefresher.
private fun mapsettings.MachineStatusFormatter.createDisplayedMetric(
    context: com.wellatec.myoperations.MyOperationApplication,
    machineState: machine.status.EquipmentStatus,
    measurements: MonitorMeasurements?,
    fmxMeasurements: MonitorMeasurements?,
    equipmentStatusSettings: Map<EquipmentStatusKey, Pair<Boolean, EquipmentStatusType>>,
    unitConverter: app.units3.MeasurementConverter
) = createStatus(
    context, machineState, measurements, fmxMeasurements,
    equipmentStatusSettings.mapValues { Pair<String?, EquipmentStatusType>(null, it.value.second) }, unitConverter
)

// The name under the machine icon is the machine's name.
private val app.model.MachineEntity.nameLabel get() = name
/**
 * The machine name is passed to the view unchanged.
 */
private fun MachineNameView.bind(name: String) = setMachineName(name)
private val mapsettings.DisplayedMachineMetric.isIconVisible get() = iconVisible
