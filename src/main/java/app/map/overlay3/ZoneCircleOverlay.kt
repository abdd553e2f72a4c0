/*
 * Lets the user shape a circular zone by dragging two handles, one at the centre and one on the
 * circle's east edge. The circle starts centred in the visible map region. The handle markers live
 * in redoMarkers, while the outline is rebuilt as a ring of points in markers and passed to the
 * inherited line and polygon updates. Each touch moves the grabbed handle, recomputes the centre
 * or the radius, and calls updateHandles. That call regenerates the ring and snaps both handles
 * back onto the new geometry.
 */
package app.map.overlay3

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import com.google.maps.android.SphericalUtil as GeoUtils
import com.wellatec.myoperations.R
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion

class ZoneCircleOverlay(context: Context, visibleArea: VisibleRegion) : ZoneDrawController(context) {

    /**
     * Both are null only until init assigns them; updateHandles does nothing while either is null.
     */
    private var center: LatLng? = null
    private var radius: Double? = null

    // Store reference to the center handle marker
    private var firstHandleIcon: BitmapDescriptor? = null
    private var firstHandleId: String? = null

    // Store reference to the radius handle marker
    private var secondHandleIcon: BitmapDescriptor? = null
    /**
     * Matched against draggedMarker's identifier to tell a radius drag from a centre drag.
     */
    private var secondHandleId: String? = null

    override val isEnabled: Boolean get() {
        return false
    }

    // No dashed line for a circle
    override fun updateDashedLine() {
        return
    }

    // Drags the center or the radius handle
    override fun onTouchEvent(event: MotionEvent, projection: Projection): Boolean {
        val point = Point(event.x.toInt(), event.y.toInt())
        val position = projection.fromScreenLocation(point)
        if (event.action == MotionEvent.ACTION_DOWN) {
            // If the press lands on no handle, draggedMarker keeps its earlier value, which the up
            // and cancel branch below clears after every finished gesture.
            val tappedMarker = findNearestMarker(point = point, projection, markers = redoMarkers)
            if (tappedMarker != null) {
                draggedMarker = tappedMarker
            }
        }
        var draggedItself = false
        draggedMarker?.apply {
            marker.position(position)
            draggedItself = true
            // Example: dragging the radius handle to a point 300 m from the centre sets radius to
            // 300 m. updateHandles then moves that handle back due east of the centre at that
            // distance.
            if(identifier == firstHandleId) {
                center = marker.position
            } else if(identifier == secondHandleId) {
                radius = GeoUtils.computeDistanceBetween(
                    center!!,
                    marker.position
                )
            }
        }

        if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            draggedMarker = null
        }

        updateHandles()

        // The event counts as consumed only when a handle actually moved and isTouchAction accepts
        // the event.
        return isTouchAction(event) && draggedItself
    }

    // Circle is centered in the visible region, its radius is half the distance from the center to the far-left corner
    init {
        // Interpolating halfway between opposite corners gives the great-circle midpoint of the
        // visible area.
        this.center = GeoUtils.interpolate(visibleArea.farLeft, visibleArea.nearRight, 0.5)
        this.radius = GeoUtils.computeDistanceBetween(center!!, visibleArea.farLeft) * 0.5
        // Both values were just assigned, so this check always passes here.
        if(center != null && radius != null) {
            val unwrappedCenter = center!!
            val unwrappedRadius = radius!!
            /*
                Lazily create the handle icons if they have not been created yet
                Visual markers
             */
            redoMarkers.value?.let { markersList ->
                // Add the central marker handle
                MarkerOptions()
                    .position(unwrappedCenter)
                    .zIndex(4.0f)
                    .draggable(false)
                    .anchor(0.5f, 0.5f)
                    .icon(
                        this.firstHandleIcon ?: createMarkerIcon(
                            context.getDrawable(R.drawable.zone_marker),
                            listOf()
                        ).also { this.firstHandleIcon = it }
                    )
                    ?.also {
                        // Wrapping the options assigns a random identifier. It is stored so that
                        // touch handling and updateHandles can find this handle.
                        val marker = IdentifiableMarker(it)
                        markersList.add(marker)
                        this.firstHandleId = marker.identifier
                    }

                // Add the radius handle
                val markerPosition = GeoUtils.computeOffset(unwrappedCenter, unwrappedRadius,90.0)
                // The radius handle sits at bearing 90°, due east of the centre, exactly one
                // radius away.
                MarkerOptions()
                    .position(markerPosition)
                    .zIndex(4.0f)
                    .draggable(false)
                    .anchor(0.5f, 0.5f)
                    .icon(
                        this.secondHandleIcon ?: createMarkerIcon(
                            context.getDrawable(R.drawable.zone_marker),
                            listOf(5, 3)
                        ).also { this.secondHandleIcon = it }
                    )
                    ?.also {
                        val marker = IdentifiableMarker(it)
                        markersList.add(marker)
                        this.secondHandleId = marker.identifier
                    }

                // Publish the list with both handles
                redoMarkers.value = markersList
            }
        }

        updateHandles()
        // Undo starts disabled and closing starts enabled for the freshly built circle.
        canUndo.value = false
        closeEnabled.value = true
    }

    private fun updateHandles() {
        // Reset the polygon positions
        val unwrappedCenter: LatLng = this.center ?: return
        val unwrappedRadius: Double = this.radius ?: return

        val newMarkers = mutableListOf<IdentifiableMarker>()
        // The markers needed to draw a circle, one every quarter degree
        repeat(360 * 4 + 1) {
            // Dividing by 4 steps the bearing by 0.25°. Iteration 1 gives 0.25° and iteration 1440
            // gives 360°, so the 1441st point repeats the first and closes the ring.
            val angle: Double = it / 4.0
            val position = GeoUtils.computeOffset(
                unwrappedCenter,
                unwrappedRadius,
                angle
            )
            MarkerOptions()
                .position(position)
                .zIndex(4.0f)
                .draggable(false)
                .anchor(0.5f, 0.5f)
                ?.let { marker ->
                    newMarkers += IdentifiableMarker(marker)
                }
        }

        // The whole outline list is replaced on each call rather than moving existing points.
        this.markers.value = newMarkers
        // Always perform final update
        updateLine()
        updatePolygon()

        // Handle the drawn markers
        redoMarkers.value?.let { markersList ->
            // Update the radius handle position
            val radiusHandle = markersList.filter { it.identifier == this@ZoneCircleOverlay.secondHandleId }.getOrNull(0)
            // Only the first marker with a matching identifier is moved, and a missing handle is
            // skipped.
            if(radiusHandle != null) {
                val markerPosition = GeoUtils.computeOffset(
                    unwrappedCenter,
                    unwrappedRadius,
                    90.0
                )
                radiusHandle.marker?.position(markerPosition)
            }

            // Update the center handle position
            val centralHandle = markersList.filter { it.identifier == firstHandleId }.getOrNull(0)
            if(centralHandle != null) {
                centralHandle.marker?.position(unwrappedCenter)
            }

            // Handle positions were changed in place, so reassigning the same list republishes
            // them.
            redoMarkers.value = markersList
        }
    }

    // Not needed
    override fun insertMidpoints() {
        return
    }
}
