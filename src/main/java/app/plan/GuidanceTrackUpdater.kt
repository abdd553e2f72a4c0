/*
 * Redraws guidance tracks through the map overlay store when the selection changes. Each call
 * first removes the overlays of the passed entries. Unless the stored keys already match the
 * current tracks and selected ids, it then clears the pending guidance-track queue and rebuilds
 * every track's overlays. CircleTrack entries become circles, ABLine entries become two-point
 * polylines, and all other entries become one polyline per point group. Each overlay is enqueued
 * under its track id, the keys are recorded, and a draw is triggered. Finally the constructor's
 * track list is always published to the guidance LiveData.
 */
package app.plan

import com.wellatec.myoperations.MyOperationApplication
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import app.viewmodel.mapping.ZalmeLorState
import app.map.overlay.CircleRegistration
import app.map.overlay.MapOverlayStore
import app.map.overlay.PolylineRegistration
import app.map.overlay2.CircleOverlay
import app.map.overlay2.OverlayRenderer
import app.map.overlay2.PolylineOverlay

class GuidanceTrackUpdater(
    private val viewModel: GuidanceLinesFragment,
    private val application: MyOperationApplication,
    private val guidanceTracks: List<ZalmeLorState>,
) : (List<ZalmeLorState>) -> Unit {
    override fun invoke(
        selectedGuidanceLine: List<ZalmeLorState>,
    ) {

        // This runs before the skip check, so the passed entries' overlays are removed even when
        // nothing is redrawn, and it does nothing when the store is null.
        viewModel.overlayStore?.removeOverlays(
            selectedGuidanceLine.mapNotNull { it.zalmeLor },
        )

        // Inside this block guidanceTracks is the constructor list reduced to its non-null
        // zalmeLor values; the unreduced constructor list is what gets published at the end.
        viewModel.overlayStore?.also { overlayStore ->
            val guidanceTracks = guidanceTracks.mapNotNull { it.zalmeLor }
            // Selection is read only from the passed list: ids of entries flagged selected, with
            // entries lacking a zalmeLor dropped.
            val selectedZalmeLorIds = selectedGuidanceLine
                .filter { it.selected }
                .mapNotNull { it.zalmeLor?.id }
            // Within this scope removedKeys, changedKeys, mapDrawingQueue and removeOverlays
            // resolve on the overlay store.
            with(overlayStore) {
                // The redraw is skipped when there are no tracks, or when the stored keys equal
                // the current ones. Mutual containsAll compares them as sets, so ids [a, b] match
                // stored [b, a] regardless of order or duplicates.
                application.also { application ->
                    if (guidanceTracks.isEmpty() ||
                        (removedKeys.containsAll(selectedZalmeLorIds) &&
                                selectedZalmeLorIds.containsAll(removedKeys) &&
                                changedKeys.containsAll(guidanceTracks) &&
                                guidanceTracks.containsAll(changedKeys))
                    ) {
                        // no-op
                    } else {
                        // Dropping overlays still queued on this layer keeps an earlier call's
                        // pending tracks from being drawn alongside the rebuilt set; if the layer
                        // has no queue entry, this does nothing.
                        mapDrawingQueue.queuedOverlays[OverlayRenderer.OverlayLayer.GUIDANCE_TRACKS]?.clear()
                        // Removes the overlays of all tracks, not only the passed ones, because
                        // every track is rebuilt below.
                        removeOverlays(guidanceTracks)
                        // Both maps are keyed by track id, so a later track with the same id
                        // replaces an earlier one's entry.
                        val polylinesMap: MutableMap<String?, List<PolylineOptions>> =
                            mutableMapOf()
                        val circlesMap: MutableMap<String, CircleOptions> = mutableMapOf()
                        // Selected tracks get width 5 and the selected colour; all others get
                        // width 3 and the unselected colour.
                        guidanceTracks.forEach { zalmeLor ->
                            val selected = selectedZalmeLorIds.contains(zalmeLor.id)
                            if (zalmeLor.description == "CircleTrack") {
                                // A track with no centerPoint adds no circle, and a missing area
                                // gives radius 0, with the radius in metres as CircleOptions uses.
                                zalmeLor.centerPoint?.let { centerPoint ->
                                    val area = zalmeLor.area ?: 0.0
                                    circlesMap[zalmeLor.id] = CircleOptions()
                                        .center(LatLng(centerPoint.lat, centerPoint.lon))
                                        .radius(area)
                                        .strokeWidth(if (selected) 5f else 3f)
                                        .strokeColor(MapOverlayStore.getTrackColor(application, selected))
                                }
                            } else if (zalmeLor.description == "ABLine") {
                                // ABLine entries become one polyline running from topLeftPoint to
                                // bottomRightPoint.
                                val polyline = PolylineOptions()
                                    .clickable(true)
                                    .width(if (selected) 5f else 3f)
                                    .color(MapOverlayStore.getTrackColor(application, selected))
                                // Each endpoint is added only if present, so the line can end up
                                // with one vertex or none.
                                zalmeLor.topLeftPoint?.let { point ->
                                    polyline.add(LatLng(point.lat, point.lon))
                                }
                                zalmeLor.bottomRightPoint?.let { point ->
                                    polyline.add(LatLng(point.lat, point.lon))
                                }
                                // Stored as a one-element list so that every entry shares the list
                                // form that the enqueue loop expects.
                                polylinesMap[zalmeLor.id] = listOf(polyline)
                            } else {
                                // For any other description there is one polyline per multiPoints
                                // group, each following that group's points in order. A null
                                // multiPoints stores an empty list, so nothing is drawn for that
                                // id.
                                val polylines: MutableList<PolylineOptions> =
                                    mutableListOf()
                                zalmeLor.multiPoints?.forEach { track ->
                                    polylines.add(
                                        PolylineOptions()
                                            .clickable(true)
                                            .width(if (selected) 5f else 3f)
                                            .color(MapOverlayStore.getTrackColor(application, selected))
                                            .also { polyline ->
                                                track.points?.forEach { point ->
                                                    polyline.add(LatLng(point.lat, point.lon))
                                                }
                                            },
                                    )
                                }
                                polylinesMap[zalmeLor.id] = polylines
                            }
                        }
                        // Every polyline is enqueued on the guidance-track layer with its track id
                        // as both tag and registration key, so a multi-group track registers
                        // several overlays under one key.
                        polylinesMap.forEach { (key, polylines) ->
                            polylines.forEach { polyline ->
                                mapDrawingQueue.enqueue(
                                    overlay = PolylineOverlay(
                                        options = polyline,
                                        registration = PolylineRegistration(
                                            key = key,
                                            overlayStore = overlayStore,
                                        ),
                                        tag = key,
                                        layer = OverlayRenderer.OverlayLayer.GUIDANCE_TRACKS,
                                    ),
                                )
                            }
                        }
                        if (circlesMap.isNotEmpty()) {
                            // Circles are enqueued the same way, one per track id.
                            circlesMap.forEach { (key, options) ->
                                mapDrawingQueue.enqueue(
                                    overlay = CircleOverlay(
                                        options = options,
                                        registration = CircleRegistration(
                                            key = key,
                                            overlayStore = overlayStore,
                                        ),
                                        tag = key,
                                        layer = OverlayRenderer.OverlayLayer.GUIDANCE_TRACKS,
                                    ),
                                )
                            }
                        }
                        // Records the drawn tracks and selected ids, so a later call with the same
                        // tracks and selection takes the skip branch.
                        changedKeys.addAll(guidanceTracks)
                        removedKeys.addAll(selectedZalmeLorIds)
                        // Draws immediately only when no draw is already scheduled; otherwise
                        // nothing more is triggered here.
                        if (!mapDrawingQueue.scheduled) {
                            mapDrawingQueue.drawQueued()
                        }
                    }
                }
            }
        }
        // This runs even when the store is null or the redraw was skipped, and it publishes the
        // full constructor list rather than the passed selection.
        viewModel.guidanceViewModel.guidanceTracksLiveData.value = guidanceTracks
    }
}
